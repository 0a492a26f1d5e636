package me.weishu.reflection;

import android.content.Context;

/**
 * Stand-in for FreeReflection's Reflection (me.weishu:free_reflection), which Maven Central does
 * not serve. On a device, unseal lifts the hidden-API restrictions of Android 9 and later for this
 * process. Under Robolectric, the app's host here, no hidden-API restriction is enforced, so there
 * is nothing to unseal: the call succeeds at once.
 */
public final class Reflection {

    private Reflection() {
    }

    /**
     * @return 0, FreeReflection's code for success
     */
    public static int unseal(Context context) {
        return 0;
    }
}
