package zipentry;

import java.util.zip.ZipEntry;

import archive.ArchiveEntry;

/**
 * Stand-in for the EPUB library's zip entry wrapper: target is a java.util.zip.ZipEntry (of a
 * ZipFile) or an archive.ArchiveEntry (of a ZipArchive), as the reader's zip source takes it.
 */
public final class ZipEntryWrapper {
    public final Object target;

    public ZipEntryWrapper(Object target) {
        this.target = target;
    }

    public void checkValid() {
        if (!(target instanceof ZipEntry) && !(target instanceof ArchiveEntry)) {
            throw new RuntimeException("使用了不支持的类");
        }
    }
}
