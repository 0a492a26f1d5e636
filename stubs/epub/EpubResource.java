package epub;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the EPUB library's Resource: one file of the book. href is the archive entry name
 * while the archive is read, and the path relative to the package document (OPF) once
 * PackageDocumentReader has read it.
 */
public class EpubResource {
    public byte[] data;
    public String href;
    public MediaType mediaType;
    public String inputEncoding;
    public String id;

    public EpubResource(byte[] data, String href, MediaType mediaType) {
        this.data = data;
        this.href = href;
        this.mediaType = mediaType;
    }

    public byte[] getData() throws IOException {
        return data;
    }

    public InputStream getInputStream() throws IOException {
        byte[] bytes = getData();
        return new ByteArrayInputStream(bytes == null ? new byte[0] : bytes);
    }

    @Override
    public String toString() {
        return "Resource{href='" + href + "', mediaType=" + mediaType + "}";
    }
}
