/*
 * Keeps one shared set of download settings (timeouts and user agent) plus lazily created
 * DownloadDao and DownloadConnection instances, all reached through INSTANCE.
 */
package app.image2;

import app.download.db.DownloadDao;
import app.download.db.NoOpDownloadDao;
import app.download2.DownloadConnection;

public final class PoolHolder {
    /**
     * Created eagerly at class load, so every caller shares the same fields.
     */
    public static final PoolHolder INSTANCE = new PoolHolder();
    public int readTimeoutMillis = 0;
    public int connectTimeoutMillis;
    public String userAgent;
    public DownloadConnection arrayPool;
    public DownloadDao bitmapPool;

    /**
     * Falls back to a NoOpDownloadDao on first request; a value assigned to bitmapPool beforehand
     * is returned instead.
     */
    public final DownloadDao getBitmapPool() {
        if (bitmapPool == null) {
            synchronized (PoolHolder.class) {
                if (bitmapPool == null) {
                    bitmapPool = new NoOpDownloadDao();
                }
            }
        }
        return bitmapPool;
    }

    // The shared instance is created lazily, but every call hands out a fresh one.
    public final DownloadConnection getArrayPool() {
        if (arrayPool == null) {
            synchronized (PoolHolder.class) {
                if (arrayPool == null) {
                    arrayPool = new DownloadConnection();
                }
            }
        }


        DownloadConnection shared = arrayPool;
        shared.getClass();

        return new DownloadConnection();
    }
}
