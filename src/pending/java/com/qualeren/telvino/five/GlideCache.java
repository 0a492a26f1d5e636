package com.qualeren.telvino.five;

import android.content.Context;

import androidx.recyclerview.widget.h_2;

import com.bumptech.glide.f_2;

import imaging.StreamUtils;

/**
 * Caps configuration at one setting; 100 * 1024 * 1024 evaluates to 104,857,600 (100 MiB), well
 * within int range.
 */
public class GlideCache extends StreamUtils {

    @Override
    public final void init() {
        // ignored
    }

    @Override
    public final void configure(Context context, f_2 glideBuilder) {
        f_2 parambuilder = glideBuilder;
        parambuilder.i = new h_2(TelviNo.imageDir, 100 * 1024 * 1024);
    }
}
