/*
 * An immutable value holder: the three strings are set once in the constructor and read through
 * public final fields.
 */
package app.download3;

/**
 * What to download: the url, the directory to save into and the file name there.
 */
public final class DownloadRequest {
    public final String url;
    public final String savePath;
    public final String fileName;

    public DownloadRequest(String url, String savePath, String fileName) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
    }
}
