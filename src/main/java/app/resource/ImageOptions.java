/*
 * Holds constants only, and the private constructor means no instance exists. Each constant
 * aliases a Glide DiskCacheStrategy constant, so == comparisons against Glide's own values hold.
 */
package app.resource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide disk cache strategies under the names the app uses. */
public final class ImageOptions {
    private ImageOptions() {
    }

    public static final DiskCacheStrategy DISK_NONE = DiskCacheStrategy.NONE;
    public static final DiskCacheStrategy DISK_ALL = DiskCacheStrategy.ALL;
    /** Icons loaded from bytes are not cached on disk. */
    public static final DiskCacheStrategy DISK_STRATEGY = DiskCacheStrategy.NONE;
    public static final DiskCacheStrategy AUTOMATIC = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy DATA = DiskCacheStrategy.DATA;
    public static final DiskCacheStrategy RESOURCE = DiskCacheStrategy.RESOURCE;
}
