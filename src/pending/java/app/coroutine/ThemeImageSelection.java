package app.coroutine;

import androidx.appcompat.app.AppCompatActivity;
import app.compose.remember.MutableState;

/**
 * Carries the activity and the reader state from the launch to the handling of the picked image.
 */
public final class ThemeImageSelection {
    public final AppCompatActivity activity;
    public final MutableState state;

    public ThemeImageSelection(AppCompatActivity activity, MutableState state) {
        this.activity = activity;
        this.state = state;
    }


}
