/*
 * TextWatcher whose three callbacks are empty, for places that need a watcher but no reaction to
 * edits.
 */
package app.debug;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
