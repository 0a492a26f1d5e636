/*
 * Fragment base that subscribes named callbacks to the object CommonUtils.obtainNamedLock returns
 * for each name, keeping at most one observer per name in a map. When its view is destroyed it
 * removes and forgets all of them. Each observer forwards values only while paused is false.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ObserverRegistryFragment extends Fragment {

    public boolean paused;

    public final HashMap<String, Observer> observers = new HashMap<>();

    public final void observe(String name, Class<?> type, final Function1 callback) {
        HashMap<String, Observer> map = this.observers;
        // A second observe for a name that is already registered is ignored, so the first callback
        // stays in place until onDestroyView.
        if (map.get(name) != null) {
            return;
        }
        Observer observer = new CallbackObserver( callback, this);

        map.put(name, observer);
        CommonUtils.obtainNamedLock(name).addObserver(observer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap<String, Observer> map = this.observers;
        Iterator iterator = (new HashSet(map.keySet())).iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            Observer observer = map.get(name);
            if (observer != null) {
                CommonUtils.obtainNamedLock(name).removeObserver(observer);
            }
        }

        map.clear();
    }

}
