/*
 * Stand-in for jp.wasabeef:glide-transformations' BlurTransformation (not served). Own code: the
 * bitmap is scaled down (so a large radius stays cheap), blurred with three box-blur passes in
 * each direction, and drawn back at full size by Glide.
 */
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private static final int MAX_RADIUS = 25;
    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius) {
        this(radius, 1);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int scale = Math.max(this.sampling, (this.radius + MAX_RADIUS - 1) / MAX_RADIUS);
        int width = Math.max(1, toTransform.getWidth() / scale);
        int height = Math.max(1, toTransform.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int r = Math.max(1, Math.min(MAX_RADIUS, this.radius / scale));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /** One box blur pass along rows (horizontal) or columns, clamping at the edges. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, Math.min(length - 1, Math.max(0, i)), width, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int leave = in[index(line, Math.max(0, i - r), width, horizontal)];
                int enter = in[index(line, Math.min(length - 1, i + r + 1), width, horizontal)];
                a += (enter >>> 24) - (leave >>> 24);
                red += ((enter >> 16) & 0xff) - ((leave >> 16) & 0xff);
                green += ((enter >> 8) & 0xff) - ((leave >> 8) & 0xff);
                blue += (enter & 0xff) - (leave & 0xff);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return "jp.wasabeef.glide.transformations.BlurTransformation".hashCode() + radius * 1000 + sampling * 10;
    }
}
