/*
 * A stateless shared action that a posted view step runs: invoke casts the view it receives to
 * LoadView and shows loading with the default text.
 */
package app.loading;

import android.view.View;

import com.qualeren.telvino.five.widgets.LoadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Load-view steps posted with PostedViewAction. SEARCH_START shows the load view with its default
 * loading text while a source search runs.
 */
public final class LoadViewActions implements Function1<View, Unit> {
    /**
     * One shared instance is enough, because the action holds no state.
     */
    public static final LoadViewActions SEARCH_START = new LoadViewActions();

    private LoadViewActions() {
    }

    /**
     * The view passed in must be a LoadView, or the cast throws ClassCastException.
     */
    @Override
    public Unit invoke(View view) {
        // flags 1: the default loading text
        LoadView.showLoading((LoadView) view, null, 1);
        return Unit.INSTANCE;
    }
}
