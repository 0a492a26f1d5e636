package epub;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the EPUB library's lazy resource provider: opens an archive entry by its name when a
 * LazyResource's data is first asked for.
 */
public interface LazyResourceProvider {
    InputStream getResourceStream(String href) throws IOException;
}
