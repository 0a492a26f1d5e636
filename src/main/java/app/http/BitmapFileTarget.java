/*
 * A Glide target that receives a bitmap at its original size and offers it, with key, to callback.
 * Unless callback returns false, the bitmap is then written as a JPEG at quality 100 to filePath.
 * When the load is cleared, callback gets the key and null instead. The first constructor adapts a
 * one-argument function to the two-argument form, and the second takes a DispatchLambda directly.
 * Exceptions from compressing or writing, including checked ones, are rethrown unwrapped.
 */
package app.http;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.view.m_2;

import app.bridge.DispatchLambda;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import kotlin.jvm.functions.Function2;
import app.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class BitmapFileTarget extends BaseTarget<Bitmap> {

    public final Function2 callback;

    public final Object key;

    public final String filePath;

    /** With a callback that only takes the bitmap (null when the load was cleared); it never vetoes. */
    public BitmapFileTarget(kotlin.jvm.functions.Function1<? super Bitmap, ?> callback, String str, String str2) {
        this.callback = (key, bitmap) -> {
            callback.invoke((Bitmap) bitmap);
            return Boolean.TRUE;
        };
        this.key = str;
        this.filePath = str2;
    }

    public BitmapFileTarget(DispatchLambda callback, String str, String str2) {
        this.callback = callback;
        this.key = str;
        this.filePath = str2;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition transition) {
        try {
            Bitmap bitmap = (Bitmap) obj;
            Function2 function = this.callback;
            if (function != null) {
                Object currentKey = this.key;
                // A null key is replaced by the Integer 0, so the callback never receives a null
                // key.
                if (currentKey == null) {
                    currentKey = 0;
                }
                // The callback's result acts as a veto: false skips the file write, and a null or
                // non-Boolean result throws.
                if (!((Boolean) function.invoke(currentKey, bitmap)).booleanValue()) {
                    return;
                }
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The image is compressed into memory first, and only the finished byte array is
            // passed to CommonUtils.writeBytesToFile.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(byteArray, "stream.toByteArray()");
            byteArrayOutputStream.close();
            String path = this.filePath;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "file");
            CommonUtils.writeBytesToFile(byteArray, new File(path));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows anything, such as an IOException from writing, to Glide's
            // caller without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void removeCallback(SizeReadyCallback sizeCallback) {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        Function2 function = this.callback;
        if (function != null) {
            Object currentKey = this.key;
            if (currentKey == null) {
                currentKey = 0;
            }
            // The result is ignored here; the callback learns of the clear only from the null
            // bitmap.
            Boolean it = (Boolean) function.invoke(currentKey, null);
        }
    }

    @Override
    public final void getSize(SizeReadyCallback sizeCallback) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which isValidDimensions accepts, so
        // the check passes and the load is requested at the source's full size.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        sizeCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
