/*
 * Reads a bounded range of a descriptor through RandomStrings.readAt and keeps its own position
 * and remaining count; a negative length means no bound.
 */
package archive;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import storage.RandomStrings;

/**
 * Stand-in for the EPUB library's stream of one entry's stored bytes: length bytes from offset of
 * the descriptor (-1: up to the end of the file), read at their position so that several streams
 * of one archive can be read at once.
 */
public final class ArchiveStream extends InputStream {
    private final ParcelFileDescriptor descriptor;
    private long position;
    private long remaining;

    public ArchiveStream(ParcelFileDescriptor descriptor, long offset, long length) {
        this.descriptor = descriptor;
        this.position = offset;
        this.remaining = length < 0 ? Long.MAX_VALUE : length;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (remaining <= 0) {
            return -1;
        }
        int read = RandomStrings.readAt(descriptor, position, buffer, offset, (int) Math.min(length, remaining));
        if (read > 0) {
            position += read;
            remaining -= read;
        }
        return read;
    }
}
