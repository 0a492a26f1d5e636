/*
 * One contract class whose behaviour is picked by the mode fixed at construction: mode 0 requests
 * a single runtime permission and yields a Boolean, mode 1 forwards an IntentSenderRequest and
 * yields an ActivityResult, and any other mode (the no-argument default is 2) starts a GET_CONTENT
 * chooser and yields the chosen Uri or null. createIntent routes String inputs through
 * buildIntent, getSynchronousResult routes modes 0 and 2 through checkGranted, and parseResult
 * decodes the reply for the same mode. A caller must pass inputs of the type its mode expects,
 * since each branch casts the input without checking.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public final class ModalResultContract extends ActivityResultContract {
    /**
     * Selects the branch in every switch; being final, an instance never changes behaviour after
     * construction.
     */
    public final int mode;

    /**
     * Mode 2 takes the default branches: the GET_CONTENT Intent, a null synchronous result and a
     * Uri result.
     */
    public ModalResultContract() {
        this.mode = 2;
    }

    /**
     * Mode 0 wraps the single permission in a one-element array because the permissions extra
     * holds a String array; every other mode builds the content chooser.
     */
    public final Intent buildIntent(Context context, String str) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(str, "input");
                String[] strArr = {str};
                Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
                Intrinsics.checkNotNullExpressionValue(
                        putExtra,
                        "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
                return putExtra;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(str, "input");
                Intent type = new Intent("android.intent.action.GET_CONTENT")
                        .addCategory("android.intent.category.OPENABLE").setType(str);
                Intrinsics.checkNotNullExpressionValue(
                        type,
                        "Intent(Intent.ACTION_GET…          .setType(input)");
                // The input is set as the type first and then replaced by the wildcard below, so
                // the three types in the MIME_TYPES extra, not the input, describe what may be
                // picked; the input only has to be non-null.
                type.putExtra(
                        "android.intent.extra.MIME_TYPES",
                        new String[] {"text/plain", "application/pdf", "application/epub+zip"});
                type.setType("*/*");
                return type;
        }
    }

    @Override
    public final Intent createIntent(Context context, Object obj) {
        // Mode 1 is handled inline because its input is an IntentSenderRequest, not a String; mode
        // 0 and the other modes reuse buildIntent.
        switch (this.mode) {
            case 0:
                return buildIntent(context, (String) obj);
            case 1:
                IntentSenderRequest intentSenderRequest = (IntentSenderRequest) obj;
                Intent intent =
                        new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent intent2 = intentSenderRequest.getFillInIntent();
                // When the fill-in Intent carries an activity-options bundle, the bundle is moved
                // onto the outer Intent and removed from the fill-in, so it travels only on the
                // outer Intent.
                if (intent2 != null) {
                    Bundle bundleExtra =
                            intent2.getBundleExtra(
                                    "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (bundleExtra != null) {
                        intent.putExtra(
                                "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE",
                                bundleExtra);
                        intent2.removeExtra(
                                "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        // Only when this fragment flag is also set is the request rebuilt with a
                        // null fill-in Intent, keeping the sender, flags mask and flag values;
                        // without the flag the edited fill-in stays in the request.
                        if (intent2.getBooleanExtra(
                                "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            IntentSender intentSender = intentSenderRequest.getIntentSender();
                            Intrinsics.checkNotNullParameter(intentSender, "intentSender");
                            intentSenderRequest =
                                    new IntentSenderRequest(
                                            intentSender,
                                            null,
                                            intentSenderRequest.getFlagsMask(),
                                            intentSenderRequest.getFlagsValues());
                        }
                    }
                }
                intent.putExtra(
                        "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                        intentSenderRequest);
                // Logs the built Intent at verbose level only when FragmentManager logging is
                // enabled for level 2.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: " + intent);
                }
                return intent;
            default:
                return buildIntent(context, (String) obj);
        }
    }

    @Override
    public final SynchronousResult getSynchronousResult(Context context, Object obj) {
        switch (this.mode) {
            case 0:
                return checkGranted(context, (String) obj);
            case 2:
                return checkGranted(context, (String) obj);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return null;
        }
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        switch (this.mode) {
            case 0:
                // Starts false, so a cancelled result, a missing Intent or a missing grant array
                // all parse as not granted; e.g. RESULT_OK (-1) with grants [-1, 0] returns true.
                boolean granted = false;
                if (intent != null && i == -1) {
                    int[] intArrayExtra =
                            intent.getIntArrayExtra(
                                    "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (intArrayExtra != null) {
                        // Granted if any result is PERMISSION_GRANTED (0)
                        for (int result : intArrayExtra) {
                            if (result == 0) {
                                granted = true;
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(granted);
            case 1:
                return new ActivityResult(i, intent);
            default:
                // A non-OK code discards the Intent, so only RESULT_OK with an Intent yields its
                // data Uri, which may itself be null.
                if (i != -1) {
                    intent = null;
                }
                return intent != null ? intent.getData() : null;
        }
    }

    /**
     * Mode 0 reports an already held permission as an immediate TRUE; a missing permission, and
     * every other mode, returns null so the request goes ahead.
     */
    public final SynchronousResult checkGranted(Context context, String str) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(str, "input");
                if (ContextCompat.checkSelfPermission(context, str) == 0) {
                    return new SynchronousResult(Boolean.TRUE);
                }
                return null;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(str, "input");
                return null;
        }
    }

    /**
     * Values other than 0 and 1 behave like the default mode 2 in createIntent,
     * getSynchronousResult and parseResult.
     */
    public ModalResultContract(int i) {
        this.mode = i;
    }
}
