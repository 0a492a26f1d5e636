/*
 * Configures Glide when the app's Glide module is applied: the disk cache goes in the directory
 * held in TelviNo.imageDir, limited to 100 × 1024 × 1024 bytes (100 MiB). init does nothing.
 */
package com.qualeren.telvino.five;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class GlideCache extends AppGlideModule {

    public final void init() {
        // ignored
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder glideBuilder) {
        GlideBuilder parambuilder = glideBuilder;
        parambuilder.setDiskCache(new DiskLruCacheFactory(TelviNo.imageDir, 100 * 1024 * 1024));
    }
}
