/*
 * Holds one download's request data, timeouts, state and the callback holders that
 * DownloadRunnable fires. The constructor copies url, fileName and savePath from the request and
 * takes both timeouts from the shared PoolHolder, filling in a default the first time. start and
 * fail post work to the callback executor unless state is 5, and release clears the callback
 * holders and drops the task's entry, keyed by taskId, from MultiTypeHolder's map.
 */
package app.download3;

import androidx.appcompat.widget.j_2;

import app.image2.MultiTypeHolder;
import app.image2.PoolHolder;

import java.util.Map;
import java.util.concurrent.Future;

import app.progress.ProgressRegistry;
import threading.ExecutorProvider;
import app.http.KeyedTrackedItem;
import app.http.SegmentCollector;
import app.http.TrackedItemPair;

public final class DownloadTask {
    public TrackedItemPair completeCallback;
    public SegmentCollector errorCallback;
    public Future future;
    public final String fileName;
    public TrackedItemPair startCallback;
    public int taskId;
    /** Order in which tasks were queued (the queue's counter). */
    public int sequence;
    public KeyedTrackedItem taskInfo;
    public String url;
    public TrackedItemPair sourceCallback = null;
    public int retryCount = 0;
    public int state;
    public final String savePath;
    public final int connectTimeout;
    public final int readTimeout;
    public long endTime = 0;
    public long startTime = 0;
    public String tag = null;
    public String userAgent = null;

    public DownloadTask(DownloadRequest request) {
        this.url = request.url;
        this.fileName = request.fileName;
        this.savePath = request.savePath;
        PoolHolder holder = PoolHolder.INSTANCE;
        // Timeouts that were never configured default to 20 seconds
        if (holder.connectTimeoutMillis == 0) {
            synchronized (PoolHolder.class) {
                // Re-checked under the lock so a value set by another thread between the first
                // check and entering the block is not overwritten.
                if (holder.connectTimeoutMillis == 0) {
                    holder.connectTimeoutMillis = 20000;
                }
            }
        }
        // Copied once into a final field, so later changes to PoolHolder do not reach a task that
        // already exists.
        this.connectTimeout = holder.connectTimeoutMillis;
        if (holder.readTimeoutMillis == 0) {
            synchronized (PoolHolder.class) {
                if (holder.readTimeoutMillis == 0) {
                    holder.readTimeoutMillis = 20000;
                }
            }
        }
        this.readTimeout = holder.readTimeoutMillis;
    }

    public static void release(DownloadTask downloadTask) {
        downloadTask.sourceCallback = null;
        downloadTask.taskInfo = null;
        downloadTask.startCallback = null;
        downloadTask.completeCallback = null;
        downloadTask.errorCallback = null;
        ((Map) MultiTypeHolder.getInstance().first).remove(Integer.valueOf(downloadTask.taskId));
    }

    public final void fail(ProgressRegistry progressRegistry) {
        if (this.state == 5) {
            return;
        }
        // State is set before posting, so it is already 6 when the executor runs the j_2 job.
        this.state = 6;
        ExecutorProvider.getInstance().executors.callbackExecutor.execute(new j_2(7, this, progressRegistry));
    }

    public final void start() {
        if (this.state == 5) {
            return;
        }
        // Type 1 makes DownloadRunnable invoke the start listener with code 1.
        ExecutorProvider.getInstance().executors.callbackExecutor.execute(new DownloadRunnable(this, 1));
    }
}
