/*
 * Runs the confirm button of a group dialog. Action 0 empties groupName on every shelf row in the
 * group, which puts those books back on the ungrouped shelf; any other action deletes those rows.
 * Both branches dismiss the dialog, run one SQL statement on the app database, then reload the
 * shelf.
 */
package app.bookshelf.menu;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;

import app.adapter.ShelfFragment;
import app.book.ServiceActions;
import app.core.AppContextHolder;
import app.config2.FunDatabaseHelper;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GroupMenuView group;

    public GroupDialogClickListener(GroupMenuView groupMenuView, int i) {
        this.action = i;
        this.group = groupMenuView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GroupMenuView groupMenuView = this.group;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(groupMenuView, "this$0");
                dialogInterface.dismiss();
                String str = groupMenuView.group;
                Intrinsics.checkNotNullParameter(str, "group");
                FunDatabaseHelper funDatabaseHelper = FunDatabaseHelper.instance;
                AppConfig appConfig = TelviNo.appConfig;
                // Single quotes are doubled so the name stays inside the SQL literal: group a'b
                // becomes WHERE groupName='a''b'.
                AppContextHolder.getDatabase(AppContextHolder.getAppContext(), false).execute("UPDATE bookShelf SET groupName='' WHERE groupName='" + str.replace("'", "''") + "'");
                int i2 = ShelfFragment.ZERO;
                // The reload is called after the write, so it sees the changed rows.
                ServiceActions.reloadBookShelf();
                return;
            default:
                Intrinsics.checkNotNullParameter(groupMenuView, "this$0");
                dialogInterface.dismiss();
                String str2 = groupMenuView.group;
                Intrinsics.checkNotNullParameter(str2, "group");
                FunDatabaseHelper funDatabaseHelper2 = FunDatabaseHelper.instance;
                AppConfig appConfig2 = TelviNo.appConfig;
                // Removes the book rows themselves, not just their group label.
                AppContextHolder.getDatabase(AppContextHolder.getAppContext(), false).execute("DELETE FROM bookShelf WHERE groupName='" + str2.replace("'", "''") + "'");
                int i3 = ShelfFragment.ZERO;
                ServiceActions.reloadBookShelf();
                return;
        }
    }
}
