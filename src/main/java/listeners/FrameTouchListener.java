/*
 * Consumes every touch on its view by returning true, and toggles the activity's controls once per
 * gesture, when the finger lifts.
 */
package listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.qualeren.telvino.five.ui.comic.ReadComicActivity;

/**
 * The comic reader's shade behind its controls: a tap on it hides the controls again, and no touch
 * reaches the pages under it.
 */
public final class FrameTouchListener implements View.OnTouchListener {
    public final ReadComicActivity activity;

    public FrameTouchListener(ReadComicActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP toggles, so a down, move, up sequence toggles once, not three times.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.toggleControls();
        }
        return true;
    }
}
