/*
 * One click handler shared by several controls of MainActivity, where index chooses the action.
 * Indices 0 to 2 switch the ViewPager2 to that page without smooth scrolling. Index 3 asks for
 * confirmation before deleting the books selected on the shelf. Any other index opens a bottom
 * sheet for putting those books into a group. Both shelf actions do nothing when the activity has
 * no shelfFragment, and both show a toast asking for at least one book when the selection is
 * empty.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.ShelfFragment;
import app.dialog.BottomDialog;
import app.dialog.Md3AlertDialog;
import app.reader.ui.BookGroupView;
import app.toast.ToastUtils;
import java.util.ArrayList;

public final class MainClickListener implements View.OnClickListener {
	public final int index;
	public final MainActivity activity;

	public MainClickListener(final MainActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		MainActivity activity;
		BookGroupView groupView;
		BottomDialog dialog;
		ArrayList list;
		Md3AlertDialog dlg;
		ShelfFragment fragment;
		int selectedCount;
		switch(index) {
			case 0:
				activity = this.activity;
				final int default_TAB = MainActivity.DEFAULT_TAB;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				final ViewPager2 viewPager = activity.viewPager;
				// When viewPager is null the click does nothing.
				if (viewPager != null) {
					viewPager.setCurrentItem(0, false);
				}
				break;
			case 1:
				activity = this.activity;
				final int default_TAB2 = MainActivity.DEFAULT_TAB;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				final ViewPager2 viewPager2 = activity.viewPager;
				if (viewPager2 != null) {
					viewPager2.setCurrentItem(1, false);
				}
				break;
			case 2:
				activity = this.activity;
				final int default_TAB3 = MainActivity.DEFAULT_TAB;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				final ViewPager2 viewPager3 = activity.viewPager;
				if (viewPager3 != null) {
					viewPager3.setCurrentItem(2, false);
				}
				break;
			case 3:
				activity = this.activity;
				final int default_TAB4 = MainActivity.DEFAULT_TAB;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				fragment = activity.shelfFragment;
				if (fragment != null) {					
					selectedCount = fragment.selectedCount;
					if (selectedCount == 0) {
						ToastUtils.showToast(
							activity,
							"您至少要选择一本书籍进行删除"
						);
					} else {
						Intrinsics.checkNotNull(fragment);
						// The selected keys are read at this point and handed to
						// ShelfDialogClickListener, which runs when the delete button is pressed.
						list = fragment.getSelectedBookKeys();
						dlg = new Md3AlertDialog(activity);
						dlg.applyTitle("删除确认");
						// With 3 books selected, the message asks whether to delete the 3 selected
						// books.
						dlg.applyMessage("是否确定要删除所选的 " + selectedCount + " 本书籍?");
						// -1 and -2 are the values Android uses for the positive and negative
						// dialog buttons, and the cancel button gets no listener.
						dlg.applyButton(-1, "删除", new ShelfDialogClickListener(0, list, activity));
						dlg.applyButton(-2, "取消", null);
						dlg.show();
					}
				}
				break;
			default:
				activity = this.activity;
				final int default_TAB5 = MainActivity.DEFAULT_TAB;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				fragment = activity.shelfFragment;
				if (fragment != null) {
					if (fragment.selectedCount == 0) {
						ToastUtils.showToast(
							activity,
							"您至少要选择一本书籍进行分组"
						);
					} else {
						dialog = new BottomDialog(activity);
						groupView = new BookGroupView(activity);
						groupView.setDialog(dialog);
						// MainGroupCallback is given both the activity and the sheet that shows
						// the group view.
						groupView.setListener(new MainGroupCallback(activity, dialog));
						dialog.selectedIndex = -1;
						// The group view becomes the sheet's content before the sheet is shown.
						dialog.contentView = groupView;
						dialog.show();
					}
				}
				break;
		}
	}
}
