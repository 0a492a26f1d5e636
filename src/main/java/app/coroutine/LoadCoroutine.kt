package app.coroutine

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Hands the scope's taps to PositionListener, the only argument given.
suspend fun loadCoroutine(scope: PointerInputScope) {
    // The two nulls fill the parameters between scope and PositionListener.
    scope.detectTapGestures(null, null, onTap = PositionListener.INSTANCE)
}
