/*
 * Holds one atomic reference, initially null, next to an unlocked coroutine mutex; both are public
 * fields.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class LoadState {
    public final AtomicReference reference = new AtomicReference(null);
    public final Mutex lock = MutexKt.Mutex(false);
}
