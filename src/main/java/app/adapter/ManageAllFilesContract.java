/*
 * Wraps the all-files-access settings screen as an activity result contract. createIntent aims
 * that screen at this app's package, and parseResult ignores the result code and intent and asks
 * Environment.isExternalStorageManager, an API 30 call, so the Boolean is the real grant state
 * after the user comes back.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.contract.ActivityResultContract;

public final class ManageAllFilesContract extends ActivityResultContract<String, Boolean> {

    public final ShelfFragment fragment;

    public ManageAllFilesContract(ShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Intent createIntent(Context context, String input) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        // requireActivity throws if the fragment is detached when the launcher builds this intent.
        Intent data = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").setData(Uri.parse("package:" + this.fragment.requireActivity().getPackageName()));
        return data;
    }

    @Override
    public final Boolean parseResult(int i, Intent intent) {
        return isGranted();
    }

    public final boolean isGranted() {
        return Environment.isExternalStorageManager();
    }
}
