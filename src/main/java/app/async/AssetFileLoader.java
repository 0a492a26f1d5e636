/*
 * Holds what one asset read needs: an AssetManager, an asset path, a cache File, a callback and an
 * Executor, plus an SDK-dependent byte array chosen once in the constructor. openAssetStream opens
 * an asset and reports compressed assets to the callback instead of failing. postLoad sends a
 * result through the executor, and a type-0 BackgroundTask delivers it to the same callback as
 * onLoaded.
 */
package app.async;

import android.content.res.AssetManager;
import android.os.Build;

import app.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final AssetManager assets;
    public final File cacheFile;
    public final LoadCallback callback;
    public final String assetPath;
    public Object[] pendingEntries;
    public final Executor executor;
    public byte[] pendingBytes;
    public final byte[] sdkSignature;
    public boolean loading = false;

    public AssetFileLoader(AssetManager assetManager, Executor workTask, LoadCallback loadCallback, String str, File file) {
        this.assets = assetManager;
        this.executor = workTask;
        this.callback = loadCallback;
        this.assetPath = str;
        this.cacheFile = file;
        byte[] bArr = null;
        // Only SDK levels 27 through 34 get an array: 27 has its own, 28–30 share a second and
        // 31–34 share a third. Any lower or higher level leaves sdkSignature null, so code reading
        // it must handle null.
        if (Build.VERSION.SDK_INT <= 34) {
            switch (Build.VERSION.SDK_INT) {
                case 27:
                    bArr = CommonUtils.nullTerminatedCode009;
                    break;
                case 28:
                    bArr = CommonUtils.nullTerminatedCode010;
                    break;
                case 29:
                    bArr = CommonUtils.nullTerminatedCode010;
                    break;
                case 30:
                    bArr = CommonUtils.nullTerminatedCode010;
                    break;
                case 31:
                    bArr = CommonUtils.nullTerminatedCode015;
                    break;
                case 32:
                    bArr = CommonUtils.nullTerminatedCode015;
                    break;
                case 33:
                    bArr = CommonUtils.nullTerminatedCode015;
                    break;
                case 34:
                    bArr = CommonUtils.nullTerminatedCode015;
                    break;
            }
        }
        this.sdkSignature = bArr;
    }

    /**
     * openFd throws FileNotFoundException for an asset stored compressed in the APK. When the
     * exception message contains "compressed", the callback is told through onCompressedAsset.
     * Every FileNotFoundException makes this return null, while other IOExceptions reach the
     * caller.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            FileInputStream fileInputStream2 = assetManager.openFd(str).createInputStream();
            return fileInputStream2;
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onCompressedAsset();
            }
            return fileInputStream;
        }
    }

    /**
     * The call is asynchronous: i and the payload are wrapped in a type-0 BackgroundTask, so
     * callback.onLoaded(i, serializable) runs later on whatever thread the executor uses.
     */
    public final void postLoad(int i, Serializable serializable) {
        this.executor.execute(new BackgroundTask(this, i, serializable, 0));
    }
}
