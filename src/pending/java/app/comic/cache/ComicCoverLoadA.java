package app.comic.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.ComicLoadView;
import com.qualeren.telvino.five.widgets.comicView.ComicView;

import app.bookshelf.v_2;

import ta.m_2;

import za.h_2;

/**
 * Coroutine step that puts an already decoded cover bitmap on a ComicView.
 */
public final class ComicCoverLoadA extends h_2 implements eb.e_2 {
    public final ComicView comicView;
    public final Bitmap bitmap;

    public ComicCoverLoadA(ComicView comicView, Bitmap bitmap, xa.e_2 continuation) {
        super(2, continuation);
        this.comicView = comicView;
        this.bitmap = bitmap;
    }

    @Override
    public final Object J(Object obj, Object obj2) {
        // Builds a fresh instance through g and runs it at once, so captured fields are never
        // shared between runs.
        ComicCoverLoadA create = (ComicCoverLoadA) g((v_2) obj, (xa.e_2) obj2);
        m_2 unit = m_2.a;
        create.i(unit);
        return unit;
    }

    @Override
    public final xa.e_2 g(Object obj, xa.e_2 continuation) {
        return new ComicCoverLoadA(this.comicView, this.bitmap, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only show the bitmap if the view still expects this cover
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.comicView.getTag(R.id.cover_url_id), this.comicView.imageUrl)) {
            // Either child view may be null; the missing part is skipped and the other is still
            // updated.
            ImageView imageView = this.comicView.imageView;
            if (imageView != null) {
                imageView.setImageBitmap(this.bitmap);
            }
            ComicLoadView loadView = this.comicView.loadView;
            if (loadView != null) {
                ComicLoadView.showLoaded(loadView);
            }
        }
        return m_2.a;
    }
}
