package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.format.ContentFormatter;
import app.resource.Registry;
import app.resource.RegistryEntry;
import app.store.EntryStore;

public final class ModelRegistry {
    public static final Registry defaultRegistry;
    public final EntryStore entries = new EntryStore();
    public final AtomicReference lastResult = new AtomicReference();

    static {
        Class<Object> cls = Object.class;
        defaultRegistry = new Registry(cls, cls, cls, Collections.singletonList(new RegistryEntry(cls, cls, cls, Collections.emptyList(), new ContentFormatter(), null)), null);
    }
}
