/*
 * Reads an image's orientation from a rewindable file descriptor with a Glide header parser,
 * buffering reads through an ArrayPool-backed stream.
 */
package app.loader;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class FileDescriptorDecoder implements Decoder {
    public final ParcelFileDescriptorRewinder fileSource;
    public final ArrayPool pool;

    public FileDescriptorDecoder(ParcelFileDescriptorRewinder fileSource, ArrayPool pool) {
        this.fileSource = fileSource;
        this.pool = pool;
    }

    @Override
    public final int decode(ImageHeaderParser parser) throws IOException {
        ArrayPool pool = this.pool;
        ParcelFileDescriptorRewinder fileSource = this.fileSource;
        RecyclableBufferedInputStream stream = null;
        int result;
        try {
            // rewindAndGet puts the descriptor back at its start, so parsing begins at the first
            // byte whatever an earlier reader consumed.
            stream = new RecyclableBufferedInputStream(new FileInputStream(fileSource.rewindAndGet().getFileDescriptor()), pool);
            result = parser.getOrientation(stream, pool);
        } catch (Throwable th) {
            // Release the stream and rewind the descriptor even when parsing fails
            if (stream != null) {
                stream.release();
            }
            fileSource.rewindAndGet();
            throw th;
        }
        stream.release();
        // Rewinding after parsing leaves the descriptor at its start for the next reader, and
        // release returns the stream's buffer to the pool.
        fileSource.rewindAndGet();
        return result;
    }
}
