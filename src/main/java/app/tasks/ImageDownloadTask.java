/*
 * Runs as a Runnable off the main thread. Every step up to the file write runs on the caller's
 * thread, in this order: look up the source, parse the key, fetch, check that the bytes decode,
 * then write. Only the final setImageBitmap is posted to the view's UI thread.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import app.book.JsBookSource;
import app.http.HttpUtils;
import app.image.AppDataUtils;
import app.util.CommonUtils;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.TelviNo;

import json.JsonObject2;

/**
 * Fetches a cover that is not cached yet through the book source of the given host; the cover key
 * is JSON holding "method" and "url". The bytes are kept in imageDir under the key's md5, and the
 * image is shown in the view if the view still carries this key as its cover_url_id tag. Any
 * failure only leaves the placeholder. Kind 7 is the only kind.
 */
public final class ImageDownloadTask implements Runnable {
    public final String imageUrl;
    public final Context context;
    public final String host;
    public final ImageView view;
    public final int kind;

    public ImageDownloadTask(String imageUrl, Context context, String host, ImageView view, int kind) {
        this.imageUrl = imageUrl;
        this.context = context;
        this.host = host;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A missing source ends the task silently, before any parsing. String.valueOf turns a null
        // host into the text "null" for the query.
        JsBookSource source = AppDataUtils.queryBookSource(this.context, "WHERE host=?", new String[]{String.valueOf(this.host)});
        if (source == null) {
            return;
        }
        // An exception from parsing, fetching, decoding or writing is caught below, so the view
        // keeps whatever it already shows.
        try {
            JsonObject2 cover = new JsonObject2(this.imageUrl);
            byte[] bytes = source.invokeRaw(cover.get("method").toString(), cover.get("url").toString());
            if (bytes == null || bytes.length == 0) {
                return;
            }
            // Decoding before writing means only bytes that form an image reach the cache; when
            // decoding returns null, nothing is stored.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return;
            }
            // The cache name is imageDir joined directly to the md5 of the whole JSON key, with no
            // separator added, so one key always maps to one file.
            CommonUtils.writeBytesToFile(bytes, new File(TelviNo.imageDir + HttpUtils.md5(this.imageUrl)));
            ImageView imageView = this.view;
            if (imageView != null) {
                // post moves the bitmap onto the view's UI thread, since views may only be touched
                // there.
                imageView.post(() -> {
                    // The tag is checked at display time, not at start. A recycled row now showing
                    // another cover carries another tag, so the late bitmap is dropped there. The
                    // file is still written, so the next bind finds it cached.
                    if (this.imageUrl.equals(imageView.getTag(R.id.cover_url_id))) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        } catch (Throwable e) {
            // Catching Throwable also covers Errors, such as running out of memory while decoding
            // a large image.
            e.printStackTrace();
        }
    }
}
