package httpd;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for NanoHTTPD's HTTP session (see HttpServer): one parsed request. uri is the decoded
 * path without the query; headers have lower-case names; parms holds the query parameters; body
 * is the request body (Content-Length bytes, empty when there is none).
 */
public final class HttpSession {
    public String method;
    public String uri;
    public String queryString;
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> parms = new HashMap<>();
    public byte[] body = new byte[0];
    public String remoteAddress;
}
