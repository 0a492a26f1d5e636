/*
 * Base for launch contracts: subclasses build an Intent from an input and parse a result code plus
 * returned Intent, while getSynchronousResult returns null by default, so nothing is answered
 * without a launch.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(Context context, Object obj);

    public ProxyAuthenticator getSynchronousResult(Context context, Object obj) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(Intent intent, int i);
}
