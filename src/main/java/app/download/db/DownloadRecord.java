/*
 * A mutable data holder with no logic, one instance per row, whose public fields are read and
 * written directly.
 */
package app.download.db;

/**
 * One row of the "prdownloader" table: a download's id, source, target file and progress.
 */
public final class DownloadRecord {
    public int id;
    public String url;
    public String etag;
    public String dirPath;
    public String fileName;
    public long totalBytes;
    public long downloadedBytes;
    public long lastModifiedAt;
}
