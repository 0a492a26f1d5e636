package epub;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the EPUB library's TableOfContents: the top-level entries, each with its children. */
public final class NavMap {
    public final List<TocReference> references;

    public NavMap(List<TocReference> references) {
        this.references = references == null ? new ArrayList<>() : references;
    }

    /** Every entry, parents before their children, in document order. */
    public List<TocReference> getAllReferences() {
        List<TocReference> all = new ArrayList<>();
        addAll(references, all);
        return all;
    }

    private static void addAll(List<TocReference> references, List<TocReference> all) {
        for (TocReference reference : references) {
            all.add(reference);
            addAll(reference.children, all);
        }
    }

    @Override
    public String toString() {
        return "NavMap" + references;
    }
}
