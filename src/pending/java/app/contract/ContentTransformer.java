package app.contract;

import app.loader.Options;
import resource.ApplyContext;

/**
 * The type Content transformer.
 */
public interface ContentTransformer {
    /**
     * Builds an ApplyContext from the source context under the given options.
     */
    ApplyContext transform(ApplyContext sourceContent, Options options);
}
