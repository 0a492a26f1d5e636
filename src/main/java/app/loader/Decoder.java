/*
 * Reads one int from an image source through a Glide header parser.
 */
package app.loader;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface Decoder {
    int decode(ImageHeaderParser parser) throws IOException;
}
