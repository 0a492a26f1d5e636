package app.loader;

import imageheader.PooledInputStream;

import java.io.FileInputStream;
import java.io.IOException;

import pool.BufferPool;

/**
 * Runs a header parser over a pooled stream opened on the source's file descriptor, borrowing
 * buffers from the pool.
 */
public final class FileDescriptorDecoder implements Decoder {
    public final com.bumptech.glide.load.data.m_2 fileSource;
    public final BufferPool pool;

    public FileDescriptorDecoder(com.bumptech.glide.load.data.m_2 fileSource, BufferPool pool) {
        this.fileSource = fileSource;
        this.pool = pool;
    }

    @Override
    public final int decode(HeaderParser parser) throws IOException {
        BufferPool pool = this.pool;
        com.bumptech.glide.load.data.m_2 fileSource = this.fileSource;
        PooledInputStream stream = null;
        int result;
        try {
            // If opening throws, stream is still null, so only c() runs before rethrowing.
            stream = new PooledInputStream(new FileInputStream(fileSource.c().getFileDescriptor()), pool);
            result = parser.parse(stream, pool);
        } catch (Throwable th) {
            // Release the stream and rewind the descriptor even when parsing fails
            if (stream != null) {
                stream.release();
            }
            fileSource.c();
            throw th;
        }
        // The success path repeats the cleanup order: release the stream first, then call c().
        stream.release();
        fileSource.c();
        return result;
    }
}
