/*
 * Passes taps to LaunchHelper.detectTaps with n0_2 built from the float state and 16.
 */
package app.comment2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.n0_2
import app.input.InputScope
import app.interaction.LaunchHelper

suspend fun showPageIndicator(inputScope: InputScope, state: MutableState<Float>) {
   LaunchHelper.detectTaps(inputScope, null, null, n0_2(state, 16))
}
