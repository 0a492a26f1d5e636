package app.read.menu

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Every tap is passed to the single shared UnitAction.instance handler.
 */
suspend fun PointerInputScope.menuSettle() {
    detectTapGestures(onTap = UnitAction.instance)
}
