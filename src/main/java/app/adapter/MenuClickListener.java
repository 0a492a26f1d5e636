/*
 * Handles clicks on the settings screen's menu rows, choosing the action by the menuId fixed at
 * construction. Id 0 shows a wait dialog that an outside touch cannot close, and hands it with the
 * owning fragment to a BookTask run on a BackgroundTask. Ids 1 to 8 each open one activity, and
 * every other id opens the interface manager screen. Every branch builds its intent from
 * owner.requireContext(), so a click must arrive while the fragment is attached.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.dispatch.BookTask;
import app.task.BackgroundTask;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.AppBackupActivity;
import com.qualeren.telvino.five.ui.AppInterfaceManager;
import com.qualeren.telvino.five.ui.AppUpdateActivity;
import com.qualeren.telvino.five.ui.BookDownloadActivity;
import com.qualeren.telvino.five.ui.OSPLActivity;
import com.qualeren.telvino.five.ui.PermissionActivity;
import com.qualeren.telvino.five.ui.PovertyAlleviationActivity;
import com.qualeren.telvino.five.ui.ThemeActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

public final class MenuClickListener implements View.OnClickListener {

    public final int menuId;

    public final SettingsFragment owner;

    @Override
    public final void onClick(View v) {
        // Ids are positional: a new menu row needs an id of its own, because any id above 8 falls
        // into the default branch.
        switch (this.menuId) {

            case 0:{
                //清除缓存
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                // The wait dialog inflates R.layout.layout_wait. Its cancel listener of type 0
                // only reads a constant, so cancelling the dialog does nothing to the background
                // task.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setView(R.layout.layout_wait);
                builder.setOnCancelListener(new CancelDialogListener(0));
                Dialog dialog = builder.show();
                // Only outside touches are blocked; the builder leaves the dialog cancelable, so
                // back still cancels it and reaches the listener above.
                dialog.setCanceledOnTouchOutside(false);
                View decorView = null;
                Window window = dialog.getWindow();
                if (window != null) {
                    // A ColorDrawable of colour 0 is fully transparent and removes the default
                    // dialog background behind the custom layout.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                // The window and the decor view are each null-checked, so a missing window leaves
                // the message text unset instead of throwing.
                Window window2 = dialog.getWindow();
                if (window2!= null) {
                    decorView = window2.getDecorView();
                }
                TextView textView = null;
                if (decorView!= null) {
                    textView = (TextView) decorView.findViewById(R.id.textView5);
                }
                if (textView !=null) {
                    textView.setText("正在清理, 请稍等...");
                }
                // The dialog is already showing before the task thread starts, and the task
                // receives it together with the fragment under kind 11.
                BookTask task = new BookTask(11, fragment, dialog);
                (new BackgroundTask(task)).start();
                return;


            }
            case 1: {
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                // Ids 1 to 8 differ only in the target activity class, and each one launches it
                // through the fragment's startActivity with no extras.
                fragment.startActivity(new Intent(fragment.requireContext(), PovertyAlleviationActivity.class));
                return;
            }
            case 2: {
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                fragment.startActivity(new Intent(fragment.requireContext(), BookSourceManagerActivity.class));
                return;
            }
            case 3: {
                //权限设置
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                fragment.startActivity(new Intent(fragment.requireContext(), PermissionActivity.class));
                return;
            }
            case 4: {
                //主题设置
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                fragment.startActivity(new Intent(fragment.requireContext(), ThemeActivity.class));
                return;
            }
            case 5: {
                //缓存管理
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                fragment.startActivity(new Intent(fragment.requireContext(), BookDownloadActivity.class));
                return;
            }
            case 6: {
                //版权申明
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                fragment.startActivity(new Intent(fragment.requireContext(), OSPLActivity.class));
                return;
            }
            case 7: {
                //版本更新
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                fragment.startActivity(new Intent(fragment.requireContext(), AppUpdateActivity.class));
                return;
            }
            case 8:{
                //备份与同步
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                fragment.startActivity(new Intent(fragment.requireContext(), AppBackupActivity.class));
                return;
            }
            default: {
                //接口管理
                int res = SettingsFragment.DEFAULT_MODE;
                SettingsFragment fragment = owner;
                // Every id outside 0 to 8, negatives included, opens AppInterfaceManager.
                fragment.startActivity(new Intent(fragment.requireContext(), AppInterfaceManager.class));
                return;
            }
        }
    }

    /**
     * The menu id is the second argument. Owner and id are final and stay fixed for the listener's
     * life.
     */
    public MenuClickListener(SettingsFragment owner, int i) {
        super();
        this.menuId = i;
        this.owner = owner;
    }
}
