/*
 * Composes the download button as a Card with a transparent container and fully rounded corners.
 * Its content is CardContentLambda, given the book id, variant 3, the current context and
 * downloadState.
 */
package download

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.remember.CardContentLambda

/**
 * The read menu top bar's download button (MenuVisibilityLambda): a round transparent card whose
 * content is CardContentLambda variant 3, the download icon with the state indicator of
 * downloadState; a tap downloads the book bookGuid (BookDownloadAction).
 */
object BookDownloadButton {

    /** downloadCount is the menu's download count state; nothing in the tree writes it yet. */
    @JvmStatic
    @Composable
    fun show(bookGuid: String, downloadState: MutableState<*>, downloadCount: MutableState<*>) {
        val context = LocalContext.current
        // Compose limits a corner to half the shorter side, and 360dp exceeds that on any button,
        // so the card is drawn as a circle.
        Card(shape = RoundedCornerShape(360.dp), colors = CardDefaults.cardColors(containerColor = Color.Transparent)) {
            // The card's column scope, the current composer and change flags of 0 are passed
            // straight to the lambda.
            CardContentLambda(bookGuid, 3, context, downloadState).invoke(this, currentComposer, 0)
        }
    }
}
