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

    /** The navigation bar height in pixels (app helper; ReadMenu2 reads it below API 30). */
    @JvmStatic
    fun V(context: android.content.Context): Float = app.display.AppUtils.getNavigationBarHeight(context)

    /** The status bar height in pixels (app helper). */
    @JvmStatic
    fun Y(context: android.content.Context): Float = app.display.AppUtils.getStatusBarHeight(context)
}
