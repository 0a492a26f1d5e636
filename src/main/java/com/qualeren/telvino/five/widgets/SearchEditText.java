/*
 * An AppCompatEditText whose pre-IME key hooks are overridden only to delegate to the parent, so
 * keys reach the input method exactly as in AppCompatEditText.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public final class SearchEditText extends AppCompatEditText {


    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }


}
