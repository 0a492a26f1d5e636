/*
 * Glide cache key made of option-to-value pairs: equality and hashing come from the map, and the
 * disk cache key digests each entry through its option's DigestUpdater.
 */
package app.loader;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            SimpleArrayMap map = this.values;
            if (i >= map.size()) {
                return;
            }
            Option option = (Option) map.keyAt(i);
            Object value = this.values.valueAt(i);
            DigestUpdater updater = option.callback;
            // Key bytes are encoded once per Option and reused on later digests; entries are fed
            // in map index order.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.updateDigest(option.keyBytes, value, messageDigest);
            i++;
        }
    }

    public final Object getValue(Option option) {
        SimpleArrayMap map = this.values;
        // containsKey separates an explicit null from an absent option: a stored null returns
        // null, while an absent option returns its own default value.
        return map.containsKey(option) ? map.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
