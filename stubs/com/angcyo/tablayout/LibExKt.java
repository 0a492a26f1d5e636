/*
 * Stand-in for the top-level helpers of DslTabLayout (LibEx.kt, see DslTabLayout): the screen's
 * density, which the library's drawables size their defaults by.
 */
package com.angcyo.tablayout;

import android.content.res.Resources;

public final class LibExKt {

    private LibExKt() {
    }

    public static float getDp() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
