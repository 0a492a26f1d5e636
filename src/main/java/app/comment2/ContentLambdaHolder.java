/*
 * Wraps ButtonContent.filled once in a static ComposableLambda with a fixed key, so all callers
 * share one instance.
 */
package app.comment2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdaHolder {
    public static final ComposableLambda buttonContent = ComposableLambdaKt.composableLambdaInstance(-1104835888, false, ButtonContent.filled);
}
