/*
 * Activity base class that ties named event observers to its lifetime. observe registers one
 * DispatchObserver per name on the object returned by CommonUtils.obtainNamedLock. onDestroy
 * detaches each recorded observer from that same named object, clears the map and unregisters the
 * activity from ActivityTracker.
 */
package app.reader;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import app.glide.ActivityTracker;
import app.util.CommonUtils;
import com.qualeren.telvino.five.ui.DispatchObserver;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.HashSet;

public abstract class BaseReadActivity extends AppCompatActivity {

    /**
     * Maps each event name to the observer registered for it; onDestroy relies on it to remove
     * exactly the observers this activity added.
     */
    public final HashMap observers = new HashMap();

    // Registers the callback for the named event only once per name
    public final <T> void observe(
            String name,
            final Class<T> type,
            final Function1<? super T, ?> callback) {
        Intrinsics.checkNotNullParameter(
                type,
                "type");
        if (observers.get(name) == null) {
            DispatchObserver observer = new DispatchObserver(
                    callback, 1);
            // A later observe call with a name already present keeps the first callback and drops
            // the new one.
            observers.put(name, observer);
            CommonUtils.obtainNamedLock(name).addObserver(observer);
        }
    }

    @Override
    public void onDestroy() {
        ActivityTracker.unregister(this);
        for (Object key : new HashSet(observers.keySet())) {
            String name = (String) key;
            Intrinsics.checkNotNullParameter(name, "name");
            Observer stateObserver =
                    (Observer) observers.get(name);
            if (stateObserver != null) {
                CommonUtils.obtainNamedLock(name).removeObserver(stateObserver);
            }
        }

        observers.clear();
        super.onDestroy();
    }
}
