/*
 * Handles the clicks on the account editor screen by label. Label 0 checks that the three edit
 * fields (address, name, password) are filled, builds the account URL and runs a FinishTask on a
 * BackgroundTask. Label 1 opens an icon menu, and any other label opens a menu of two preset
 * services. Both menus report to IconMenuListener, label 1 for icons and label 0 for presets,
 * keyed by item id.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;
import app.task.BackgroundTask;
import app.toast.ToastUtils;

public final class WebDevAccountClickListener implements View.OnClickListener {
    public final WebDevAccountActivity activity;
    public final int label;

    public WebDevAccountClickListener(WebDevAccountActivity webDevAccountActivity, int i) {
        this.label = i;
        this.activity = webDevAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.label;
        WebDevAccountActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = WebDevAccountActivity.DEFAULT_ICON;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The fields are checked in order: URL, then name, then password. The first empty
                // one falls through to the shared toast asking the user to fill in all three
                // boxes. A field that was never set throws an uninitialized-property exception
                // instead.
                EditText editText = activity.urlEdit;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edit1");
                    throw null;
                }
                if (editText.getText().length() != 0) {
                    EditText accountEditText = activity.nameEdit;
                    if (accountEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edit2");
                        throw null;
                    }
                    if (accountEditText.getText().length() != 0) {
                        EditText editText2 = activity.passwordEdit;
                        if (editText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edit3");
                            throw null;
                        }
                        if (editText2.getText().length() != 0) {
                            EditText editText3 = activity.urlEdit;
                            if (editText3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("edit1");
                                throw null;
                            }
                            StringBuilder sb;
                            String suffix;
                            // The fixed Fun5Dev segment is always joined with exactly one slash:
                            // "a/dav/" and "a/dav" both become "a/dav/Fun5Dev".
                            if (kotlin.text.StringsKt.endsWith(editText3.getText().toString(), "/", false)) {
                                sb = new StringBuilder();
                                EditText editText4 = activity.urlEdit;
                                if (editText4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("edit1");
                                    throw null;
                                }
                                sb.append(editText4.getText());
                                suffix = "Fun5Dev";
                            } else {
                                sb = new StringBuilder();
                                EditText editText5 = activity.urlEdit;
                                if (editText5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("edit1");
                                    throw null;
                                }
                                sb.append(editText5.getText());
                                suffix = "/Fun5Dev";
                            }
                            String url = sb.append(suffix).toString();
                            // FinishTask receives the activity, the built URL and action 2, and
                            // BackgroundTask starts it. This click returns without waiting for it.
                            new BackgroundTask(new FinishTask(activity, url, 2)).start();
                            return;
                        }
                    }
                }
                ToastUtils.show(activity, "请认真填写三个编辑框~");
                return;
            case 1:
                int i2 = WebDevAccountActivity.DEFAULT_ICON;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PopupMenu popupMenu = new PopupMenu(activity, view);
                // Item ids 0 and 1 are "select icon" and "network icon". IconMenuListener tells
                // the items apart by these ids.
                popupMenu.getMenu().add(0, 0, 0, "选择图标");
                popupMenu.getMenu().add(0, 1, 0, "网络图标");
                byte[] iconBytes = activity.iconBytes;
                // The "remove icon" item, id 2, is added only when iconBytes is non-null and
                // non-empty.
                if (iconBytes != null && iconBytes.length != 0) {
                    popupMenu.getMenu().add(0, 2, 0, "取消图标");
                }
                popupMenu.setOnMenuItemClickListener(new IconMenuListener(activity, 1));
                popupMenu.show();
                return;
            default:
                int i3 = WebDevAccountActivity.DEFAULT_ICON;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PopupMenu popupMenu2 = new PopupMenu(activity, view);
                popupMenu2.getMenu().add(0, 0, 0, "坚果云(jianguoyun.com)");
                popupMenu2.getMenu().add(0, 1, 0, "鲸落云(jilulu.cn)");
                // The two preset service items use ids 0 and 1, and IconMenuListener label 0
                // handles them.
                popupMenu2.setOnMenuItemClickListener(new IconMenuListener(activity, 0));
                popupMenu2.show();
                return;
        }
    }
}
