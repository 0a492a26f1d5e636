package epub;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the EPUB library's Book, as the app's EPUB reader (EpubParser.readEpub) fills it:
 * version from the package document, navigation (the spine and its table of contents document),
 * tableOfContents (from the EPUB 3 navigation document or the NCX), the resources and the cover.
 */
public final class EpubBook {
    public String version = "";
    public final Spine navigation = new Spine();
    public NavMap tableOfContents = new NavMap(null);
    public ResourceSet resources = new ResourceSet();
    public EpubResource coverImage;
    private List<TocReference> chapters;

    /** The cover image's bytes; an empty stream when the book names no cover image. */
    public InputStream getCover() throws IOException {
        return coverImage == null ? new ByteArrayInputStream(new byte[0]) : coverImage.getInputStream();
    }

    /**
     * The chapters in reading (spine) order: name is the title the table of contents gives the
     * document (its first entry for it), null for a document it does not name, which continues the
     * chapter before it; url is the document's path. Documents before the first named one (cover,
     * title page) are left out. Worked out once, on the first call.
     */
    public List<TocReference> getChapters() {
        if (chapters != null) {
            return chapters;
        }
        HashMap<String, String> titles = new HashMap<>();
        for (TocReference reference : tableOfContents.getAllReferences()) {
            if (reference.url != null && reference.name != null && !titles.containsKey(reference.url)) {
                titles.put(reference.url, reference.name);
            }
        }
        chapters = new ArrayList<>();
        for (EpubResource item : navigation.items) {
            String name = titles.get(item.href);
            if (name == null && chapters.isEmpty()) {
                continue;
            }
            chapters.add(new TocReference(name, item.href, null));
        }
        return chapters;
    }
}
