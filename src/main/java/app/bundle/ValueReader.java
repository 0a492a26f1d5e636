/*
 * Callback that extracts one event's value from a Bundle.
 */
package app.bundle;

import android.os.Bundle;

/**
 * Reads the value that an IPC event carries in its bundle (IpcDispatcher keeps one per class name).
 */
public interface ValueReader {
    Object read(Bundle bundle);
}
