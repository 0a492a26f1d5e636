package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2

/**
 * Taps here step to the next chapter, since ChapterStepAction treats kind 1 as forward.
 */
suspend fun PointerInputScope.nextChapter(
    menu: ReadMenu2,
    progressState: MutableState<Float>,
    chapterIndexState: MutableState<Int>
) {
    detectTapGestures(onTap = ChapterStepAction(menu, progressState, chapterIndexState, 1))
}
