/*
 * A view step that, for kind 3, casts the view to TextView and sets the stored text; other kinds
 * return Unit and leave the view alone.
 */
package dispatch;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * View step posted with PostedViewAction. Kind 3 puts a status label on a TextView (the update
 * screen's action button).
 */
public final class StatusTextRunnable implements Function1<View, Unit> {
    public final String text;
    public final int kind;

    public StatusTextRunnable(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        switch (this.kind) {
            // A view that is not a TextView throws ClassCastException.
            case 3:
                ((TextView) view).setText(this.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
