package app.coroutine;

import app.comment2.ButtonContent;
import app.compose.LambdaHolder;
import app.lambda.ToastUtils;

/**
 * Built once when the class loads, so every user shares this same holder instead of wrapping the
 * lambda again.
 */
public abstract class ThemeKeys {
    public static final LambdaHolder THEME_SETTING = ToastUtils.wrapLambda(477228913, ButtonContent.outlined, false);
}
