/*
 * Immutable pair of a data class and the Encoder registered for it.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry {
    public final Class dataClass;
    public final Encoder encoder;

    public EncoderEntry(Class cls, Encoder encoder) {
        this.dataClass = cls;
        this.encoder = encoder;
    }
}
