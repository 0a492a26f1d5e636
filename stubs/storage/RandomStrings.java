package storage;

import android.os.ParcelFileDescriptor;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the file descriptor helpers of the EPUB library's zip reader (archive.ZipArchive):
 * seek and read on a ParcelFileDescriptor (one FileChannel over it, kept while the descriptor is),
 * and reads at a position that leave the descriptor's file position alone.
 */
public final class RandomStrings {
    private static final Map<ParcelFileDescriptor, FileChannel> channels =
            Collections.synchronizedMap(new WeakHashMap<>());

    private RandomStrings() {
    }

    private static FileChannel channel(ParcelFileDescriptor descriptor) {
        synchronized (channels) {
            FileChannel channel = channels.get(descriptor);
            if (channel == null) {
                channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
                channels.put(descriptor, channel);
            }
            return channel;
        }
    }

    /** Moves the descriptor's file position to offset. */
    public static void seek(ParcelFileDescriptor descriptor, long offset) throws IOException {
        channel(descriptor).position(offset);
    }

    /** Reads length bytes into buffer from the file position; fewer left throws EOFException. */
    public static void readFully(ParcelFileDescriptor descriptor, byte[] buffer, int length) throws IOException {
        FileChannel channel = channel(descriptor);
        ByteBuffer target = ByteBuffer.wrap(buffer, 0, length);
        while (target.hasRemaining()) {
            if (channel.read(target) < 0) {
                throw new EOFException();
            }
        }
    }

    /** Reads up to length bytes at position; -1 at the end of the file. */
    public static int readAt(ParcelFileDescriptor descriptor, long position, byte[] buffer, int offset, int length)
            throws IOException {
        return channel(descriptor).read(ByteBuffer.wrap(buffer, offset, length), position);
    }

    public static long size(ParcelFileDescriptor descriptor) throws IOException {
        return channel(descriptor).size();
    }
}
