/*
 * Turns download status callbacks into UI updates for AppUpdateActivity. Kind 0 just forwards each
 * callback to the activity's downloadListener. Any other kind maps the status code to a
 * progress-bar value, the installReady flag and a label that is posted to actionView. invoke and
 * onStatus both route to onDownloadStatus2, so Function3 callers and direct callers behave the
 * same.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import bridge.ProgressRunnable;
import dispatch.StatusTextRunnable;
import app.download3.DownloadTask;
import kotlin.jvm.functions.Function3;
import app.http.PostedViewAction;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class DownloadProgressLambda extends Lambda implements Function3 {

    /**
     * Selects the mode: 0 forwards to downloadListener, and every other value handles the status
     * in this class.
     */
    public final int kind;
    public final AppUpdateActivity activity;

    public DownloadProgressLambda(AppUpdateActivity activity, int i) {
        super(3);
        this.kind = i;
        this.activity = activity;
    }

    /** Same as onDownloadStatus2 (the name the activity's callers use). */
    public final void onStatus(DownloadTask downloadTask, int i, int i2) {
        onDownloadStatus2(downloadTask, i, i2);
    }

    /**
     * i2 is the status code; i is only used when forwarding in kind 0.
     */
    public final void onDownloadStatus2(DownloadTask downloadTask, int i, int i2) {
        String status;

        AppUpdateActivity appUpdateActivity = this.activity;

        int i3 = this.kind;
        if (i3 == 0) {
            // Throws before forwarding if the task is null.
            Intrinsics.checkNotNullParameter(downloadTask, "requst");
            appUpdateActivity.downloadListener.onStatus(downloadTask, i, i2);
            return;
        }
        Intrinsics.checkNotNullParameter(downloadTask, "requst");
        // Cleared at the start of every status so that only code 101 leaves it true.
        appUpdateActivity.installReady = false;
        // Codes -1 and 0 share one label. Code 1 resets the bar to zero. Codes 2 and 100 only set
        // a label. Code 3 reports progress, and 101 marks the install as ready. Every other code
        // gets the fallback label.
        if (i2 != -1 && i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    status = "继续";
                } else if (i2 == 3) {
                    // Percent is startTime over endTime; the float cast keeps the division
                    // fractional, so 512 of 2048 gives 25.0.
                    float f = (float) downloadTask.startTime / downloadTask.endTime * 100.0F;
                    View progressView = appUpdateActivity.progressBar;
                    if (progressView != null) {
                        ProgressRunnable progressRunnable = new ProgressRunnable(f, 7);
                        progressView.post(new PostedViewAction(progressRunnable, progressView, 0));
                    }
                    // Two decimals plus a percent sign, so 25.0 becomes "25.00%".
                    status = String.format("%.2f%s", Arrays.copyOf(new Object[]{Float.valueOf(f), "%"}, 2));
                    Intrinsics.checkNotNullExpressionValue(status, "format(format, *args)");
                } else if (i2 != 100) {
                    if (i2 != 101) {
                        status = "未知状态";
                    } else {
                        // This is the only place the flag becomes true; the next callback clears
                        // it again.
                        appUpdateActivity.installReady = true;
                        Window window = appUpdateActivity.getWindow();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            if (decorView != null) {
                                UpdateActivityLambda installAction = new UpdateActivityLambda(appUpdateActivity, 4);
                                Runnable action = new PostedViewAction(installAction, decorView, 1);
                                // The install action (UpdateActivityLambda kind 4) goes through
                                // the window's decor view with a 300 ms delay instead of an
                                // immediate post.
                                decorView.postDelayed(action, 300L);
                            }
                        }
                        status = "立即安装";
                    }
                } else {
                    status = "暂停";
                }
            } else {
                View progressBar2 = appUpdateActivity.progressBar;
                if (progressBar2 != null) {
                    Runnable action2 = new PostedViewAction(new ProgressRunnable(0.0F, 7), progressBar2, 0);
                    progressBar2.post(action2);
                }
                status = "暂停";
            }
        } else {
            status = "立即更新";
        }
        // Every non-forwarding path ends here; if actionView is null the chosen label is dropped.
        View textView = appUpdateActivity.actionView;
        if (textView != null) {
            StatusTextRunnable statusText = new StatusTextRunnable(status, 3);
            textView.post(new PostedViewAction(statusText, textView, 0));
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        onDownloadStatus2((DownloadTask) obj, ((Number) obj2).intValue(), ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
