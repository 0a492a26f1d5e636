/*
 * Provides shared view actions for a LoadView. Each action holds only its error flag, and that
 * flag alone decides whether invoke shows the failure state or hides the view.
 */
package app.catlog;

import android.view.View;

import com.qualeren.telvino.five.widgets.LoadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The load-view steps the debug pages post after a background load (with PostedViewAction): hide
 * the load view, or show the default load failure on it.
 */
public final class CatlogViewAction implements Function1<View, Unit> {
    /**
     * The constants differ only by their error flag: the first two hide the view and the last
     * three show the failure, so two constants with the same flag behave the same.
     */
    public static final CatlogViewAction HIDE_LOADING = new CatlogViewAction(false);
    public static final CatlogViewAction SHOW_CONTENT = new CatlogViewAction(false);
    public static final CatlogViewAction SHOW_LOAD_ERROR = new CatlogViewAction(true);
    public static final CatlogViewAction SHOW_FETCH_ERROR = new CatlogViewAction(true);
    public static final CatlogViewAction SHOW_INFO_ERROR = new CatlogViewAction(true);

    public final boolean error;

    public CatlogViewAction(boolean error) {
        this.error = error;
    }

    @Override
    public Unit invoke(View view) {
        LoadView loadView = (LoadView) view;
        if (error) {
            // flags 3: the default failure text and the not-found image
            LoadView.showError(loadView, null, 3);
        } else {
            loadView.hide(true);
        }
        return Unit.INSTANCE;
    }
}
