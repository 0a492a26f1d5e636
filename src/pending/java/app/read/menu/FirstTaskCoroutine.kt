package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Each tap runs ReadMenuChapterSwapAction with kind 0 on the same four states.
 */
suspend fun PointerInputScope.firstTask(
    state: MutableState<*>,
    chapterIndexState: MutableState<*>,
    listState: MutableState<*>,
    scrollState: MutableState<*>
) {
    detectTapGestures(onTap = ReadMenuChapterSwapAction(state, chapterIndexState, listState, scrollState, 0))
}
