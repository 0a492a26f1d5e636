/*
 * Installs a tap detector that passes each tap to ReadMenuChapterSwapAction with mode 0 and the
 * four given states. FirstTaskCoroutine wraps this as an object usable wherever a suspend
 * PointerInputScope block is expected.
 */
package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

suspend fun PointerInputScope.firstTask(
    state: MutableState<*>,
    chapterIndexState: MutableState<*>,
    listState: MutableState<*>,
    scrollState: MutableState<*>
) {
    // detectTapGestures keeps handling gestures until the pointer input is cancelled, so every tap
    // reaches the action.
    detectTapGestures(onTap = ReadMenuChapterSwapAction(state, chapterIndexState, listState, scrollState, 0))
}

/** The pointerInput block as the object the Java callers build (the continuation is unused). */
class FirstTaskCoroutine(private val state: MutableState<*>, private val chapterIndexState: MutableState<*>, private val listState: MutableState<*>, private val scrollState: MutableState<*>, continuation: Continuation<*>?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = p1.firstTask(state, chapterIndexState, listState, scrollState)
}
