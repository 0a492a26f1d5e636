/*
 * Handles popup-menu picks for two account-editing screens, casting the shared BaseActivity target
 * to the screen that the kind value selects. Kind 0 fills the URL field of a WebDevAccountActivity
 * with one of two preset addresses. Kind 1, and every other kind, handle an icon menu where item 0
 * opens the system image picker and item 2 resets the icon. The picker is started with request
 * code 666, so the activity's result handler must check that code to receive the picked image.
 * Each branch returns true, marking the click as handled whatever item was chosen.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.qualeren.telvino.five.R;

import state.ToastUtils;

public final class IconMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BaseActivity target;
    /**
     * Kinds 0 and 1 need a WebDevAccountActivity target, and every other kind needs a
     * JSInterfaceEditActivity. A mismatched target throws ClassCastException at the cast in
     * onMenuItemClick.
     */
    public final int kind;

    public IconMenuListener(BaseActivity v, int k) {
        kind = k;
        target = v;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: {
                WebDevAccountActivity _this = (WebDevAccountActivity) target;
                int defaultIcon = WebDevAccountActivity.DEFAULT_ICON;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "this$0");
                TextView textView2;
                int index0 = item.getItemId();
                // Item ids 0 and 1 choose between the two preset addresses. Any other id leaves
                // the field as it is.
                if (index0 == 0) {
                    textView2 = _this.urlEdit;
                    if (textView2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("edit1");
                        throw null;
                    }
                    textView2.setText("https://dav.jianguoyun.com/dav/");
                } else if (item.getItemId() == 1) {
                    TextView textView3 = _this.urlEdit;
                    if (textView3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("edit1");
                        throw null;
                    }
                    textView3.setText("http://files.example/dav");
                }
                return true;
            }
            case 1: {
                WebDevAccountActivity _this = (WebDevAccountActivity) target;
                int defaultIcon = WebDevAccountActivity.DEFAULT_ICON;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "this$0");
                // Only ids 0 and 2 act. Id 1, like any unknown id, leaves the icon unchanged.
                if (item.getItemId() == 0) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    _this.startActivityForResult(intent, 666);
                } else if (item.getItemId() == 1) {
                } else if (item.getItemId() == 2) {
                    // Item 2 resets the icon. The stored bytes become null, the image shows the
                    // default interface icon, and all three icon cards get background color 0,
                    // which is fully transparent.
                    _this.iconBytes = null;
                    ImageView imageView = _this.iconImage;
                    if (imageView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("iconImage");
                        throw null;
                    }
                    imageView.setImageResource(R.drawable.ic_interface_icon);
                    CardView cardView = _this.icon1Card;
                    if (cardView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("icon1");
                        throw null;
                    }
                    cardView.setCardBackgroundColor(0);
                    CardView cardView2 = _this.icon2Card;
                    if (cardView2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("icon2");
                        throw null;
                    }
                    cardView2.setCardBackgroundColor(0);
                    CardView cardView3 = _this.icon3Card;
                    if (cardView3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("icon3");
                        throw null;
                    }
                    cardView3.setCardBackgroundColor(0);
                }
                return true;
            }
            default: {
                // This screen keeps its icon bytes in the static ToastUtils.iconBytes rather than
                // on the activity, so clearing them here affects every reader of that field. Only
                // the image is reset; this screen has no icon cards.
                JSInterfaceEditActivity _this = (JSInterfaceEditActivity) target;
                int defaultFlag = JSInterfaceEditActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "this$0");
                if (item.getItemId() == 0) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    _this.startActivityForResult(intent, 666);
                } else if (item.getItemId() == 1) {
                } else if (item.getItemId() == 2) {
                    ToastUtils.iconBytes = null;
                    ImageView imageView = _this.iconImageView;
                    if (imageView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("iconView");
                        throw null;
                    }
                    imageView.setImageResource(R.drawable.ic_interface_icon);
                }
                return true;
            }
        }
    }
}
