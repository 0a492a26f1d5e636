package app.cache2

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** Glide's drawable cross-fade with the given duration (its constructor is protected). */
fun CrossFadeFactory(duration: Int, crossFadeEnabled: Boolean): DrawableCrossFadeFactory =
    DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFadeEnabled).build()
