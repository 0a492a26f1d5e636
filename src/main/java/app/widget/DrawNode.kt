/*
 * Implementers draw in onAttach, which is a DrawScope extension, so it can only be called with a
 * DrawScope receiver.
 */
package app.widget

import androidx.compose.ui.graphics.drawscope.DrawScope

/** A node that draws when attached; AppDataUtils' instance just draws the content. */
interface DrawNode {
    fun DrawScope.onAttach()
}
