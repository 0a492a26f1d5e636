package app.comment2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.input.InputScope
import app.interaction.LaunchHelper

suspend fun refreshPageCacheAlt(inputScope: InputScope, context: Context, state: MutableState<Float>) {
   LaunchHelper.detectTaps(inputScope, null, null, FontSizeStepper(context, state, 1))
}
