/*
 * Zero-argument task whose behaviour is fixed by which constructor built it. Mode 0 only posts an
 * n_2 runnable built from the activity, bookId and file to the UI thread. Mode 1 performs
 * HttpUtils.get on bookId on the calling thread and turns any exception into an ErrorForHttpState
 * result. It then posts an UpdateTask carrying that result to the UI thread unless the activity is
 * already destroyed.
 */
package app.reader;

import androidx.emoji2.text.n_2;

import app.seltenia.UpdateTask;
import app.book.SourceErrorCode;
import app.http.HttpUtils;
import kotlin.Pair;
import kotlin.Unit;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class ChapterFetchTask extends Lambda implements Function0 {
    public final ReadBookActivity activity;

    public final File file;

    public final String bookId;

    /**
     * 0 when built as (activity, bookId, file), 1 when built as (bookId, activity, file).
     */
    public final int mode;

    public ChapterFetchTask(final ReadBookActivity activity, final String bookId, final File file) {
        super(0);
        this.mode = 0;
        this.activity = activity;
        this.bookId = bookId;
        this.file = file;
    }

    public ChapterFetchTask(final String bookId, final ReadBookActivity activity, final File file) {
        super(0);
        this.mode = 1;
        this.bookId = bookId;
        this.activity = activity;
        this.file = file;
    }

    public final void runTask() {
        switch (mode) {
            case 0:
                activity.runOnUiThread(new n_2(activity, 6, bookId, file));
                break;
            default:
                Pair result;
                try {
                    // In mode 1 the bookId field is used directly as the request URL.
                    final String url = bookId;
                    result = HttpUtils.get(url);
                } catch (Exception err) {
                    result = new Pair(SourceErrorCode.ErrorForHttpState, null);
                }

                if (!activity.isDestroyed()) {
                    activity.runOnUiThread(new UpdateTask(result, activity, bookId, file));
                }
        }
    }

    @Override
    public final Object invoke() {
        final Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0:
                this.runTask();
                return result;
            default:
                this.runTask();
                return result;
        }
    }
}
