/*
 * Builds a cache key from a File's path and, if the flag is set, its last-modified time, so that a
 * changed file gets a new key.
 */
package app.cache.key;

import java.io.File;

import coil.request.Options;

public final class FileCacheKeyFactory implements CacheKeyFactory2 {
    public final boolean includeLastModified;

    public FileCacheKeyFactory(boolean z) {
        this.includeLastModified = z;
    }

    @Override // app.cache.key.CacheKeyFactory2
    public final String createKey(Object obj, Options loadOptions) {
        String strConcat;
        File file = (File) obj;
        if (this.includeLastModified) {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getPath());
            sb.append(":");
            // For example, path /a/b.png modified at 1000 gives /a/b.png:1000. File.lastModified
            // returns 0 when the file does not exist, so a missing file still gets a key.
            sb.append(file.lastModified());
            strConcat = sb.toString();
        } else {
            strConcat = file.getPath();
        }
        return strConcat;
    }
}
