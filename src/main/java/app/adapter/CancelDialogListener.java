/*
 * Cancel listener whose type picks a branch on cancel: 0 reads SettingsFragment.DEFAULT_MODE, and
 * any other value reads SettingActivity.DEFAULT_MODE. Both branches then return without changing
 * any state.
 */
package app.adapter;

import android.content.DialogInterface;

import com.qualeren.telvino.five.ui.SettingActivity;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {

    public final int type;

    @Override
    public final void onCancel(DialogInterface dialog) {
        int res = this.type;
        switch (res) {
            case 0: {
                int mode = SettingsFragment.DEFAULT_MODE;
                return;
            }
            default: {
                int mode = SettingActivity.DEFAULT_MODE;
                return;
            }
        }

    }

    public CancelDialogListener(int i) {
        this.type = i;
    }
}
