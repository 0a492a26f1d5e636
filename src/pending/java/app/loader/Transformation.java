package app.loader;

import resources.ApplyContext;

public interface Transformation extends ComposeScope {
    /**
     * Returns a resource transformed for the given target width and height.
     */
    ApplyContext transform(com.bumptech.glide.g_2 context, ApplyContext resource, int width, int height);
}
