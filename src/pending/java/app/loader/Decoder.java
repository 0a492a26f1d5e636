package app.loader;

import java.io.IOException;

/**
 * Feeds some input to a HeaderParser and returns the parser's int result.
 */
public interface Decoder {
    int decode(HeaderParser parser) throws IOException;
}
