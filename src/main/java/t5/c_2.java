/*
 * Runs one download on a pool thread: it resolves the target and .temp paths, connects, checks the
 * status, writes the body into the temp file from the resume offset, then renames the temp over
 * the target. The task object is shared with other threads, which pause or cancel it by changing
 * state; this loop polls state between reads. Every listener call is posted to ExecutorProvider's
 * main executor, never made on the download thread. startTime and endTime are used as byte counts,
 * not times.
 */
package t5;

import app.download2.DownloadConnection;
import app.download3.DownloadRunnable;
import app.download3.DownloadTask;
import app.http.TrackedItem;
import app.http.TrackedItemPair;
import app.image2.PoolHolder;
import app.image2.PriorityRunnable;
import app.progress.ProgressRegistry;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import kotlin.jvm.functions.Function3;

import threading.ExecutorProvider;

/**
 * The downloader's worker for one DownloadTask (submitted to the priority pool). It streams the
 * url into savePath/fileName through a ".temp" file, resuming from an existing temp file, and
 * reports on the main thread: start (1), progress (3, bytes so far in startTime of endTime),
 * pause (2, state 3 set by TrackedItemRegistry.stopTracking), finish (101) or failure (0). A
 * cancelled task (state 5) stops without an event and its temp file is dropped by the canceller.
 */
public final class c_2 extends PriorityRunnable {
    private static final long PROGRESS_INTERVAL_MS = 200L;

    public final DownloadTask task;

    public c_2(DownloadTask task) {
        super(0);
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadTask task = this.task;
        // A task already cancelled (5) or paused (3) before the pool reached it is skipped with no
        // event.
        if (task.state == 5 || task.state == 3) {
            return;
        }
        // State 2 marks the task as running; the read loop watches for another thread changing it
        // to 3 or 5.
        task.state = 2;
        task.start();
        File target = new File(task.savePath, task.fileName);
        File temp = new File(target.getPath() + ".temp");
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // startTime holds the byte offset to resume from, set before connect receives the
            // task; for example, a 3000-byte temp file resumes at 3000.
            task.startTime = temp.exists() ? temp.length() : 0L;
            DownloadConnection connection = PoolHolder.INSTANCE.getArrayPool();
            connection.connect(task);
            int code = connection.getResponseCode2();
            // A 200 reply sends the whole body, so writing restarts at offset 0; a 206 reply keeps
            // the offset; any other status throws and ends in the catch as a failure.
            if (code == HttpURLConnection.HTTP_OK) {
                // The server ignored the range: start over.
                task.startTime = 0L;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            long length = connection.connection.getContentLengthLong();
            // endTime is the expected final size, offset plus body length (3000 + 7000 = 10000),
            // or -1 when the server gives no length, which turns progress reports off.
            task.endTime = length < 0 ? -1L : task.startTime + length;
            long lastReport = 0L;
            try (InputStream in = connection.connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(temp, "rw")) {
                // Truncating to the offset drops bytes past it, so a 200 reply (offset 0) empties
                // the old temp and a resumed file has no stale tail.
                out.setLength(task.startTime);
                out.seek(task.startTime);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // State is checked after every read, so a cancel or pause takes effect within
                    // one buffer; returning closes both streams and leaves the temp file where it
                    // is.
                    if (task.state == 5) {
                        return;
                    }
                    if (task.state == 3) {
                        ExecutorProvider.getInstance().executors.mainExecutor.execute(new DownloadRunnable(task, 2));
                        return;
                    }
                    out.write(buffer, 0, read);
                    task.startTime += read;
                    long now = System.currentTimeMillis();
                    // Reports are throttled to one per 200 ms and sent only when the total is
                    // known; lastReport starts at 0, so the first chunk reports at once.
                    if (task.endTime > 0 && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(task);
                    }
                }
            }
            // A last report after the loop lets listeners see the final count even when the last
            // chunk fell inside the throttle window.
            if (task.endTime > 0) {
                reportProgress(task);
            }
            // How File.renameTo treats an existing target depends on the platform, so any old file
            // is deleted first.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new java.io.IOException("rename failed: " + temp);
            }
            // State 4 is set before the finish event is posted, so the callback already sees the
            // finished state.
            task.state = 4;
            ExecutorProvider.getInstance().executors.mainExecutor.execute(new DownloadRunnable(task, 0));
        } catch (Exception e) {
            e.printStackTrace();
            // An exception after a cancel stays silent; any other failure calls task.fail with a
            // new ProgressRegistry.
            if (task.state != 5) {
                task.fail(new ProgressRegistry());
            }
        }
    }

    /**
     * Item is taken from the pair when posting, but its listener is read on the main thread when
     * the post runs, so a listener cleared meanwhile is skipped; the task it receives carries
     * whatever counts it holds by then.
     */
    private static void reportProgress(DownloadTask task) {
        TrackedItemPair pair = task.startCallback;
        if (pair == null) {
            return;
        }
        TrackedItem item = pair.item;
        ExecutorProvider.getInstance().executors.mainExecutor.execute(() -> {
            Function3 listener = item.listener;
            if (listener != null) {
                listener.invoke(task, task.taskId, 3);
            }
        });
    }
}
