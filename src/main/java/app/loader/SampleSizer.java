/*
 * Glide Encoder that also reports a sample size from given Options.
 */
package app.loader;

import com.bumptech.glide.load.Encoder;

public interface SampleSizer extends Encoder {
    int getSampleSize(Options options);
}
