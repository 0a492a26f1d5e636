package app.result.contract;

import android.content.Intent;

import androidx.activity.k_2;
import androidx.activity.result.ActivityResult;
import androidx.core.view.m_2;

/**
 * The input intent is launched unchanged, and the result code and data come back wrapped as an
 * ActivityResult.
 */
public final class IntentPassthroughContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(k_2 context, Object obj) {
        Intent intent = (Intent) obj;
        m_2.z(context, "context");
        m_2.z(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        return new ActivityResult(intent, i);
    }
}
