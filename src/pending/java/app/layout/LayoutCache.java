/*
 * Caches built LayoutRun objects per line for a text buffer. The cache registers itself as that
 * buffer's change listener, so cached line numbers follow edits. getRunAt looks up a line in a
 * 64-slot array, and on a miss it builds the run and inserts it. The insert and remove callbacks
 * shift or drop entries. When enabled is false, nothing is cached and a placeholder run is
 * returned.
 */
package app.layout;

import app.collect.ValueHolder;

import app.text.DownloadSession;
import app.text.TextChangeListener;

import app.util.AppUtils;

import com.bumptech.glide.c_2;

import java.util.Objects;

public final class LayoutCache implements TextChangeListener {
    // Most recently built runs, newest first, keyed by line
    public final ValueHolder[] cache = new ValueHolder[64];
    public final DownloadSession buffer;
    public boolean enabled;

    public LayoutCache(DownloadSession buffer) {
        Objects.requireNonNull(buffer);
        this.buffer = buffer;
        buffer.addListener(this);
    }

    public final LayoutRun getRunAt(int line) {
        if (!this.enabled) {
            // Disabled path: returns one packed entry with totalLength set to the segment's start,
            // without touching the cache.
            return new LayoutRun(new long[]{c_2.l0(0, 0)}, this.buffer.getSegment(line).start);
        }
        // Scanning from slot 0 means the newest entry for a line is found first.
        synchronized (this) {
            for (int i = 0; i < this.cache.length; i++) {
                ValueHolder cachedRun = this.cache[i];
                if (cachedRun != null && cachedRun.count == line) {
                    return (LayoutRun) cachedRun.data;
                }
            }
        }
        // The run is built outside the lock, so other threads can read the cache meanwhile.
        LayoutRun newRun = AppUtils.buildLayoutRun(this.buffer.getSegment(line));
        synchronized (this) {
            ValueHolder[] runArr = this.cache;
            // Shifts every slot down by one and drops the entry in the last slot, freeing slot 0
            // for the new run.
            System.arraycopy(runArr, 0, runArr, 1, runArr.length - 1);
            this.cache[0] = new ValueHolder(newRun, line);
        }
        return newRun;
    }

    @Override // app.text.TextChangeListener
    public final synchronized void onTextInserted(DownloadSession session, int startLine, int startChar, int endLine, int endChar, CharSequence insertedText) {
        int deltaLine = endLine - startLine;
        for (int i = 0; i < this.cache.length; i++) {
            ValueHolder cachedRun = this.cache[i];
            if (cachedRun != null) {
                if (cachedRun.count > startLine) {
                    cachedRun.count += deltaLine;
                } else if (cachedRun.count == startLine) {
                    this.cache[i] = null;
                }
            }
        }
    }

    @Override // app.text.TextChangeListener
    public final void onTextCleared(DownloadSession session) {
    }

    @Override // app.text.TextChangeListener
    public final synchronized void onTextRemoved(DownloadSession session, int startLine, int startChar, int endLine, int endChar, StringBuilder removedText) {
        int deltaLine = endLine - startLine;
        for (int i = 0; i < this.cache.length; i++) {
            ValueHolder cachedRun = this.cache[i];
            if (cachedRun != null) {
                if (cachedRun.count >= startLine) {
                    if (cachedRun.count > endLine) {
                        cachedRun.count -= deltaLine;
                    } else {
                        this.cache[i] = null;
                    }
                }
            }
        }
    }
}
