/*
 * Focus listener that hides the soft keyboard when focus leaves a field. With operation 0 the
 * target is the search activity, whose history panel is shown whenever the field gains focus. Any
 * other operation treats the target as an array of EditTexts, so moving focus from one of them to
 * another keeps the keyboard open.
 */
package com.qualeren.telvino.five.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class FocusChangeHandler(val target: Any, val operation: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(operation){
            0 -> {
                val activity = target as SearchActivity
                if (hasFocus) {
                    activity.historyLayout.visibility = View.VISIBLE
                } else {
                    val imm = v.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }else -> {
                @Suppress("UNCHECKED_CAST")
                val arrEditTexts = target as Array<EditText>
                // The keyboard is hidden once none of the fields has the focus.
                if (arrEditTexts.none { it.hasFocus() }) {
                    val imm = v.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
    }
}
