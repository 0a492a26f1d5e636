/*
 * Waits for single taps in this pointer scope and passes each one to ContentColorReader.instance.
 */
package app.comment2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope as InputScope

suspend fun showPageStatus(inputScope: InputScope) {
   inputScope.detectTapGestures(null, null, onTap = ContentColorReader.instance)
}
