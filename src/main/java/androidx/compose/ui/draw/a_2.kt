package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The build's merged holder of Compose draw modifiers (not a library class). Java callers reach
 * here the members whose JVM names Java can't spell; each hands on to the library.
 */
object a_2 {

    /** Modifier.shadow(elevation.dp, shape, clip), ambient and spot colors default; a set bit 4 of mask leaves clip at its default (elevation > 0). */
    @JvmStatic
    fun g(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, mask: Int): Modifier =
        modifier.shadow(elevation.dp, shape, if (mask and 4 != 0) elevation > 0f else clip)
}
