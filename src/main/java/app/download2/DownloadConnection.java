/*
 * Opens a URLConnection for a DownloadTask, applies the task's read and connect timeouts, a Range
 * header starting at task.startTime and a User-Agent, then connects. connect must run before
 * getResponseCode2, because the connection field stays null until then. Each connect replaces the
 * previous connection.
 */
package app.download2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import app.download3.DownloadTask;
import app.image2.PoolHolder;

public final class DownloadConnection implements Cloneable {

    public URLConnection connection;

    public final void connect(DownloadTask task)
            throws IOException {
        connection = (new URL(task.url)).openConnection();
        connection.setReadTimeout(task.readTimeout);
        connection.setConnectTimeout(task.connectTimeout);
        // Locale.ENGLISH keeps the digits ASCII; a startTime of 1024 gives "bytes=1024-", an
        // open-ended range from that byte to the end.
        final String rangeString = String.format(Locale.ENGLISH,
                "bytes=%d-",
                Long.valueOf(task.startTime));
        connection.addRequestProperty("Range", rangeString);
        if (task.userAgent == null) {
            // Fall back to the shared default user agent, initialised once
            PoolHolder holder = PoolHolder.INSTANCE;
            if (holder.userAgent == null) {
                synchronized (PoolHolder.class) {
                    if (holder.userAgent == null) {
                        holder.userAgent = "PRDownloader";
                    }
                }
            }
            // The resolved agent is written back into the task, so later connects with the same
            // task skip this branch.
            task.userAgent = holder.userAgent;
        }
        connection.addRequestProperty("User-Agent", task.userAgent);
        connection.connect();
    }

    /**
     * Non-HTTP connections, such as file URLs, report 0 instead of a status code.
     */
    public final int getResponseCode2() throws IOException {
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        } else {
            return 0;
        }
    }

    /**
     * Returns a fresh, unconnected instance; the current connection is not carried over.
     */
    @Override
    public final Object clone() {
        return new DownloadConnection();
    }
}
