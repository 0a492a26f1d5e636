/*
 * Reacts to app-bar scroll offsets on the book info screen; the label decides which reaction runs.
 * Label 0 updates the activity's allowRefresh flag only when the bar is fully expanded or fully
 * collapsed. Any other label maps the collapse fraction to the info bar's alpha and slides the
 * toolbar title in or out with a 200 ms animation.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.qualeren.telvino.five.R;
import com.google.android.material.appbar.TAppBarLayout;
import app.image.AppDataUtils;

public final class BookInfoOffsetListener implements TAppBarLayout.OnOffsetChangedListener {
    public final BookInfoActivity activity;
    public final int label;

    public BookInfoOffsetListener(BookInfoActivity bookInfoActivity, int i) {
        this.label = i;
        this.activity = bookInfoActivity;
    }

    @Override
    public final void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int i) {
        int action = this.label;
        BookInfoActivity activity = this.activity;
        switch (action) {
            case 0:
                int i2 = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only the two ends change allowRefresh. Offset 0, fully expanded, sets it true.
                // An offset whose magnitude reaches the total scroll range, fully collapsed, sets
                // it false. Any partial offset returns and keeps the previous value.
                if (i != 0) {
                    if (Math.abs(i) < appBarLayout.getTotalScrollRange()) {
                        return;
                    }
                }
                activity.allowRefresh = i == 0;
                return;
            default:
                int i3 = BookInfoActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Alpha falls linearly from 1 at offset 0 to 0 at full collapse. With a range of
                // 400 and an offset of -300: (100 - 75) * 0.01 = 0.25.
                float percentage = (100.0f - (((float) Math.abs(i)) / ((float) appBarLayout.getTotalScrollRange())) * 100.0f) * 0.01f;
                View toolBar = activity.infoBar;
                if (toolBar != null) {
                    toolBar.setAlpha(percentage);
                }
                // Below 0.1 the title shows and above 0.2 it hides. Between the two nothing
                // changes, so small scrolls near one threshold do not toggle the title back and
                // forth.
                if (percentage < 0.1f) {
                    // The toolbar has faded out: slide the title in unless it is already shown
                    TextView titleView = activity.toolBarTitleView;
                    if (!(titleView != null && titleView.getVisibility() == View.VISIBLE)) {
                        TextView titleView2 = activity.toolBarTitleView;
                        Intrinsics.checkNotNull(titleView2);
                        AppDataUtils.showWithAnimation(activity, R.anim.slide_bottom_in, titleView2, 200L);
                    }
                } else if (percentage > 0.2f) {
                    TextView titleView3 = activity.toolBarTitleView;
                    // Hiding is skipped only when the title view exists and is already not
                    // visible.
                    if (!(titleView3 != null && titleView3.getVisibility() != View.VISIBLE)) {
                        TextView titleView4 = activity.toolBarTitleView;
                        Intrinsics.checkNotNull(titleView4);
                        AppDataUtils.hideWithAnimation(activity, R.anim.slide_bottom_out, titleView4, 200L, false);
                    }
                }
                return;
        }
    }
}
