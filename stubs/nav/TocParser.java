package nav;

import epub.EpubBook;
import epub.PackageDocumentReader;
import epub.TocReference;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the EPUB library's EPUB 3 navigation document reader: one li of the toc nav's ol
 * (its a or span, and its nested ol) becomes a table of contents entry.
 */
public final class TocParser {
    public static final String TAG = "TocParser";

    private TocParser() {
    }

    /** The entry of this li; its link is resolved against the navigation document's href. */
    public static TocReference parseNavItem(Element item, EpubBook book) {
        String navHref = book.navigation.tocResource == null ? "" : book.navigation.tocResource.href;
        String title = null;
        String link = null;
        boolean labelled = false;
        Element list = null;
        for (Node node = item.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element child = (Element) node;
            String name = PackageDocumentReader.localName(child);
            if (!labelled && (name.equals("a") || name.equals("span"))) {
                labelled = true;
                title = PackageDocumentReader.blankToNull(child.getTextContent());
                link = name.equals("a") ? child.getAttribute("href") : null;
            } else if (name.equals("ol")) {
                list = child;
            }
        }
        TocReference reference = PackageDocumentReader.reference(title, navHref, link);
        if (list != null) {
            for (Node node = list.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element && "li".equals(PackageDocumentReader.localName(node))) {
                    reference.children.add(parseNavItem((Element) node, book));
                }
            }
        }
        return reference;
    }
}
