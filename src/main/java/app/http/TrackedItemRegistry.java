/*
 * Keeps TrackedItem objects by Long key in one static map. stopTracking uses an item's index to
 * find a DownloadTask in the map held by MultiTypeHolder's first field, and sets that task's state
 * to 3. pause does exactly what stopTracking does.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import app.download3.DownloadTask;
import app.image2.MultiTypeHolder;

import java.util.HashMap;
import java.util.Map;

public abstract class TrackedItemRegistry {

    public static final HashMap trackedItems = new HashMap();

    public static int indexOfKey(Long key) {
        TrackedItem item = (TrackedItem) trackedItems.get(key);
        // A missing key and an item whose index was never set both give -1, so stopTracking
        // changes nothing for either.
        return item != null ? item.index : -1;
    }

    public static void pause(Long key) {
        stopTracking(key);
    }

    public static void stopTracking(Long key) {
        Intrinsics.checkNotNullParameter(key, "key");
        int indexOfKey = indexOfKey(key);
        if (indexOfKey != -1) {
            // The int index is boxed to an Integer for Map.get, so the lookup finds a task only if
            // that map uses Integer keys.
            DownloadTask metadata = (DownloadTask) ((Map) MultiTypeHolder.getInstance().first).get(indexOfKey);
            if (metadata != null) {
                metadata.state = 3;
            }
        }
    }
}
