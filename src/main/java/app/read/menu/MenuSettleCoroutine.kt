package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/**
 * Every tap is passed to the single shared UnitAction.INSTANCE handler.
 */
suspend fun PointerInputScope.menuSettle() {
    detectTapGestures(onTap = UnitAction.INSTANCE)
}

/** The pointerInput block as the object the Java callers build (the continuation is unused). */
class MenuSettleCoroutine(continuation: Continuation<*>?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = p1.menuSettle()
}
