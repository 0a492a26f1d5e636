/*
 * Runnable whose only job, kind 1, deletes the file at path plus ".temp" and then removes id from
 * PoolHolder's bitmap pool. File.delete returns false rather than throwing when the file is
 * already gone, so the pool removal still runs.
 */
package androidx.viewpager2.widget;

import app.image2.PoolHolder;

import java.io.File;

/**
 * Background step whose kind picks the job. Kind 1 runs after a download was cancelled: its
 * ".temp" file is deleted and its record dropped from the downloader's store.
 */
public final class p_2 implements Runnable {
    public final int id;
    public final int kind;
    public final String path;

    public p_2(int id, int kind, String path) {
        this.id = id;
        this.kind = kind;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                new File(this.path + ".temp").delete();
                PoolHolder.INSTANCE.getBitmapPool().remove(this.id);
                break;
        }
    }
}
