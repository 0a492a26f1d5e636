/*
 * Holds a TrackedItem and a DownloadTask in final fields set once by the constructor.
 */
package app.http;

import app.download3.DownloadTask;

public final class TrackedItemPair {

    public final TrackedItem item;

    public final DownloadTask task;

    public TrackedItemPair(TrackedItem trackedItem, DownloadTask downloadTask) {
        this.item = trackedItem;
        this.task = downloadTask;
    }
}
