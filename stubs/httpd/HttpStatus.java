package httpd;

/**
 * Stand-in for NanoHTTPD's Response.Status (see HttpServer): the HTTP status codes with their
 * reason phrases.
 */
public enum HttpStatus {
    OK(200, "OK"),
    CREATED(201, "Created"),
    NO_CONTENT(204, "No Content"),
    BAD_REQUEST(400, "Bad Request"),
    UNAUTHORIZED(401, "Unauthorized"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    METHOD_NOT_ALLOWED(405, "Method Not Allowed"),
    INTERNAL_ERROR(500, "Internal Server Error");

    public final int code;
    public final String description;

    HttpStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
