package app.reader.ui;

import androidx.recyclerview.widget.a2_2;

/**
 * Passes null as the item view, so the holder carries no view.
 */
public abstract class BaseSearchHolder extends a2_2 {
    protected BaseSearchHolder() {
        super(null);
    }
}
