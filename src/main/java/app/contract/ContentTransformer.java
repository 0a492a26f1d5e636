package app.contract;

import app.loader.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * The type Content transformer.
 */
public interface ContentTransformer {
    /**
     * Builds a Resource from the source context under the given options.
     */
    Resource transform(Resource sourceContent, Options options);
}
