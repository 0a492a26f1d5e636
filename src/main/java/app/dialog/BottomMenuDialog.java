/*
 * Builds and shows a menu sheet anchored to the bottom of the screen. show() inflates the shared
 * popup layout into a SheetDialog and puts either a caller-supplied view or a view inflated from a
 * layout resource into its child container. It then sets the title and header visibility from the
 * public fields. Those fields, and the alias getters and setters at the end, must be set before
 * show(), because show() reads them once while building the sheet.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import app.adapter.ClickHandler;

import com.qualeren.telvino.five.R;

public final class BottomMenuDialog {
    /**
     * Takes precedence over customLayoutRes. show() also stores the view it inflates here, so
     * after the first show the layout resource is no longer read.
     */
    public View customView;
    /**
     * -1 means no layout resource. Any other value is inflated into the child container when
     * customView is null.
     */
    public int customLayoutRes = -1;
    /**
     * show() clears this whenever a title is set, so a titled sheet hides the header layout even
     * if the caller set this to true.
     */
    public boolean headerVisible = true;
    public View menuView;
    public String title;
    public final Context context;

    public BottomMenuDialog(FragmentActivity activity) {
        this.context = activity;
    }

    public final void show() {
        Dialog dialog = new SheetDialog(this, this.context);
        View view = LayoutInflater.from(this.context).inflate(R.layout.menu_bottom_popup_layout, null, false);
        this.menuView = view;
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the sheet to the bottom edge (gravity 80 is Gravity.BOTTOM) and sets the dialog
            // animation style. The layout below makes the sheet full width and as tall as its
            // content.
            window.setGravity(80);
        }
        if (window != null) {
            window.setWindowAnimations(R.style.AnimationDialogFragment);
        }
        if (window != null) {
            window.setLayout(-1, -2);
        }
        if (window != null) {
            window.setSoftInputMode(21);
        }
        LinearLayout childLayout = (LinearLayout) view.findViewById(R.id.childLayout);
        View customView = this.customView;
        if (customView != null) {
            // -1, -1 is MATCH_PARENT for both sides, so the custom content fills the child
            // container.
            childLayout.addView(customView, -1, -1);
        }
        if (customView == null && this.customLayoutRes != -1) {
            // Inflating with childLayout as parent lets the root layout params resolve. Attach is
            // false because addView below attaches the view at full size.
            View inflate = LayoutInflater.from(this.context).inflate(this.customLayoutRes, (ViewGroup) childLayout, false);
            this.customView = inflate;
            childLayout.addView(inflate, -1, -1);
        }
        String title = this.title;
        // Example: title "Share" with headerVisible true shows the title view and hides the
        // header. A null title hides the title view, clears its text and leaves headerVisible as
        // it was.
        if (title != null) {
            TextView titleView = (TextView) view.findViewById(R.id.titleView);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById<TextView>(R.id.titleView)");
            titleView.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.titleView)).setText(title);
            this.headerVisible = false;
        }
        if (title == null) {
            TextView titleView2 = (TextView) view.findViewById(R.id.titleView);
            Intrinsics.checkNotNullExpressionValue(titleView2, "view.findViewById<TextView>(R.id.titleView)");
            titleView2.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.titleView)).setText("");
        }
        View headerView = view.findViewById(R.id.headerLayout);
        if (headerView != null) {
            int visible = 0;
            // GONE when headerVisible is false, VISIBLE otherwise.
            headerView.setVisibility(!this.headerVisible ? 8 : visible);
        }
        dialog.setOnDismissListener(new DialogDismissListener(this));
        // A tap outside cancels the sheet. The dismiss image gets a ClickHandler that holds this
        // menu and the dialog.
        dialog.setCanceledOnTouchOutside(true);
        View dismm_tv = view.findViewById(R.id.dismmImg);
        if (dismm_tv != null) {
            dismm_tv.setOnClickListener(new ClickHandler(1, this, dialog));
        }
        dialog.show();
    }

    // The comment sheet's names for customLayoutRes, customView and headerVisible.

    public final int getContentHeight() { return customLayoutRes; }

    public final void setContentHeight(int value) { this.customLayoutRes = value; }

    public final View getContentView() { return customView; }

    public final void setContentView(View view) { this.customView = view; }

    public final boolean getTitleVisible() { return headerVisible; }

    public final void setTitleVisible(boolean visible) { this.headerVisible = visible; }
}
