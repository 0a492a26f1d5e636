/*
 * Glide cache Key that transforms a resource to a target width and height.
 */
package app.loader;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int width, int height);
}
