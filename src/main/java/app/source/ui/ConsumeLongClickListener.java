/*
 * Long-click listener that returns true for every press, which marks the press as handled.
 */
package app.source.ui;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
