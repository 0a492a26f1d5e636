/*
 * Hands both blocks, wrapped as TapCallback kinds 0 and 1, to LaunchHelper.runParallel.
 */
package app.comment2

import app.interaction.LaunchHelper
import e1.GestureScope

suspend fun GestureScope.parallelLaunchSuspend(leftBlock: () -> Unit, rightBlock: () -> Unit) =
  LaunchHelper.runParallel(this, TapCallback(leftBlock, 0), null, TapCallback(rightBlock, 1), 5)
