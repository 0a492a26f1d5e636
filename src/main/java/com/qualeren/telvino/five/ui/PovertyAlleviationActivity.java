/*
 * Three images on the screen each call showPayCode through PayMethodClickListener with the index
 * 0, 1 or 2, opening a dialog that shows one image resource.
 */
package com.qualeren.telvino.five.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qualeren.telvino.five.R;

import app.display.AppUtils;
public final class PovertyAlleviationActivity extends BaseThemeActivity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Builds a full-screen dialog with a transparent background holding one centred ImageView with
     * 15 dp padding; tapping the image dismisses the dialog.
     */
    public final void showPayCode(int imageRes) {
        Dialog dialog = new Dialog(this);
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setAdjustViewBounds(true);
        view.setImageResource(imageRes);
        // A newly created view not yet added to a parent normally has no layout params, so the
        // else path usually runs and fills both directions.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = -1;
            layoutParams.height = -2;
        } else {
            layoutParams = new FrameLayout.LayoutParams(-1, -1);
        }
        int p = AppUtils.dpToPx(this, 15);
        view.setPadding(p, p, p, p);
        view.setLayoutParams(layoutParams);
        // The view is registered for a context menu, and the cancel and dismiss listeners receive
        // both the activity and that same view.
        registerForContextMenu(view);
        dialog.setOnCancelListener(new ContextMenuCancelListener(this, view));
        dialog.setOnDismissListener(new PovertyAlleviationDismissListener(this, view));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Setting the window to match parent in both directions after setContentView stretches
            // the dialog over the whole screen.
            window2.setLayout(-1, -1);
        }
        dialog.show();
        // The dismiss-on-tap listener is attached after show and holds the dialog it closes.
        view.setOnClickListener(new DialogDismissClickListener(dialog, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poverty_alleviation);
        ((ImageView) findViewById(R.id.iamgeQQ)).setOnClickListener(new PayMethodClickListener(this, 0));
        ((ImageView) findViewById(R.id.iamgeWeChat)).setOnClickListener(new PayMethodClickListener(this, 1));
        ((ImageView) findViewById(R.id.iamgeZhiFuBao)).setOnClickListener(new PayMethodClickListener(this, 2));
    }
}
