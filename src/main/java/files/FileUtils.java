/*
 * Static-only forwarder whose writeBytes hands the bytes and target file straight to
 * CommonUtils.writeBytesToFile.
 */
package files;

import java.io.File;

import app.util.CommonUtils;

/** File writes under the name the interface test uses. */
public final class FileUtils {
    private FileUtils() {
    }

    public static void writeBytes(byte[] bytes, File file) {
        CommonUtils.writeBytesToFile(bytes, file);
    }
}
