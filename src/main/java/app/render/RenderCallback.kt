/*
 * Reports whether it is enabled and decides, for each ModifierPair, whether to skip it.
 */
package app.render

import app.modifier.ModifierPair

interface RenderCallback {
    val isEnabled: Boolean
    fun shouldSkip(pair: ModifierPair): Boolean
}
