package app.cache.key;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import app.config.ConfigHolder;
import app.options.LoadOptions;

public final class ContentUriKeyFactory implements CacheKeyFactory2 {
    @Override // app.cache.key.CacheKeyFactory2
    public final String createKey(Object obj, LoadOptions loadOptions) {
        String strConcat;
        Uri uri = (Uri) obj;
        if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
            int i = (loadOptions.context.getResources().getConfiguration().uiMode & 48) | 0;
            Bitmap.Config[] configArr = ConfigHolder.bitmapConfigs;
            strConcat = String.valueOf(uri) + '-' + i;
        } else {
            strConcat = uri.toString();
        }
        return strConcat;
    }
}
