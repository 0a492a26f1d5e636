package app.cache.key;

import app.options.LoadOptions;

public interface CacheKeyFactory2 {
    String createKey(Object obj, LoadOptions loadOptions);
}
