/*
 * A stateless singleton: its one instance is made when the class loads, and the private
 * constructor allows no other.
 */
package store;

/**
 * The app globals' companion (TelviNo.Companion) as some decompiled callers name it: they only
 * read instance before using TelviNo's statics, so it carries no state.
 */
public final class DatabaseCompanion {
    public static final DatabaseCompanion instance = new DatabaseCompanion();

    private DatabaseCompanion() {
    }
}
