package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Same four states as firstTask, but each tap runs ReadMenuChapterSwapAction with kind 1.
 */
suspend fun PointerInputScope.secondTask(
    state: MutableState<*>,
    chapterIndexState: MutableState<*>,
    listState: MutableState<*>,
    scrollState: MutableState<*>
) {
    detectTapGestures(onTap = ReadMenuChapterSwapAction(state, chapterIndexState, listState, scrollState, 1))
}
