/*
 * Immutable pair of a data class and the SampleSizer registered for it.
 */
package app.registry;

import app.loader.SampleSizer;

public final class DecoderEntry {
    public final Class dataClass;
    public final SampleSizer decoder;

    public DecoderEntry(Class cls, SampleSizer sampleSizer) {
        this.dataClass = cls;
        this.decoder = sampleSizer;
    }
}
