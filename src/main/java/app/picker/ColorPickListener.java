/*
 * Two callbacks for a colour dialog: one for a chosen colour int, one for the dialog closing.
 */
package app.picker;

/**
 * What the colour picker dialog (CommonUtils.showAnimationDialog) reports: the picked colour, or
 * that it was closed.
 */
public interface ColorPickListener {
    void onColorPicked(int color);

    void onDismiss();
}
