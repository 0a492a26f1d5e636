/*
 * Base of the download tasks: keeps the book guid and a state that begins as CANCEL; subclasses
 * supply pause and start.
 */
package app.download;

import com.qualeren.telvino.five.TelviNo;

public abstract class BookTask {
    public final String guid;

    public DownloadState state;

    public BookTask(TelviNo mBaseActivity, String host, String guid) {
        this.guid = guid;
        this.state = DownloadState.CANCEL;
    }

    public abstract void pause();

    public abstract void start();
}
