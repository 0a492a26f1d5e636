package app.widget

import app.draw.DrawScope

/** A node that draws when attached; AppDataUtils' instance just draws the content. */
interface DrawNode {
    fun DrawScope.onAttach()
}
