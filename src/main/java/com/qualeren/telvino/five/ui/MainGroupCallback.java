/*
 * Works on the keys the shelf fragment reports as selected, where a key is either a book guid or
 * "gp:" plus a group name. Each key becomes a list of guids, moved with one moveBooksToGroup call.
 * After all keys are moved, the shelf reloads and the sheet closes.
 */
package com.qualeren.telvino.five.ui;

import app.adapter.ShelfFragment;
import app.bookshelf.BookShelfUtils;
import app.dialog.BottomDialog;
import app.reader.ui.SearchCallback;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;

import java.util.ArrayList;

/**
 * Listener of the group sheet that MainActivity opens for the selected books. Choosing a group
 * moves them into it ("restore_to_bookshelf" moves them out of any group); the new-group button
 * opens the group name dialog, whose button (MultiActionLambda 5, DialogClickListener 2) moves
 * them into the new group.
 */
public final class MainGroupCallback implements SearchCallback {
    public final MainActivity activity;
    public final BottomDialog dialog;

    public MainGroupCallback(MainActivity activity, BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSourceChosen(String group) {
        ShelfFragment fragment = activity.shelfFragment;
        // Without a shelf fragment nothing moves and the sheet stays open.
        if (fragment == null) {
            return;
        }
        // An empty group name means no group.
        String newGroup = "restore_to_bookshelf".equals(group) ? "" : group;
        for (String key : fragment.getSelectedBookKeys()) {
            ArrayList<String> guids = new ArrayList<>();
            // "gp:" keys stand for every book of that group
            if (key.startsWith("gp:")) {
                // Single quotes are doubled for the SQL literal, so group Tom's becomes
                // groupName='Tom''s'.
                ArrayList<TBookInfo> books = BookShelfUtils.queryBookInfos(activity, "groupName='" + key.substring(3).replace("'", "''") + "'");
                for (TBookInfo book : books) {
                    guids.add(book.getGuid());
                }
            } else {
                guids.add(key);
            }
            BookShelfUtils.moveBooksToGroup(newGroup, guids);
        }
        // Reloads once, after every key has been moved.
        fragment.showAllBooks(true);
        dialog.dismiss();
    }

    @Override
    public final void onSearchStopped() {
        BottomDialog nameDialog = new BottomDialog(activity);
        nameDialog.layoutRes = R.layout.layout_book_group_new;
        nameDialog.show(new MultiActionLambda(5, activity, nameDialog));
    }
}
