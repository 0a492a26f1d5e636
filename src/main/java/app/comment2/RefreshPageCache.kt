/*
 * Sends single taps to a FontSizeStepper built from the context, the float state and 0; the null
 * arguments leave double-tap and long-press unhandled.
 */
package app.comment2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope as InputScope

suspend fun refreshPageCache(inputScope: InputScope, context: Context, state: MutableState<Float>) {
   inputScope.detectTapGestures(null, null, onTap = FontSizeStepper(context, state, 0))
}
