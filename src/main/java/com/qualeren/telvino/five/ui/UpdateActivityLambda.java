/*
 * One object per step kind serves both as a posted view step and as a click listener. onClick
 * forwards to invoke, so the kind switch holds all the logic; a kind outside 0 to 4 does nothing.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import com.qualeren.telvino.five.widgets.LoadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Steps of the update screen, posted with PostedViewAction or set as a click listener. Kind 0
 * checks again (the load view's retry tap), 1 shows the failed check on the load view, 2 makes
 * the load view retry on tap once a check is over, 3 puts the install label back after the
 * installer returned without installing, 4 opens the installer.
 */
public final class UpdateActivityLambda implements Function1<View, Unit>, View.OnClickListener {
    public final AppUpdateActivity activity;
    public final int kind;

    public UpdateActivityLambda(AppUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }

    @Override
    public final Unit invoke(View view) {
        switch (this.kind) {
            case 0:
                activity.checkForUpdate();
                break;
            // The posted view must be the LoadView; any other view type throws ClassCastException.
            case 1:
                // flags 3: the default failure text and the not-found image
                LoadView.showError((LoadView) view, null, 3);
                break;
            case 2:
                view.setOnClickListener(activity.retryAction);
                break;
            case 3: {
                TextView button = activity.updateButton;
                // The label comes back only while the activity still has its button and
                // installReady is set; otherwise the button keeps its current text.
                if (button != null && activity.installReady) {
                    button.setText("立即安装");
                }
                break;
            }
            case 4:
                activity.installApk();
                break;
        }
        return Unit.INSTANCE;
    }
}
