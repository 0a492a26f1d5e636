/*
 * Two flags reached through one static Settings. Both are false until assigned, and options is
 * final, so every caller reaches the same Options object.
 */
package app.theme;

/**
 * Process-wide switches set once by TelviNo.onCreate: the feature itself on, its extra options off.
 */
public final class AppSettingsHolder {
    public static final Settings settings = new Settings();

    private AppSettingsHolder() {
    }

    public static final class Settings {
        public boolean enabled;
        public final Options options = new Options();
    }

    public static final class Options {
        public boolean enabled;
    }
}
