/*
 * Four states a load can be in: succeeded, nothing more to load, failed, or still loading.
 */
package app.comment2;

public enum LoadState {
    Suc,
    NoMore,
    Error,
    Loading
}
