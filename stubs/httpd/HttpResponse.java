package httpd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NanoHTTPD's Response (see HttpServer): status, content type and the body bytes,
 * sent with a Content-Length.
 */
public final class HttpResponse {
    public final HttpStatus status;
    public final String mimeType;
    public final byte[] data;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpResponse(HttpStatus status, String mimeType, byte[] data) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
    }
}
