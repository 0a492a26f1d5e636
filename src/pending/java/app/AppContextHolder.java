package app;

/**
 * app.core.AppContextHolder under the package some callers import it from; every member is the
 * inherited static one.
 */
public final class AppContextHolder extends app.core.AppContextHolder {
    private AppContextHolder() {
    }
}
