package app.image2;

import model.AppContextHolder;

import app.download.db.DownloadDao;
import app.download2.DownloadConnection;

public final class PoolHolder {
    public static final PoolHolder INSTANCE = new PoolHolder();
    public int width = 0;
    public int height;
    public String name;
    public DownloadConnection arrayPool;
    public DownloadDao bitmapPool;

    public final DownloadDao getBitmapPool() {
        if (bitmapPool == null) {
            synchronized (PoolHolder.class) {
                if (bitmapPool == null) {
                    bitmapPool = new AppContextHolder(24);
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
