package epub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EPUB library's Spine: the reading order of the book's documents, and the table
 * of contents document (the NCX, or for EPUB 3 the navigation document).
 */
public final class Spine {
    public final List<EpubResource> items = new ArrayList<>();
    public EpubResource tocResource;
}
