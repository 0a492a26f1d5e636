/*
 * IOException subclass carrying only a message.
 */
package archive;

import java.io.IOException;

/** Stand-in for the EPUB library's zip format error. */
public class ArchiveException extends IOException {
    public ArchiveException(String message) {
        super(message);
    }
}
