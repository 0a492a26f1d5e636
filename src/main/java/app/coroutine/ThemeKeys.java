/*
 * Holds one shared composable lambda wrapping ButtonContent.outlined, created once with a fixed
 * key and the tracked flag false.
 */
package app.coroutine;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.comment2.ButtonContent;

public abstract class ThemeKeys {
    public static final ComposableLambda THEME_SETTING = ComposableLambdaKt.composableLambdaInstance(477228913, false, ButtonContent.outlined);
}
