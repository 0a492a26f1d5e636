/*
 * Installs a tap detector that passes each tap to ReadMenuChapterSwapAction with mode 2 and the
 * four given states. ThirdTaskCoroutine wraps this as an object usable wherever a suspend
 * PointerInputScope block is expected.
 */
package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

suspend fun PointerInputScope.thirdTask(
    state: MutableState<*>,
    chapterIndexState: MutableState<*>,
    listState: MutableState<*>,
    scrollState: MutableState<*>
) {
    // Differs from the first and second tasks only in this mode argument, 2.
    detectTapGestures(onTap = ReadMenuChapterSwapAction(state, chapterIndexState, listState, scrollState, 2))
}

/** The pointerInput block as the object the Java callers build (the continuation is unused). */
class ThirdTaskCoroutine(private val state: MutableState<*>, private val chapterIndexState: MutableState<*>, private val listState: MutableState<*>, private val scrollState: MutableState<*>, continuation: Continuation<*>?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = p1.thirdTask(state, chapterIndexState, listState, scrollState)
}
