/*
 * Carries one public raw Map field, entries, and defines no behavior.
 */
package app.progress;

import java.util.Map;

public final class ProgressRegistry {
    public Map entries;
}
