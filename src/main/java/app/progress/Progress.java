/*
 * Immutable, serializable pair of byte counts; nothing here relates the two, and toString prints
 * both, e.g. Progress{currentBytes=5, totalBytes=10}.
 */
package app.progress;

import java.io.Serializable;

public final class Progress implements Serializable {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final String toString() {
        return "Progress{" +
                "currentBytes=" + currentBytes +
                ", totalBytes=" + totalBytes +
                '}';
    }
}
