package epub;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the EPUB library's package document (OPF) reader and its XML helpers. read() takes
 * the resources by archive entry name, makes their hrefs relative to the OPF's folder, and fills the
 * book from the OPF: its version, the manifest (ids, media types), the spine (reading order, the
 * NCX named by its toc attribute, or for EPUB 3 the navigation document) and the cover image.
 */
public final class PackageDocumentReader {

    private PackageDocumentReader() {
    }

    public static void read(EpubResource opf, EpubBook book, ResourceSet resources) throws Exception {
        Element pkg = getAsDocument(opf).getDocumentElement();
        book.version = pkg.getAttribute("version");
        String base = opf.href.substring(0, opf.href.lastIndexOf('/') + 1);
        ResourceSet fixed = new ResourceSet();
        for (EpubResource resource : resources.resourceMap.values()) {
            if (!base.isEmpty() && resource.href.startsWith(base)) {
                resource.href = resource.href.substring(base.length());
            }
            fixed.add(resource);
        }
        book.resources = fixed;

        HashMap<String, EpubResource> byId = new HashMap<>();
        EpubResource nav = null;
        EpubResource cover = null;
        for (Element item : elements(pkg, "item")) {
            EpubResource resource = fixed.getByHref(resolve("", item.getAttribute("href")));
            if (resource == null) {
                continue;
            }
            resource.id = item.getAttribute("id");
            byId.put(resource.id, resource);
            MediaType type = MediaTypes.getMediaTypeByName(item.getAttribute("media-type"));
            if (type != null) {
                resource.mediaType = type;
            }
            String properties = " " + item.getAttribute("properties") + " ";
            if (properties.contains(" nav ")) {
                nav = resource;
            }
            if (properties.contains(" cover-image ")) {
                cover = resource;
            }
        }
        for (Element meta : elements(pkg, "meta")) {
            EpubResource named = byId.get(meta.getAttribute("content"));
            if (cover == null && "cover".equals(meta.getAttribute("name")) && named != null
                    && named.mediaType != null && named.mediaType.name.startsWith("image/")) {
                cover = named;
            }
        }
        book.coverImage = cover;

        List<Element> spines = elements(pkg, "spine");
        if (!spines.isEmpty()) {
            book.navigation.tocResource = byId.get(spines.get(0).getAttribute("toc"));
            for (Element itemref : elements(spines.get(0), "itemref")) {
                EpubResource resource = byId.get(itemref.getAttribute("idref"));
                if (resource != null) {
                    book.navigation.items.add(resource);
                }
            }
        }
        if (book.navigation.tocResource == null) {
            for (EpubResource resource : fixed.resourceMap.values()) {
                if (resource.mediaType == MediaTypes.NCX) {
                    book.navigation.tocResource = resource;
                    break;
                }
            }
        }
        if (book.version.startsWith("3.") && nav != null) {
            book.navigation.tocResource = nav;
        }
    }

    /** The resource parsed as namespace-aware XML; DTDs it names are not fetched. */
    public static Document getAsDocument(EpubResource resource) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setValidating(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        InputSource source = new InputSource(new ByteArrayInputStream(resource.getData()));
        if (resource.inputEncoding != null) {
            source.setEncoding(resource.inputEncoding);
        }
        return builder.parse(source);
    }

    /** The elements of this local name below parent, whatever their namespace prefix. */
    public static List<Element> elements(Element parent, String localName) {
        NodeList nodes = parent.getElementsByTagNameNS("*", localName);
        List<Element> list = new ArrayList<>(nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    /** The first child element of this local name; null when there is none. */
    public static Element child(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName.equals(localName(node))) {
                return (Element) node;
            }
        }
        return null;
    }

    public static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    /** The trimmed text, or null when it is blank. */
    public static String blankToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    /**
     * A link of the document at documentHref as a path beside the OPF: percent escapes decoded,
     * fragment dropped, "." and ".." resolved. "Text/c1.xhtml" with "../Images/a.png" gives
     * "Images/a.png".
     */
    public static String resolve(String documentHref, String link) {
        int hash = link.indexOf('#');
        String path = hash >= 0 ? link.substring(0, hash) : link;
        try {
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            // a malformed escape stays as written
        }
        path = documentHref.substring(0, documentHref.lastIndexOf('/') + 1) + path;
        Deque<String> parts = new ArrayDeque<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.removeLast();
                }
            } else {
                parts.addLast(part);
            }
        }
        return String.join("/", parts);
    }

    /** A table of contents entry for a link of the document at documentHref (no link: no url). */
    public static TocReference reference(String title, String documentHref, String link) {
        if (link == null || link.trim().isEmpty()) {
            return new TocReference(title, null, null);
        }
        int hash = link.indexOf('#');
        return new TocReference(title, resolve(documentHref, link.trim()), hash >= 0 ? link.substring(hash + 1) : null);
    }
}
