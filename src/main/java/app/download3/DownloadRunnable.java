/*
 * Delivers a download task's listener callbacks as a Runnable, with type choosing which stored
 * callback holder on the DownloadTask to fire. Each branch reads its holder from the task, fails
 * fast through Kotlin's null checks, and invokes the tracked item's three-argument listener with
 * the task, its taskId and a code of 101, 1, 2 or 0. Type 0 and any type other than 0, 1 or 2 also
 * remove an entry from TrackedItemRegistry.trackedItems, and type 0 then calls
 * DownloadTask.release. DownloadTask.start posts type 1 to the callback executor.
 */
package app.download3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.HashMap;

import app.http.KeyedTrackedItem;
import app.http.SegmentCollector;
import app.http.TrackedItem;
import app.http.TrackedItemPair;
import app.http.TrackedItemRegistry;

public final class DownloadRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 each have their own case, and any other value takes
     * the default branch.
     */
    public final int type;
    public final DownloadTask task;

    public DownloadRunnable(DownloadTask downloadTask, int i) {
        this.type = i;
        this.task = downloadTask;
    }

    @Override
    public final void run() {
        int i = this.type;
        DownloadTask downloadTask = this.task;
        switch (i) {
            case 0:
                // Type 0: the listener gets code 101, and the registry entry under taskInfo.key is
                // removed whether or not a listener is set.
                KeyedTrackedItem taskInfo = downloadTask.taskInfo;
                if (taskInfo != null) {
                    Function3 function3 = taskInfo.item.listener;
                    if (function3 != null) {
                        DownloadTask task = taskInfo.task;
                        Intrinsics.checkNotNullExpressionValue(task, "download");
                        Unit unit = (Unit) function3.invoke(task, task.taskId, 101);
                    }
                    HashMap hashMap = TrackedItemRegistry.trackedItems;
                    TrackedItemRegistry.trackedItems.remove(taskInfo.key);
                }
                // Runs even when taskInfo is null, so on this path the task's callback holders are
                // cleared and its taskId entry is dropped.
                DownloadTask.release(downloadTask);
                return;
            case 1:
                // A missing start holder or a null listener makes this branch do nothing; types 1
                // and 2 never touch the registry.
                TrackedItemPair startCallback = downloadTask.startCallback;
                if (startCallback != null) {
                    TrackedItem trackedItem = startCallback.item;
                    Intrinsics.checkNotNullParameter(trackedItem, "$task");
                    Function3 function32 = trackedItem.listener;
                    if (function32 != null) {
                        DownloadTask task2 = startCallback.task;
                        Intrinsics.checkNotNullExpressionValue(task2, "download");
                        function32.invoke(task2, task2.taskId, 1);
                    }
                }
                return;
            case 2:
                TrackedItemPair completeCallback = downloadTask.completeCallback;
                if (completeCallback != null) {
                    TrackedItem trackedItem2 = completeCallback.item;
                    Intrinsics.checkNotNullParameter(trackedItem2, "$task");
                    Function3 function33 = trackedItem2.listener;
                    if (function33 != null) {
                        DownloadTask downloadTask2 = completeCallback.task;
                        Intrinsics.checkNotNullExpressionValue(downloadTask2, "download");
                        function33.invoke(downloadTask2, downloadTask2.taskId, 2);
                    }
                }
                return;
            default:
                // Default branch: the collector's context is the tracked item, output is the task
                // and scratch is the registry key; the key is removed after the listener gets code
                // 0, even when no listener is set.
                SegmentCollector errorCallback = downloadTask.errorCallback;
                if (errorCallback != null) {
                    TrackedItem trackedItem3 = (TrackedItem) errorCallback.context;
                    // The collector holds the tracked item, the registry key and the task, in
                    // that order.
                    DownloadTask downloadTask3 = (DownloadTask) errorCallback.output;
                    Intrinsics.checkNotNullParameter(trackedItem3, "$task");
                    Object key = errorCallback.scratch;
                    Intrinsics.checkNotNullParameter(key, "$key");
                    Function3 function34 = trackedItem3.listener;
                    if (function34 != null) {
                        Intrinsics.checkNotNullExpressionValue(downloadTask3, "download");
                        Unit unit2 = (Unit) function34.invoke(downloadTask3, downloadTask3.taskId, 0);
                    }
                    TrackedItemRegistry.trackedItems.remove(key);
                }
                return;
        }
    }
}
