/*
 * Zero-argument Kotlin lambda that performs a book-related UI action selected by kind. Kind 0
 * either opens BookDownloadActivity, when ServiceActions.findDownloadTask finds a task for
 * bookUrl, or starts a download through ServiceActions.downloadBookNow. Any other kind opens
 * CommentScreensKt.showImageDialog for bookUrl. invoke runs perform and returns Unit.
 */
package app.read.menu;

import android.content.Context;
import android.content.Intent;

import com.qualeren.telvino.five.services.BookDownloadService;
import com.qualeren.telvino.five.ui.BookDownloadActivity;

import app.book.ServiceActions;
import app.comment2.CommentScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BookDownloadAction extends Lambda implements Function0 {
    public final int kind;
    public final Context context;
    public final String bookUrl;

    public BookDownloadAction(Context context, int kind, String bookUrl) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.bookUrl = bookUrl;
    }

    /**
     * Shorthand constructor that fixes kind at 0, the download branch.
     */
    public BookDownloadAction(Context context, String bookUrl) {
        super(0);
        this.kind = 0;
        this.bookUrl = bookUrl;
        this.context = context;
    }

    public final void perform() {
        switch (this.kind) {
            case 0:
                boolean running = BookDownloadService.running;
                // A non-null task for this URL sends the user to the download screen instead of
                // calling downloadBookNow again for the same book.
                if (ServiceActions.findDownloadTask(this.bookUrl) != null) {
                    Context context = this.context;
                    context.startActivity(new Intent(context, BookDownloadActivity.class));
                    return;
                } else {
                    ServiceActions.downloadBookNow(this.context, this.bookUrl);
                    return;
                }
            case 1:
                CommentScreensKt.showImageDialog(this.context, this.bookUrl, null, null, 12);
                return;
            default:
                CommentScreensKt.showImageDialog(this.context, this.bookUrl, null, null, 12);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every kind goes through perform, so invoke always returns Unit.INSTANCE after the action
        // has run.
        switch (this.kind) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
