package toc;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import epub.EpubBook;
import epub.EpubResource;
import epub.MediaTypes;
import epub.NavMap;
import epub.PackageDocumentReader;
import epub.TocReference;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the EPUB library's NCX reader (the EPUB 2 table of contents): the navMap's navPoints,
 * nested, each with its navLabel text and content src, become the book's tableOfContents.
 */
public final class TocUtils {
    public static final String TAG = "TocUtils";

    private TocUtils() {
    }

    /** Reads the NCX the spine names (or the first NCX of the book); failures are only logged. */
    public static void readNcxToc(EpubBook book) {
        EpubResource ncx = book.navigation.tocResource;
        if (ncx == null || (ncx.mediaType != MediaTypes.NCX && !ncx.href.endsWith(".ncx"))) {
            ncx = null;
            for (EpubResource resource : book.resources.resourceMap.values()) {
                if (resource.mediaType == MediaTypes.NCX) {
                    ncx = resource;
                    break;
                }
            }
        }
        if (ncx == null) {
            Log.e(TAG, "Book does not contain an NCX table of contents");
            return;
        }
        try {
            Element root = PackageDocumentReader.getAsDocument(ncx).getDocumentElement();
            Element navMap = PackageDocumentReader.child(root, "navMap");
            book.tableOfContents = new NavMap(navMap == null ? null : readNavPoints(navMap, ncx.href));
        } catch (Exception e) {
            Log.e(TAG, "error reading NCX " + ncx.href, e);
        }
    }

    private static List<TocReference> readNavPoints(Element parent, String ncxHref) {
        List<TocReference> references = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element) || !"navPoint".equals(PackageDocumentReader.localName(node))) {
                continue;
            }
            Element point = (Element) node;
            Element label = PackageDocumentReader.child(point, "navLabel");
            Element text = label == null ? null : PackageDocumentReader.child(label, "text");
            Element content = PackageDocumentReader.child(point, "content");
            TocReference reference = PackageDocumentReader.reference(
                    text == null ? null : PackageDocumentReader.blankToNull(text.getTextContent()), ncxHref,
                    content == null ? null : content.getAttribute("src"));
            reference.children.addAll(readNavPoints(point, ncxHref));
            references.add(reference);
        }
        return references;
    }
}
