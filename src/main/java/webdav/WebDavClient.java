/*
 * Builds WebDAV requests by hand on an OkHttpClient: exists sends a PROPFIND with a minimal XML
 * body and maps the reply status to true, false or an exception.
 */
package webdav;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A WebDAV client over OkHttp. Credentials go on httpClient (see BasicAuthCredentials); requests
 * are plain HTTP with the WebDAV methods.
 */
public final class WebDavClient {
    private static final MediaType XML = MediaType.get("text/xml; charset=utf-8");
    /**
     * The body asks only for resourcetype, so the server's answer stays small.
     */
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<d:propfind xmlns:d=\"DAV:\"><d:prop><d:resourcetype/></d:prop></d:propfind>";

    /**
     * Public and replaceable, so a caller can put in a client set up with an authenticator before
     * calling exists.
     */
    public OkHttpClient httpClient;

    public WebDavClient() {
        this.httpClient = new OkHttpClient();
    }

    /**
     * Whether a resource or collection exists at url: a PROPFIND of depth 0 answered with a
     * success status (207 Multi-Status) means yes, 404 means no. Any other status (wrong
     * credentials, no WebDAV) throws.
     */
    public boolean exists(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .header("Depth", "0")
                .method("PROPFIND", RequestBody.create(PROPFIND_BODY, XML))
                .build();
        // try-with-resources closes the response on every path, including the throw; isSuccessful
        // covers any 2xx status.
        try (Response response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                return true;
            }
            if (response.code() == 404) {
                return false;
            }
            throw new IOException("WebDAV " + response.code() + " " + response.message() + " (" + url + ")");
        }
    }
}
