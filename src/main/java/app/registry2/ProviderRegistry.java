/*
 * Maps each key a provider reports to that provider, so a later provider with the same key
 * replaces the earlier one. The registry reports no keys of its own.
 */
package app.registry2;

import java.util.HashMap;

public final class ProviderRegistry implements NamedProvider {
    public final HashMap providers = new HashMap<>();

    public final void register(NamedProvider provider) {
        // Any registry, this one included, is refused with IllegalArgumentException before any key
        // is stored.
        if (provider instanceof ProviderRegistry) {
            throw new IllegalArgumentException();
        }
        for (String k : provider.keys()) {
            providers.put(k, provider);
        }
    }

    @Override
    public final String[] keys() {
        return new String[0];
    }
}
