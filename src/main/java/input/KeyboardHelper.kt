/*
 * Asks the input method service to hide the keyboard tied to a view's window token.
 */
package input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Soft keyboard helpers. */
object KeyboardHelper {
    /** Hides the soft keyboard shown for view's window. */
    @JvmStatic
    fun hideSoftInput(view: View) {
        // A null service skips the hide.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
