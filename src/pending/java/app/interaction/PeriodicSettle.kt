/*
 * Each invocation delegates once to the owner's settle().
 */
package app.interaction

import app.bookshelf.CoroutineScope

class PeriodicSettle(private val owner: WaitDialogCancelListener) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.settle()
    }

}
