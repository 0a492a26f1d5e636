/*
 * Passes a ready Intent straight through as the launch Intent and wraps the returned result code
 * and data unchanged in an ActivityResult; it keeps the base class's null synchronous result, so
 * every input is launched.
 */
package app.result.contract;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import kotlin.jvm.internal.Intrinsics;

public final class IntentPassthroughContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        return new ActivityResult(i, intent);
    }
}
