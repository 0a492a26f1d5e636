/*
 * Drives TSmoothCheckBox animation frames. Each update reads the animator's Float value and stores
 * it in one progress field of the box, chosen by action, then posts a redraw. Actions 0 and 2
 * update colorProgress and recompute currentColor. Action 1 and any other value update
 * scaleProgress.
 */
package app.reader.ui;

import android.animation.ValueAnimator;

import com.qualeren.telvino.five.widgets.TSmoothCheckBox;

public final class CheckBoxAnimListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final int action;

    public CheckBoxAnimListener(TSmoothCheckBox checkBox, int action) {
        this.action = action;
        this.checkBox = checkBox;

    }


    public final TSmoothCheckBox checkBox;


    @Override
    public final void onAnimationUpdate(ValueAnimator it) {


        switch (this.action) {
            case 0:
                // Action 0 blends between fromColor and midColor using 1 minus the progress: an
                // animated value of 0.25 stores 0.25 in colorProgress but passes 0.75 to
                // blendColor.
                this.checkBox.currentColor = TSmoothCheckBox.blendColor(1.0F - (this.checkBox.colorProgress = (Float) it.getAnimatedValue()), this.checkBox.fromColor, this.checkBox.midColor);
                this.checkBox.postInvalidate();
                break;
            case 1:
                this.checkBox.scaleProgress = (Float) it.getAnimatedValue();
                this.checkBox.postInvalidate();
                break;
            case 2:
                // Action 2 passes the progress unchanged to blend from midColor toward toColor.
                this.checkBox.currentColor = TSmoothCheckBox.blendColor(this.checkBox.colorProgress = (Float) it.getAnimatedValue(), this.checkBox.midColor, this.checkBox.toColor);
                this.checkBox.postInvalidate();
                break;
            default:
                this.checkBox.scaleProgress = (Float) it.getAnimatedValue();
                this.checkBox.postInvalidate();
        }

    }
}
