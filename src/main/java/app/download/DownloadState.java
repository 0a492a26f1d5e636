/*
 * Lists the six states a book download can report in its status.
 */
package app.download;

public enum DownloadState {
    WAIT,
    START,
    PAUSE,
    CANCEL,
    ERROR,
    PROGRESS;

    DownloadState() {
    }
}
