/*
 * Wraps any non-null object as a Glide Key whose equality, hash code and disk cache bytes all come
 * from that object.
 */
package app.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * 对象键
 */
public final class ObjectKey implements Key {

    public final Object value;

    public ObjectKey(Object value) {
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest uses the value's toString() in Key.CHARSET, so two values with the same text
        // give the same disk cache bytes even when equals says they differ.
        messageDigest.update(value.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + value + "}";
    }
}
