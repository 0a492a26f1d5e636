/*
 * Keeps a static list of AppCompatActivity instances; unregister removes one after a null check,
 * and remove delegates to it.
 */
package app.glide;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class ActivityTracker {
    public static final ArrayList activities = new ArrayList<>();

    public static void unregister(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ArrayList arrayList = activities;
        // Removing an activity that is not in the list does nothing. remove(Object) drops only the
        // first match, so an activity added twice stays in the list once.
        if (arrayList.indexOf(activity) >= 0) {
            arrayList.remove(activity);
        }
    }

    /** Same as unregister (the reading screen's name for it). */
    public static void remove(AppCompatActivity activity) {
        unregister(activity);
    }
}
