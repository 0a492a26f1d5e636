/*
 * Works in one of two modes, chosen by the constructor argument. In the first mode it holds
 * BundleValueReader processors keyed by class name, and dispatch uses them to read a Bundle
 * carried in an Intent. In the second mode it starts as an empty ordered list of names plus a map
 * from each name to a list of ConverterEntry, used by getOrCreateList and findCompatibleTypes.
 * processorOrder fixes the iteration order and processorsByName does the lookup. The two
 * synchronized methods use both containers under the instance lock; dispatch is not synchronized.
 */
package app.registry;

import android.content.Intent;
import android.os.Bundle;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.bundle.BundleValueReader;
import app.bundle.ValueReader;

public final class IpcDispatcher {
    public final AbstractList processorOrder;
    public final HashMap processorsByName;

    /**
     * Any value other than 1 gives empty containers. The value 1 gives eight readers in the listed
     * order.
     */
    public IpcDispatcher(int i) {
        if (i != 1) {
            this.processorOrder = new ArrayList();
            this.processorsByName = new HashMap();
            return;
        }
        this.processorOrder = new LinkedList(Arrays.asList(new ValueReader[]{new BundleValueReader(7), new BundleValueReader(3), new BundleValueReader(0), new BundleValueReader(1), new BundleValueReader(2), new BundleValueReader(4), new BundleValueReader(6), new BundleValueReader(5)}));
        this.processorsByName = new HashMap();
        // All eight readers are BundleValueReader instances, so they share one class name. Each
        // put replaces the previous one, and only the last reader in the list remains in the map.
        for (ValueReader valueReader : (List<ValueReader>) this.processorOrder) {
            this.processorsByName.put(valueReader.getClass().getName(), valueReader);
        }
    }

    public final Object dispatch(Intent intent) {
        if (intent == null) {
            return null;
        }
        String stringExtra = intent.getStringExtra("leb_ipc_processor_name");
        Bundle bundleExtra = intent.getBundleExtra("leb_ipc_bundle");
        // Returns null before any lookup unless both extras are present and the name is non-empty.
        if (stringExtra == null || stringExtra.length() == 0 || bundleExtra == null) {
            return null;
        }
        // An unknown name is loaded and cached once. A name that fails to load, or is not a
        // ValueReader, is not cached, so it is tried again on each call and dispatch returns null.
        if (!this.processorsByName.containsKey(stringExtra)) {
            try {
                // Only value readers named by the intent are instantiated
                Class<?> processorClass = Class.forName(stringExtra, false, IpcDispatcher.class.getClassLoader());
                if (ValueReader.class.isAssignableFrom(processorClass)) {
                    this.processorsByName.put(stringExtra, (ValueReader) processorClass.newInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ValueReader valueReader = (ValueReader) this.processorsByName.get(stringExtra);
        if (valueReader == null) {
            return null;
        }
        try {
            // Any exception from the cast or from read is printed and becomes a null result.
            return ((BundleValueReader) valueReader).read(bundleExtra);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the name to processorOrder once and returns the list stored under it, creating an empty
     * list on first use. The returned list is the one held in the map, so adding entries to it
     * registers them.
     */
    public final synchronized List getOrCreateList(String str) {
        List list;
        if (!this.processorOrder.contains(str)) {
            this.processorOrder.add(str);
        }
        list = (List) this.processorsByName.get(str);
        if (list == null) {
            list = new ArrayList();
            this.processorsByName.put(str, list);
        }
        return list;
    }

    /**
     * Collects, in processorOrder order, every toClass of an entry whose fromClass accepts cls and
     * whose toClass is assignable to cls2. For example, an entry from Object to String matches cls
     * Integer and cls2 CharSequence.
     */
    public final synchronized ArrayList findCompatibleTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.processorOrder.iterator();
        while (it.hasNext()) {
            List<ConverterEntry> list = (List) this.processorsByName.get((String) it.next());
            if (list != null) {
                for (ConverterEntry converterEntry : list) {
                    // The contains check lists a target class only once, at its first position,
                    // even when several names or entries yield it.
                    if (converterEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(converterEntry.toClass) && !arrayList.contains(converterEntry.toClass)) {
                        arrayList.add(converterEntry.toClass);
                    }
                }
            }
        }
        return arrayList;
    }
}
