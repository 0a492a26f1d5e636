/*
 * Plain data holder for one central-directory record.
 */
package archive;

/**
 * Stand-in for the EPUB library's zip entry (one central directory record). flags tells which sizes
 * are known: 1 size, 2 compressedSize. The sizes are the unsigned 32-bit values of the record.
 */
public final class ArchiveEntry {
    public String name;
    public int flags;
    public long localHeaderOffset;
    public short compressionMethod;
    public int nameLength;
    public int size;
    public int compressedSize;

    @Override
    public String toString() {
        return name;
    }
}
