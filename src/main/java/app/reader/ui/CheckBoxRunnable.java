/*
 * Task posted for a TSmoothCheckBox. Action 0 only requests a redraw; any other action sets
 * drawTick and then requests a redraw.
 */
package app.reader.ui;

import com.qualeren.telvino.five.widgets.TSmoothCheckBox;

public final class CheckBoxRunnable implements java.lang.Runnable {
    public final int action;
    public final TSmoothCheckBox checkBox;

    public CheckBoxRunnable (TSmoothCheckBox checkBox, int action) {
        this.action = action;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int ignored = TSmoothCheckBox.DEFAULT_VALUE;
                this.checkBox.postInvalidate();
                break;
            default:
                // The flag is set before invalidating so that the next draw pass already sees the
                // tick enabled.
                this.checkBox.drawTick = true;
                this.checkBox.postInvalidate();
        }

    }
}
