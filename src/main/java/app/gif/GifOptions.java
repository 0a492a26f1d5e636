/*
 * Declares two loading options keyed by Glide's GIF option names: one turns animation off and
 * defaults to false, and the other sets the decode format and defaults to DecodeFormat.DEFAULT.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;

import app.loader.Option;

public abstract class GifOptions {
    public static final Option DISABLE_ANIMATION =
            Option.of(false, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");

    public static final Option DECODE_FORMAT =
            Option.of(
                    DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
}
