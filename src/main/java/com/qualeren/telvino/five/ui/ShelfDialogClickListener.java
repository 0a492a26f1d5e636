/*
 * The kind selects the action and only 0 is handled; any other kind does nothing. Each key is
 * deleted through BookShelfUtils.deleteBook one guid at a time. Group keys are first expanded with
 * getGuidsByGroup.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;

import app.adapter.ShelfFragment;
import app.bookshelf.BookShelfUtils;

import java.util.ArrayList;

/**
 * Positive button of MainActivity's delete confirmation (kind 0). The keys come from
 * ShelfFragment.getSelectedBookKeys: a guid deletes that book, "gp:" plus a group name deletes
 * every book of the group. The shelf then leaves select mode and reloads.
 */
public final class ShelfDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ArrayList keys;
    public final MainActivity activity;

    public ShelfDialogClickListener(int kind, ArrayList keys, MainActivity activity) {
        this.kind = kind;
        this.keys = keys;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                for (Object item : this.keys) {
                    // Every key must be a String.
                    String key = (String) item;
                    if (key.startsWith("gp:")) {
                        // The group name is the text after the prefix, so gp:Novels deletes every
                        // guid in the group Novels.
                        for (String guid : BookShelfUtils.getGuidsByGroup(activity, key.substring(3))) {
                            BookShelfUtils.deleteBook(activity, guid);
                        }
                    } else {
                        BookShelfUtils.deleteBook(activity, key);
                    }
                }
                ShelfFragment fragment = activity.shelfFragment;
                // Without a shelf fragment the books are still deleted, but the shelf is not
                // refreshed.
                if (fragment != null) {
                    fragment.showAllBooks(true);
                }
                break;
            }
        }
    }
}
