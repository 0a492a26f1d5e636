/*
 * Coroutine body that shows an already decoded cover bitmap in a ComicView. create builds a fresh
 * instance bound to the given continuation and carrying the same view and bitmap. invoke does that
 * and runs invokeSuspend at once, which returns without suspending. The bitmap is applied, and the
 * load view marked loaded, only while the view's cover_url_id tag still equals its imageUrl.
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

public final class ComicCoverLoadA extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComicView comicView;
    public final Bitmap bitmap;

    public ComicCoverLoadA(ComicView comicView, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.comicView = comicView;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke drops invokeSuspend's return value and reports Unit, which is also what the body
        // returns.
        ComicCoverLoadA create = (ComicCoverLoadA) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ComicCoverLoadA(this.comicView, this.bitmap, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with an exceptional result, before any
        // view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // Only show the bitmap if the view still expects this cover
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.comicView.getTag(R.id.cover_url_id), this.comicView.imageUrl)) {
            // Also reached when both the tag and imageUrl are null, because Intrinsics.areEqual
            // treats two nulls as equal.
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
