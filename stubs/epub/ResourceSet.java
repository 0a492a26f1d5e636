package epub;

import java.util.HashMap;

/** Stand-in for the EPUB library's Resources: the book's resources by href. */
public final class ResourceSet {
    public final HashMap<String, EpubResource> resourceMap = new HashMap<>();

    public void add(EpubResource resource) {
        resourceMap.put(resource.href, resource);
    }

    public EpubResource getByHref(String href) {
        return href == null ? null : resourceMap.get(href);
    }
}
