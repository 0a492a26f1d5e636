/*
 * A Glide listener for bitmap loads whose behaviour depends on kind. With kind 0, payload is a
 * nullable function that gets the bitmap, or null on failure. With any other kind, payload is a
 * ComicView: its image is cleared and its load view shows failure when the load fails, and its
 * load view is hidden on success. Both listener methods return false, so Glide still goes on with
 * its own handling of the target.
 */
package app.http;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.functions.Function1;
import com.qualeren.telvino.five.widgets.ComicLoadView;
import com.qualeren.telvino.five.widgets.comicView.ComicView;

public final class BitmapCallbackAdapter implements RequestListener<Bitmap> {

    public final int kind;
    public final Object payload;

    public BitmapCallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    /**
     * Returning false lets Glide carry on with its usual failure handling, such as an error
     * placeholder, after the adapter has reacted.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        onLoadFailed();
        return false;
    }

    public final void onLoadFailed() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                Function1 callback = (Function1) payload;
                if (callback != null) {
                    callback.invoke(null);
                    return;
                }
                return;
            default:
                // Every kind other than 0 lands here, so payload must then be a ComicView, or the
                // cast throws ClassCastException. Only imageView and loadView are null-checked,
                // not the view itself.
                ComicView  view = (ComicView) payload;
                ImageView imageView = view.imageView;
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                }
                ComicLoadView loadView = view.loadView;
                if (loadView != null) {
                    ComicLoadView.showFailed(loadView, null, 3);
                    return;
                }
                return;
        }
    }

    public final boolean deliverBitmap(Bitmap bitmap) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                Function1 actionCallback = (Function1) payload;
                if (actionCallback != null) {
                    actionCallback.invoke(bitmap);
                }
                // Returning false tells Glide the resource was not consumed, so it still delivers
                // the bitmap to its target.
                return false;
            default:
                ComicView  view = (ComicView) payload;
                ComicLoadView loadView = view.loadView;
                if (loadView != null) {
                    ComicLoadView.hide(loadView);
                }
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> target, DataSource source, boolean isFirstResource) {
        int kind = this.kind;
        Object payload = this.payload;
        // Both branches call the same method, and deliverBitmap switches on kind again itself.
        switch (kind) {
            case 0:
                return deliverBitmap((Bitmap) obj);
            default:
                return deliverBitmap((Bitmap) obj);
        }
    }
}
