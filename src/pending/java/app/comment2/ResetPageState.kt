package app.comment2

import app.input.InputScope
import app.interaction.LaunchHelper

suspend fun resetPageState(inputScope: InputScope) {
    LaunchHelper.detectTaps(inputScope, null, null, ColorUnitLambda)
}
