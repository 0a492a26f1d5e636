/*
 * Passes taps to LaunchHelper.detectTaps with a CallbackAction made from action and 2.
 */
package app.comment2

import app.input.InputScope
import app.interaction.LaunchHelper

suspend fun collectPages(inputScope: InputScope, action: () -> Unit) {
   LaunchHelper.detectTaps(inputScope, null, null, CallbackAction(action, 2))
}
