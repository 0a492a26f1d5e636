/*
 * Holds a TrackedItem, a Long key and a DownloadTask together, in final fields set only by the
 * constructor.
 */
package app.http;

import app.download3.DownloadTask;

public final class KeyedTrackedItem {

    public final TrackedItem item;

    public final Object key;

    public final DownloadTask task;

    public KeyedTrackedItem(TrackedItem item, Long key, DownloadTask downloadTask) {
        this.item = item;
        this.key = key;
        this.task = downloadTask;
    }
}
