/*
 * Wraps an iterator as an Enumeration and passes each call straight through.
 */
package archive;

import java.util.Enumeration;
import java.util.Iterator;

/** Stand-in for the EPUB library's enumeration of a ZipArchive's entries (as ZipFile.entries()). */
public final class ArchiveEnumeration implements Enumeration<Object> {
    private final Iterator<?> iterator;

    public ArchiveEnumeration(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }

    @Override
    public Object nextElement() {
        return iterator.next();
    }
}
