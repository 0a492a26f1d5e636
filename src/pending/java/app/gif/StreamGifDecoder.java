/*
 * Decodes GIFs that arrive as an InputStream. The whole stream is read into memory, and the bytes,
 * wrapped in a ByteBuffer, go to the buffer-based GIF decoder. handles accepts a source only when
 * the options leave animation enabled and the header parsers report the GIF type.
 */
package app.gif;

import android.util.Log;

import androidx.core.view.m_2;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.loader.Options;
import app.loader.ResourceDecoder;

import app.resource.Resource;

import app.pool.ArrayPool;

public final class StreamGifDecoder implements ResourceDecoder {
    public final List parsers;
    public final ResourceDecoder byteDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(
            List parsers, BufferGifDecoder byteDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteDecoder = byteDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // Because the animation check comes first, the stream is never probed when animation is
        // disabled.
        return !(Boolean) options.getValue(GifOptions.DISABLE_ANIMATION)
               && m_2.b0(
                arrayPool, stream, parsers) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(
            Object source, int width, int height, Options options) throws IOException {
        byte[] data = inputStreamToBytes((InputStream) source);
        // A read failure gives null, and decode then returns null instead of throwing.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteDecoder.decode(byteBuffer, width, height, options);
    }

    private byte[] inputStreamToBytes(InputStream is) {
        // Reads take up to 16384 bytes each, so a 40000-byte stream needs at least three reads
        // before -1 ends the loop.
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            byte[] data = new byte[bufferSize];
            int nRead;
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            // The warning is written only when this tag is enabled at WARN level.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
