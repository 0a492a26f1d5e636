/*
 * Turns every tap into a backward chapter step through ChapterStepAction with kind 0, which
 * refuses index 0 and otherwise updates the progress and chapter index states.
 * PrevChapterCoroutine holds the menu and both states so that this suspend block can be built as
 * an object.
 */
package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2

suspend fun PointerInputScope.prevChapter(
    menu: ReadMenu2,
    progressState: MutableState<Float>,
    chapterIndexState: MutableState<Int>
) {
    // Kind 0 selects the backward branch; any other kind would step forward instead.
    detectTapGestures(onTap = ChapterStepAction(menu, progressState, chapterIndexState, 0))
}

/** The pointerInput block as the object the Java callers build (the continuation is unused). */
class PrevChapterCoroutine(private val menu: ReadMenu2, private val progressState: MutableState<Float>, private val chapterIndexState: MutableState<Int>, continuation: Continuation<*>?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = p1.prevChapter(menu, progressState, chapterIndexState)
}
