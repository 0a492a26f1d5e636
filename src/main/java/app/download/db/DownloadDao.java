/*
 * Persistence operations for download records keyed by an integer id.
 */
package app.download.db;

public interface DownloadDao {
    void updateProgress(int id, long bytesRead, long lastModifiedAt);

    void insertTask(DownloadRecord task);

    DownloadRecord getTask(int id);

    void remove(int id);
}
