/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only object, and it has no
 * fields.
 */
package app.store;

/**
 * The app globals' companion (TelviNo.Companion) as some decompiled callers name it: they only
 * read INSTANCE before using TelviNo's statics, so it carries no state.
 */
public final class StoreModule {
    public static final StoreModule INSTANCE = new StoreModule();

    private StoreModule() {
    }
}
