/*
 * Glide bitmap transition options with a settable factory property; the setter forwards a non-null
 * factory to transition().
 */
package app.transition

import android.graphics.Bitmap

/** Glide transition options for bitmap requests; setting `factory` makes it the transition used. */
class TransitionOptions : com.bumptech.glide.TransitionOptions<TransitionOptions, Bitmap>() {
    var factory: com.bumptech.glide.request.transition.TransitionFactory<in Bitmap>? = null
        set(value) {
            field = value
            // Setting null only clears the field; the transition set earlier stays in effect.
            if (value != null) {
                transition(value)
            }
        }
}
