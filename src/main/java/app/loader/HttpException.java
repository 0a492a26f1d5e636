/*
 * IOException whose message appends the status code, e.g. "Gone" with 410 becomes "Gone, status
 * code: 410".
 */
package app.loader;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(String message, IOException cause, int statusCode) {
        super(message + ", status code: " + statusCode, cause);
    }

    private static final long serialVersionUID = 1;
}
