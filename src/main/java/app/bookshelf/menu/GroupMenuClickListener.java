/*
 * Handles the group menu's four buttons by action code: 0 asks to confirm deleting the group, 1
 * asks to confirm dissolving it, 2 opens a group picker sheet, and any other code opens a rename
 * sheet. Each branch first dismisses the hosting sheet that GroupMenuView.setDialog stored, if one
 * was set. It then builds its dialog from the menu view's context. The confirm dialogs pass their
 * confirm button to GroupDialogClickListener, whose codes are swapped relative to these: delete
 * here maps to its code 1, and dissolve maps to its code 0.
 */
package app.bookshelf.menu;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapter.DialogClickListener;
import app.dialog.BottomDialog;
import app.dialog.Md3AlertDialog;
import app.dispatch.LambdaDispatch;
import app.reader.ui.BookGroupView;
import app.image.AppDataUtils;

public final class GroupMenuClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Fields are read at click time, so group and dialog reflect the latest setGroup and setDialog
     * calls.
     */
    public final GroupMenuView menu;

    public GroupMenuClickListener(GroupMenuView groupMenuView, int i) {
        this.action = i;
        this.menu = groupMenuView;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupMenuView groupMenuView = this.menu;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(groupMenuView, "this$0");
                BottomSheetDialogFragment sheet = groupMenuView.dialog;
                // The dialog field stays null unless setDialog was called; in that case nothing is
                // dismissed.
                if (sheet != null) {
                    sheet.dismiss();
                }
                Context context = groupMenuView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Md3AlertDialog md3AlertDialog = new Md3AlertDialog(context);
                md3AlertDialog.setTitleText("删除分组");
                md3AlertDialog.setMessageText("是否确定要删除此分组?\n分组删除后,分组内的书籍将会连同分组一起被删除.");
                // Code 1 selects the DELETE branch of GroupDialogClickListener, which removes the
                // group's book rows.
                md3AlertDialog.applyButton(-1, "删除", new GroupDialogClickListener(groupMenuView, 1));
                md3AlertDialog.applyButton(-2, "取消", new DialogClickListener(3));
                md3AlertDialog.show();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(groupMenuView, "this$0");
                BottomSheetDialogFragment sheet2 = groupMenuView.dialog;
                if (sheet2 != null) {
                    sheet2.dismiss();
                }
                Context context2 = groupMenuView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                Md3AlertDialog md3AlertDialog2 = new Md3AlertDialog(context2);
                md3AlertDialog2.setTitleText("解散分组");
                md3AlertDialog2.setMessageText("是否确定要解散此分组?\n分组解散后,分组内的书籍将还原至书架.");
                // Code 0 selects the branch that blanks groupName and returns the books to the
                // shelf.
                md3AlertDialog2.applyButton(-1, "解散", new GroupDialogClickListener(groupMenuView, 0));
                md3AlertDialog2.applyButton(-2, "取消", new DialogClickListener(2));
                md3AlertDialog2.show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(groupMenuView, "this$0");
                BottomSheetDialogFragment sheet3 = groupMenuView.dialog;
                if (sheet3 != null) {
                    sheet3.dismiss();
                }
                Context context3 = groupMenuView.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "this@GroupInfViewPager.context");
                BottomDialog bottomDialog = new BottomDialog(context3);
                Context context4 = groupMenuView.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "this@GroupInfViewPager.context");
                BookGroupView bookGroupView = new BookGroupView(context4);
                bookGroupView.setDialog(bottomDialog);
                // The picker is built like the book move sheet in BookMenuClickListener, but with
                // no book, no setShowReset call, and an AppDataUtils instance as its listener.
                bookGroupView.setListener(new AppDataUtils());
                bottomDialog.layoutRes = -1;
                bottomDialog.content = bookGroupView;
                bottomDialog.show();
                return;
            default:
                Intrinsics.checkNotNullParameter(groupMenuView, "this$0");
                BottomSheetDialogFragment sheet4 = groupMenuView.dialog;
                if (sheet4 != null) {
                    sheet4.dismiss();
                }
                Context context5 = groupMenuView.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "this@GroupInfViewPager.context");
                BottomDialog bottomDialog2 = new BottomDialog(context5);
                // The rename sheet is inflated from layout_book_group_new rather than given a
                // ready view. LambdaDispatch receives the menu and the sheet.
                bottomDialog2.layoutRes = R.layout.layout_book_group_new;
                bottomDialog2.setCallback(new LambdaDispatch(27, groupMenuView, bottomDialog2));
                // The rename sheet is shown once its callback is set.
                bottomDialog2.show();
                return;
        }
    }
}
