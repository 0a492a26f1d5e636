package g9

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The build's merged holder of Compose foundation calls. Java callers reach here the members
 * whose JVM names Java can't spell (Dp parameters); each hands on to the library.
 */
object b_2 {

    /** Modifier.padding(start, top, end, bottom) in dp; a set bit of mask (1 start, 2 top, 4 end, 8 bottom) leaves that side at its default 0. */
    @JvmStatic
    fun G(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp
        )

    /** Modifier.padding(all) in dp, every side the same. */
    @JvmStatic
    fun E(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(start, top, end, bottom) in dp. */
    @JvmStatic
    fun F(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
