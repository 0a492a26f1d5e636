package epub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EPUB library's TOCReference: one entry of the table of contents. name is its
 * title (null when it has none), url the referenced document's path relative to the package
 * document without the fragment, fragmentId the part after '#'.
 */
public final class TocReference {
    public final String name;
    public final String url;
    public final String fragmentId;
    public final List<TocReference> children = new ArrayList<>();

    public TocReference(String name, String url, String fragmentId) {
        this.name = name;
        this.url = url;
        this.fragmentId = fragmentId;
    }

    @Override
    public String toString() {
        return name + " -> " + url + (fragmentId == null ? "" : "#" + fragmentId)
                + (children.isEmpty() ? "" : " " + children);
    }
}
