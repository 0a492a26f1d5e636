/*
 * A plain holder of constant values. Callers read duration and crossFadeEnabled, and building one
 * has no side effects.
 */
package app.display

/**
 * Cross-fade settings for an image transition: duration in ms and whether the old image fades out too.
 * Every kind uses Glide's defaults (DrawableCrossFadeFactory.Builder: 300 ms, no cross-fade of the old
 * image).
 */
class DisplayPair(val kind: Int) {
    val duration: Int = 300
    val crossFadeEnabled: Boolean = false
}
