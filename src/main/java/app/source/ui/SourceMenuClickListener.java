package app.source.ui;

import android.view.Menu;
import android.view.View;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;

import androidx.appcompat.widget.PopupMenu;

import java.util.Locale;

/**
 * Opens an update/delete popup for one row of the HTTP import list, anchored to the clicked view.
 */
public final class SourceMenuClickListener implements View.OnClickListener {
    public final int position;
    public final HttpSourceImportActivity activity;

    public SourceMenuClickListener(HttpSourceImportActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * 源列表下拉菜单的点击行为
     */
    @Override
    public final void onClick(View view) {
        HttpSourceImportActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // 8388613 is Gravity.END, so the popup is aligned to the anchor's end edge.
        PopupMenu anchorMenu = new PopupMenu(activity, view, 8388613);
        // position tells the listener which row the chosen item applies to.
        anchorMenu.setOnMenuItemClickListener(new SourceMenuItemListener(position, 1, activity));
        Menu menu = anchorMenu.getMenu();
        final String book_update = activity.getString(R.string.book_update);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(book_update, "getString(R.string.book_update)");
        final Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the upper-casing the same on every device, whatever the locale's
        // special case rules.
        String upperCase = book_update.toUpperCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // Item ids 0 for update and 2 for delete are the values the listener must match. Changing
        // one here means changing it there too.
        menu.add(0, 0, 0, upperCase);
        final String app_delete = activity.getString(R.string.app_delete);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(app_delete, "getString(R.string.app_delete)");
        String upperCase2 = app_delete.toUpperCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        menu.add(0, 2, 0, upperCase2);
        // 已在显示时不再弹出; without an anchor show() throws IllegalStateException. The decompiled
        // lines below are the same step through the popup's helper, whose members are private in
        // the library:
        anchorMenu.show();
        /*
        final androidx.appcompat.view.menu.a0_2 popupHelper = (androidx.appcompat.view.menu.a0_2) anchorMenu.helper;
        if (popupHelper.b()) {
            // 已在显示，无需再次弹出
        } else if (popupHelper.f != null) {
            popupHelper.d(0, 0, false, false);
        } else {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
        */
    }
}
