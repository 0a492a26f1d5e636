/*
 * Exposes one static IpcDispatcher instance, created once with the argument 1 when the class
 * loads.
 */
package app.bundle;

import app.registry.IpcDispatcher;

public abstract class BundleReaders {
    public static final IpcDispatcher READER = new IpcDispatcher(1);
}
