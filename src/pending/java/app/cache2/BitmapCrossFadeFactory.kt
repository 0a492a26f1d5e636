package app.cache2

/** Cross-fade for bitmaps, over a drawable TransitionFactory. */
typealias BitmapCrossFadeFactory = com.bumptech.glide.request.transition.BitmapTransitionFactory
