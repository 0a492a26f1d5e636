package bridge;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View step posted with PostedViewAction. Kind 7 shows a download percentage (0 to 100) on a
 * ProgressBar.
 */
public final class ProgressRunnable implements Function1<View, Unit> {
    public final float value;
    public final int kind;

    public ProgressRunnable(float value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        switch (this.kind) {
            case 7: {
                ProgressBar progressBar = (ProgressBar) view;
                progressBar.setMax(100);
                progressBar.setProgress((int) this.value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
