/*
 * A lambda that SourceSearchView posts to its LoadView when a search ends. Both modes stop the
 * search task, relabel the stop button with app_start and hide the progress bar, so the controls
 * return to idle. Mode 0 is used when there are no results: it counts the rows of the bookSources
 * table and shows one of two error messages. Any other mode hides the load view.
 */
package app.reader.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.LoadView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import app.booksource.SearchManager;
import app.config2.FunDatabaseHelper;
import app.core.AppContextHolder;
public final class EmptyStateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final SourceSearchView searchView;

    public EmptyStateAction(SourceSearchView searchView, int mode) {
        super(1);
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public Object invoke(Object p1) {
        this.showEmptyState((LoadView) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void showEmptyState(LoadView view) {
        // Only 0 selects the error path; every other value, including the 1 that SourceSearchView
        // passes, takes the default branch.
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "it");
                SearchManager searchTask = this.searchView.searchTask;
                if (searchTask != null) {
                    searchTask.stop();
                }

                ((TextView) this.searchView.findViewById(R.id.stop)).setText((CharSequence) this.searchView.getContext().getString(R.string.app_start));
                View progressBar = this.searchView.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                Context context = this.searchView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                FunDatabaseHelper helper = FunDatabaseHelper.instance;

                int count = 0;
                // Only the row count is read from this cursor.
                Cursor cursor = AppContextHolder.getDatabase(context, false).queryTable("bookSources", "");

                try {
                    // If counting throws, the cursor is closed in the finally and the error is
                    // rethrown, so the later closeFinally runs only on success.
                    count = cursor.getCount();

                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                CloseableKt.closeFinally(cursor, null);

                Context context1 = this.searchView.getContext();
                String str;
                String msg;
                // A count of 0 means no sources are configured, so the no-source message is shown.
                // For example, 3 stored sources with no matching result gives the no-match message
                // instead.
                if (count <= 0) {

                    str = context1.getString(R.string.book_search_fail_no_source);
                    msg = "context.getString(R.stri…ok_search_fail_no_source)";
                } else {

                    str = context1.getString(R.string.book_search_fail_no_match_found);
                    msg = "context.getString(R.stri…arch_fail_no_match_found)";
                }

                Intrinsics.checkNotNullExpressionValue(str, msg);
                // The chosen message is shown as an error on the same LoadView that ran this
                // action.
                LoadView.showError(view, str, 2);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "it");

                SearchManager searchTask = this.searchView.searchTask;
                if (searchTask != null) {
                    searchTask.stop();
                }

                ((TextView) this.searchView.findViewById(R.id.stop)).setText(this.searchView.getContext().getString(R.string.app_start));
                View progressBar = this.searchView.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                int defaultState = LoadView.DEFAULT_STATE;
                // Results exist in this case, so the load view is hidden instead of showing an
                // error.
                view.hide(true);
                return;
            }
        }
    }
}
