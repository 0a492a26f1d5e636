package app.comic.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.view.m_2;

import com.qualeren.telvino.five.widgets.ComicLoadView;
import com.qualeren.telvino.five.widgets.comicView.ComicView;

import java.io.File;

import k5.g_2;

import app.bookshelf.d0_2;

public final class ComicCoverCallback implements j5.e_2 {
    public final ComicView comicView;
    public final File file;

    public ComicCoverCallback(ComicView comicView, File file) {
        this.comicView = comicView;
        this.file = file;
    }

    @Override
    public final boolean a(Object data, Object model, g_2 dataSource, u4.a_2 loadSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) data;
        // Hand the loaded bitmap to a background coroutine
        m_2.e0(dd.a_2.c(d0_2.b), null, 0, new ComicCoverWriter(this.comicView, bitmap, this.file, null), 3).c0();
        return true;
    }

    @Override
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
