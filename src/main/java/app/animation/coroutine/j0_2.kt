@file:JvmName("j0_2")

package app.animation.coroutine

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The build's holder of material3 Surface for Java callers (its JVM name can't be spelled in
 * Java): the same parameters, defaults and changed/default bits, elevations in dp.
 */
@Composable
@JvmName("a")
fun a(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Float = 0f,
    shadowElevation: Float = 0f,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) = Surface(modifier, shape, color, contentColor, Dp(tonalElevation), Dp(shadowElevation), border, content)
