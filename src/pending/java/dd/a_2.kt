package dd

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * The build's merged holder; here the Compose foundation call whose JVM name Java can't spell.
 */
object a_2 {

    /** Modifier.clickable(onClick = onClick), enabled, no label or role. */
    @JvmStatic
    fun z(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
