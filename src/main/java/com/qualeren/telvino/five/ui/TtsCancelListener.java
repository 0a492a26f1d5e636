package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 对话框取消时停止当前任务
 */
final public class TtsCancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final InterfaceTtsActivity activity;

    public TtsCancelListener(InterfaceTtsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Both kinds cancel activity.dataSource, if any, with "just cancel" and show a
        // short toast. They differ only in the toast text. A null job still shows the toast.
        switch (kind) {
            case 0: {
                kotlinx.coroutines.Job job = activity.dataSource;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, "just cancel", null);
                }
                Toast.makeText(activity, "\u64ad\u653e\u5df2\u53d6\u6d88", 0).show();
                return;
            }
            default: {
                kotlinx.coroutines.Job job = activity.dataSource;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, "just cancel", null);
                }
                Toast.makeText(activity, "\u5bfc\u51fa\u63a5\u53e3\u5df2\u53d6\u6d88", 0).show();
                return;
            }
        }
    }
}
