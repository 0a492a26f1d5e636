/*
 * Coroutine body with the same behaviour as ComicCoverLoadA: it puts a loaded cover bitmap into a
 * ComicView and switches the load view to its loaded state. create returns a new instance for the
 * given continuation with the same view and bitmap, and invoke creates and runs it in one step.
 * The update is skipped when the view's cover_url_id tag no longer equals its imageUrl, so a stale
 * bitmap is not shown.
 */
package app.comic.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.ComicLoadView;
import com.qualeren.telvino.five.widgets.comicView.ComicView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComicCoverLoadB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComicView comicView;
    public final Bitmap bitmap;

    public ComicCoverLoadB(ComicView comicView, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.comicView = comicView;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped; Unit is returned regardless.
        ComicCoverLoadB create = (ComicCoverLoadB) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ComicCoverLoadB(this.comicView, this.bitmap, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates an exceptional resume result as a thrown exception before any view is
        // touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // Only show the bitmap if the view still expects this cover
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.comicView.getTag(R.id.cover_url_id), this.comicView.imageUrl)) {
            // Reached as well when the tag and imageUrl are both null, since Intrinsics.areEqual
            // counts two nulls as equal.
            ImageView imageView = this.comicView.imageView;
            if (imageView != null) {
                imageView.setImageBitmap(this.bitmap);
            }
            ComicLoadView loadView = this.comicView.loadView;
            if (loadView != null) {
                ComicLoadView.showLoaded(loadView);
            }
        }
        return Unit.INSTANCE;
    }
}
