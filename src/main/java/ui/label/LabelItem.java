/*
 * Base for label entries with fixed text, a state that starts at 0 and no icon. Every item gets
 * the same identifier, "Identifier", and style and listener start unset.
 */
package ui.label;

import android.graphics.drawable.Drawable;

public abstract class LabelItem {
    public int state;
    public Applier style;
    public final CharSequence text;
    public Drawable icon;
    public final CharSequence identifier;
    public LabelListener listener;

    public LabelItem(String text) {
        int state = 0;
        this.state = state;
        this.text = text;
        this.identifier = "Identifier";
        this.icon = null;
    }
}
