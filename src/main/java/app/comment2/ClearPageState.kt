/*
 * Waits for single taps in this pointer scope and passes each one to ThemeMenuReporter.instance.
 */
package app.comment2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope as InputScope

suspend fun clearPageState(inputScope: InputScope) {
   inputScope.detectTapGestures(null, null, onTap = ThemeMenuReporter.instance)
}
