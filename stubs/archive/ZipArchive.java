/*
 * Parses a zip's central directory from a ParcelFileDescriptor. entries() holds the descriptor's
 * lock, throws IllegalStateException once closed is set, and otherwise returns the map that
 * readEntries builds on the first call. readEntries scans the last 22 + 65535 bytes backward for
 * the end-record signature, then reads count records from the offset that record gives. It steps
 * 46 bytes plus the name, extra and comment lengths for each record and marks every entry with
 * flags 3.
 */
package archive;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

import storage.RandomStrings;

/**
 * Stand-in for the EPUB library's zip reader, which reads an archive through a
 * ParcelFileDescriptor (a file, or what a content Uri opens): the central directory gives the
 * entries; an entry's data is opened by the reader's zip source (app.result.contract
 * .ProxyAuthenticator kind 2), which checks the local header in the buffer header. Whoever holds
 * descriptor's lock may seek and read on it. Closing (ExportTask) is: under that lock set closed,
 * drop the cache and close the descriptor (source).
 */
public final class ZipArchive {
    public final ParcelFileDescriptor descriptor;
    public final String path;
    public final byte[] header = new byte[30];
    public boolean closed;
    public HashMap<String, ArchiveEntry> cache;

    public ZipArchive(File file) throws IOException {
        this(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), file.getPath());
    }

    public ZipArchive(ParcelFileDescriptor descriptor, String path) {
        this.descriptor = descriptor;
        this.path = path;
    }

    public ParcelFileDescriptor getSource() {
        return descriptor;
    }

    /** The entries by name, in archive order, read once. */
    public HashMap<String, ArchiveEntry> entries() throws IOException {
        synchronized (descriptor) {
            if (closed) {
                throw new IllegalStateException("Zip file closed: " + path);
            }
            if (cache == null) {
                cache = readEntries();
            }
            return cache;
        }
    }

    /** Reads the central directory (found through the end record within the last 64 KiB). */
    public HashMap<String, ArchiveEntry> readEntries() throws IOException {
        synchronized (descriptor) {
            long size = RandomStrings.size(descriptor);
            int tailLength = (int) Math.min(size, 22 + 65535);
            byte[] tail = new byte[tailLength];
            RandomStrings.seek(descriptor, size - tailLength);
            RandomStrings.readFully(descriptor, tail, tailLength);
            int end = -1;
            for (int i = tailLength - 22; i >= 0; i--) {
                if (readIntLe(tail, i) == 0x06054b50) {
                    end = i;
                    break;
                }
            }
            if (end < 0) {
                throw new ArchiveException("End of central directory not found: " + path);
            }
            int count = readShortLe(tail, end + 10);
            byte[] directory = new byte[readIntLe(tail, end + 12)];
            RandomStrings.seek(descriptor, readIntLe(tail, end + 16) & 0xffffffffL);
            RandomStrings.readFully(descriptor, directory, directory.length);
            LinkedHashMap<String, ArchiveEntry> entries = new LinkedHashMap<>();
            int p = 0;
            for (int n = 0; n < count; n++) {
                if (readIntLe(directory, p) != 0x02014b50) {
                    throw new ArchiveException("Wrong Central Directory signature: " + path);
                }
                ArchiveEntry entry = new ArchiveEntry();
                entry.compressionMethod = (short) readShortLe(directory, p + 10);
                entry.compressedSize = readIntLe(directory, p + 20);
                entry.size = readIntLe(directory, p + 24);
                entry.nameLength = readShortLe(directory, p + 28);
                entry.localHeaderOffset = readIntLe(directory, p + 42) & 0xffffffffL;
                entry.name = new String(directory, p + 46, entry.nameLength, StandardCharsets.UTF_8);
                entry.flags = 1 | 2;
                entries.put(entry.name, entry);
                p += 46 + entry.nameLength + readShortLe(directory, p + 30) + readShortLe(directory, p + 32);
            }
            return entries;
        }
    }

    /** The unsigned little-endian 16-bit value at offset. */
    public static int readShortLe(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8;
    }

    /** The little-endian 32-bit value at offset. */
    public static int readIntLe(byte[] bytes, int offset) {
        return readShortLe(bytes, offset) | readShortLe(bytes, offset + 2) << 16;
    }
}
