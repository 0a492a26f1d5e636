/*
 * Builds a cache key for a Uri. For android.resource Uris it appends bits of the current
 * configuration's uiMode, so that those Uris get different keys when those bits change.
 */
package app.cache.key;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import coil.request.Options;

public final class ContentUriKeyFactory implements CacheKeyFactory2 {
    @Override // app.cache.key.CacheKeyFactory2
    public final String createKey(Object obj, Options loadOptions) {
        String strConcat;
        Uri uri = (Uri) obj;
        if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
            // Keeps only the uiMode bits under mask 48; for example uiMode 0x21 gives 32, so the
            // key reads like uri-32.
            int i = (loadOptions.getContext().getResources().getConfiguration().uiMode & 48) | 0;
            strConcat = String.valueOf(uri) + '-' + i;
        } else {
            strConcat = uri.toString();
        }
        return strConcat;
    }
}
