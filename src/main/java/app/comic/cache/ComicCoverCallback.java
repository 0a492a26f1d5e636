/*
 * Glide listener for a cover bitmap load, holding the target ComicView and a File. A successful
 * load is passed with the view and file to ComicCoverWriter in a coroutine on the IO dispatcher,
 * and Glide is told the result was consumed. A failed load resets the view through b() and lets
 * Glide go on with its normal failure handling.
 */
package app.comic.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.qualeren.telvino.five.widgets.ComicLoadView;
import com.qualeren.telvino.five.widgets.comicView.ComicView;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ComicCoverCallback implements RequestListener<Bitmap> {
    public final ComicView comicView;
    public final File file;

    public ComicCoverCallback(ComicView comicView, File file) {
        this.comicView = comicView;
        this.file = file;
    }

    @Override
    public final boolean onResourceReady(Bitmap data, Object model, Target<Bitmap> target, DataSource loadSource, boolean isFirstResource) {
        Bitmap bitmap = data;
        // Hand the loaded bitmap to a background coroutine
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ComicCoverWriterKt.ComicCoverWriter(this.comicView, bitmap, this.file, continuation)).start();
        // Returning true tells Glide the resource was handled, so the target does not receive the
        // bitmap itself; the view is updated only by the coroutine path.
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        b();
        // False leaves Glide to also notify the target of the failure.
        return false;
    }

    /**
     * Clears the shown image and puts the load view back into its loading state; each child is
     * null-checked, so a missing one is skipped.
     */
    public final void b() {
        ComicView comicView = this.comicView;
        ImageView imageView = comicView.imageView;
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }
        ComicLoadView comicLoadView = comicView.loadView;
        if (comicLoadView != null) {
            ComicLoadView.showLoading(comicLoadView, null, 3);
        }
    }
}
