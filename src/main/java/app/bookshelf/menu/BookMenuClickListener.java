/*
 * Handles taps on the book menu's four controls and picks the job by the action code given at
 * construction: 0 opens the book's detail screen, 1 opens a group-move sheet, 2 asks to confirm
 * removal, and any other code opens the editor. Each branch reads the TBookInfo that
 * BookMenuView.bindBook stored and stops when it is null; only code 0 tells the user, with a
 * toast. Each branch also needs the menu's listener to be set and to be a BookShelfDependencies.
 * Its presenter, shelfView and router fields give the sheet to dismiss, the shelf, and a view
 * whose context starts screens and dialogs.
 */
package app.bookshelf.menu;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.BookInfEditActivity;
import com.qualeren.telvino.five.ui.BookInfoActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import com.google.android.material.resources.MaterialAttributes;

import app.adapter.DialogClickListener;
import app.toast.ToastUtils;
import app.dialog.BottomDialog;
import app.dialog.Md3AlertDialog;
import app.reader.ui.BookGroupView;
import app.bookshelf3.BookDeleteClickListener;
import app.bookshelf3.BookShelfDependencies;
import app.bookshelf3.GroupMoveCallback;

import java.util.Arrays;

public final class BookMenuClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; BookMenuView creates one listener per control, with codes 0 to 3.
     */
    public final int action;
    public final BookMenuView menu;

    public BookMenuClickListener(BookMenuView bookMenuView, int i) {
        this.action = i;
        this.menu = bookMenuView;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 1 reads this; there it becomes the reset flag for the group view.
        boolean z = true;
        BookMenuView bookMenuView = this.menu;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(bookMenuView, "this$0");
                TBookInfo bookInfo = bookMenuView.bookInfo;
                // A null bookInfo means bindBook found no book for the guid, or has not run yet.
                if (bookInfo == null) {
                    Context context = bookMenuView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    ToastUtils.showToast(context, "书籍信息加载失败");
                    return;
                }
                ListListener listListener = bookMenuView.listener;
                if (listListener != null) {
                    // The cast throws ClassCastException if any other ListListener was set on the
                    // menu.
                    BookShelfDependencies dependencies = (BookShelfDependencies) listListener;
                    // Cases 0 to 2 dismiss the presenter before opening anything new; the editor
                    // branch does not.
                    dependencies.presenter.dismiss();
                    View anchorView = dependencies.shelfView;
                    // The scale-up starts from the shelf view's whole measured area, offset 0,0 at
                    // full size, so a 1080 by 1920 shelf gives a start rectangle of 1080 by 1920.
                    ActivityOptions makeScaleUpAnimation = ActivityOptions.makeScaleUpAnimation(anchorView, 0, 0, anchorView.getMeasuredWidth(), anchorView.getMeasuredHeight());
                    View routerView = dependencies.router;
                    Context context0 = routerView.getContext();
                    Context context1 = routerView.getContext();
                    // The detail screen gets the book as seven separate extras rather than a guid,
                    // so it receives the values TBookInfo held when bindBook last ran.
                    Intent intent = new Intent(context1, BookInfoActivity.class);
                    intent.putExtra("bookName", bookInfo.getName());
                    intent.putExtra("bookAuthor", bookInfo.getAuthor());
                    intent.putExtra("bookIntro", bookInfo.getIntro());
                    intent.putExtra("bookType", bookInfo.getCategory());
                    intent.putExtra("bookState", bookInfo.getStatus());
                    intent.putExtra("bookSource", bookInfo.getRuleHost());
                    intent.putExtra("bookCover", bookInfo.getCover());
                    context0.startActivity(intent, makeScaleUpAnimation.toBundle());
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(bookMenuView, "this$0");
                TBookInfo bookInfo2 = bookMenuView.bookInfo;
                if (bookInfo2 == null) {
                    return;
                }
                ListListener listListener2 = bookMenuView.listener;
                if (listListener2 != null) {
                    BookShelfDependencies listener = (BookShelfDependencies) listListener2;
                    listener.presenter.dismiss();
                    BookMenuView bookMenuView2 = listener.router;
                    Context context2 = bookMenuView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    BottomDialog bottomDialog = new BottomDialog(context2);
                    Context context3 = bookMenuView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "context");
                    BookGroupView bookGroupView = new BookGroupView(context3);
                    bookGroupView.setDialog(bottomDialog);
                    BookShelfView shelfView = listener.shelfView;
                    // Reset is offered only when the shelf's listType equals 4; any other value
                    // turns the flag false.
                    if (shelfView.listType != 4) {
                        z = false;
                    }
                    bookGroupView.setShowReset(z);
                    bookGroupView.setListener(new GroupMoveCallback(bookGroupView, bookInfo2, shelfView, bottomDialog));
                    // The rename sheet in GroupMenuClickListener sets a layout resource; this
                    // sheet instead gets -1 and a ready-made view as its content before show().
                    bottomDialog.layoutRes = -1;
                    bottomDialog.content = bookGroupView;
                    bottomDialog.show();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(bookMenuView, "this$0");
                TBookInfo bookInfo3 = bookMenuView.bookInfo;
                if (bookInfo3 == null) {
                    return;
                }
                ListListener listListener3 = bookMenuView.listener;
                if (listListener3 != null) {
                    BookShelfDependencies listener2 = (BookShelfDependencies) listListener3;
                    listener2.presenter.dismiss();
                    BookMenuView bookMenuView3 = listener2.router;
                    Context context4 = bookMenuView3.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "context");
                    Md3AlertDialog md3AlertDialog = new Md3AlertDialog(context4);
                    md3AlertDialog.setTitleText(bookMenuView3.getContext().getString(R.string.book_remove));
                    String string2 = bookMenuView3.getContext().getString(R.string.book_remove_query);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.book_remove_query)");
                    // The book name fills the format placeholder in the remove-query string;
                    // Arrays.copyOf only yields a one-element argument array.
                    String format = String.format(string2, Arrays.copyOf(new Object[]{bookInfo3.getName()}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    md3AlertDialog.setMessageText(format);
                    String string3 = bookMenuView3.getContext().getString(R.string.app_confirm);
                    BookShelfView bookShelfView = listener2.shelfView;
                    // Button ids -1 and -2 are DialogInterface.BUTTON_POSITIVE and
                    // BUTTON_NEGATIVE, so BookDeleteClickListener, holding the menu, book and
                    // shelf, is attached to the confirm button.
                    md3AlertDialog.applyButton(-1, string3, new BookDeleteClickListener(bookMenuView3, bookInfo3, bookShelfView));
                    md3AlertDialog.applyButton(-2, bookMenuView3.getContext().getString(R.string.app_cancel), new DialogClickListener(24));
                    md3AlertDialog.show();
                    // The button is fetched after show(). If the theme does not resolve
                    // colorError, or getButton returns null, the confirm button keeps its default
                    // color.
                    TypedValue resolve = MaterialAttributes.resolve(bookMenuView3.getContext(), R.attr.colorError);
                    if (resolve != null) {
                        TextView button = md3AlertDialog.getButton(-1);
                        if (button == null) {
                            return;
                        }
                        button.setTextColor(resolve.data);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(bookMenuView, "this$0");
                TBookInfo bookInfo4 = bookMenuView.bookInfo;
                if (bookInfo4 != null) {
                    ListListener listListener4 = bookMenuView.listener;
                    if (listListener4 != null) {
                        // The editor gets only the guid, under the key "book", and the menu sheet
                        // is left open.
                        View menuView = ((BookShelfDependencies) listListener4).router;
                        Context context5 = menuView.getContext();
                        Context context6 = menuView.getContext();
                        Intent intent2 = new Intent(context6, BookInfEditActivity.class);
                        intent2.putExtra("book", bookInfo4.getGuid());
                        context5.startActivity(intent2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
