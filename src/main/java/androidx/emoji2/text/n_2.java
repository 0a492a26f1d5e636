/*
 * Runs one step on the UI thread, chosen by kind, using the owner, a and b it was built with. Each
 * case casts those fields to the types it expects, so a caller must pair each kind with matching
 * values or run fails with a ClassCastException. Kinds 2 and 3 end a shelf import with the shelf
 * or an error toast. Kinds 5 and 6 pass a chapter image to the reader's renderer, and kinds 7 and
 * 8 end a share with the share sheet or an error toast. Any other kind does nothing.
 */
package androidx.emoji2.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.adapter.ShelfFragment;
import app.toast.ToastUtils;

import java.io.File;

/**
 * The app's UI-thread steps after background work (posted with runOnUiThread): kind picks the step,
 * owner, a and b are the values it hands over.
 */
public final class n_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object a;
    public final Object b;

    public n_2(Object owner, int kind, Object a, Object b) {
        this.owner = owner;
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // the imported book is on the shelf: close the progress dialog and show the shelf
                ((Dialog) owner).dismiss();
                ((ShelfFragment) a).showAllBooks(true);
                return;
            case 3:
                ((Dialog) owner).dismiss();
                // String.valueOf turns a null message into the text "null", so the toast always
                // gets a string.
                ToastUtils.show(((ShelfFragment) a).requireContext(), String.valueOf(((Throwable) b).getMessage()));
                return;
            case 5:
                // an image of the chapter arrived: the renderer draws it (-1 when it failed)
                showImage((ReadBookActivity) owner, (String) a, (Bitmap) b);
                return;
            case 6:
                // the image is cached already: read it from its file
                showImage((ReadBookActivity) owner, (String) a, BitmapFactory.decodeFile(((File) b).getPath()));
                return;
            case 7: {
                // the share script gave the link of the uploaded file: it goes to the share sheet
                ((AlertDialog) owner).dismiss();
                Context context = (Context) a;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, (String) b);
                // The chooser wraps the send intent, so the user picks the target app each time
                // instead of a default being used.
                context.startActivity(Intent.createChooser(intent, null));
                return;
            }
            case 8:
                ((AlertDialog) owner).dismiss();
                ToastUtils.show((Context) a, String.valueOf(((Throwable) b).getMessage()));
                return;
            default:
        }
    }

    /**
     * The status is 1 when a bitmap is present and -1 when it is null. Nothing is drawn while the
     * reader view or its factory is null, so the image is dropped rather than queued.
     */
    private static void showImage(ReadBookActivity activity, String url, Bitmap bitmap) {
        ReadAnimView view = activity.readView;
        if (view != null && view.factory != null) {
            view.factory.updateImage(url, bitmap != null ? 1 : -1, bitmap);
        }
    }
}
