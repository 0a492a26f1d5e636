/*
 * ByteReader over an InputStream that reads unsigned bytes and big-endian 16-bit values and skips
 * or bulk-reads bytes, throwing EndOfStreamException when a read finds no data.
 */
package app.loader;

import imageheader.ByteReader;
import imageheader.EndOfStreamException;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements ByteReader {
    public final InputStream stream;

    public StreamReader(InputStream inputStream) {
        this.stream = inputStream;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        if (byteCount < 0) {
            return 0L;
        }
        long remaining = byteCount;
        while (remaining > 0) {
            InputStream inputStream = this.stream;
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                // skip() made no progress: read a single byte to detect the end of the stream
                if (inputStream.read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skip;
            }
        }
        // Returns the count actually skipped: skip(10) on a stream with 4 bytes left gives 4, and
        // a negative count gives 0.
        return byteCount - remaining;
    }

    @Override
    public final int getUInt16() throws IOException {
        // The left call runs first, so the first byte is the high byte: bytes 0x12 then 0x34 give
        // 0x1234.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public final int read(byte[] buffer, int length) throws IOException {
        int totalRead = 0;
        int lastRead = 0;
        while (totalRead < length && (lastRead = this.stream.read(buffer, totalRead, length - totalRead)) != -1) {
            totalRead += lastRead;
        }
        // Throws only when the stream ends before any byte is read; a short read returns its
        // count, and a length of 0 returns 0.
        if (totalRead != 0 || lastRead != -1) {
            return totalRead;
        }
        throw new EndOfStreamException();
    }

    @Override
    public final short getUInt8() throws IOException {
        int read = this.stream.read();
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }
}
