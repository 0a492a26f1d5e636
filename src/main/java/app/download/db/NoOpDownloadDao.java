/*
 * Every write and removal returns without doing anything. The store is never consulted for a saved
 * position.
 */
package app.download.db;

/**
 * The download store used while download records are not kept: nothing is written, and no
 * earlier record is ever found, so every download starts from the beginning.
 */
public final class NoOpDownloadDao implements DownloadDao {

    @Override
    public void updateProgress(int id, long bytesRead, long lastModifiedAt) {
    }

    @Override
    public void insertTask(DownloadRecord task) {
    }

    @Override
    public DownloadRecord getTask(int id) {
        // null is the "no saved record" answer, so a lookup by any id finds nothing.
        return null;
    }

    @Override
    public void remove(int id) {
    }
}
