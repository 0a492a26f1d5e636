/*
 * One instance per event, with the code fixed at construction; invoke casts the value to what that
 * code carries. Code 1, and any other non-zero code, keeps the fragment in activity.shelfFragment,
 * which the delete and group handlers read later.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.adapter.ShelfFragment;

import com.qualeren.telvino.five.R;

/**
 * MainActivity's event callbacks. Code 0 gets the shelf's select mode: the tab buttons make room
 * for the delete and group buttons while it is on. Code 1 gets the shelf fragment when its view is
 * created, so the bottom bar can act on it.
 */
public final class MainEventCallback implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final int code;

    public MainEventCallback(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.code) {
            case 0: {
                // Code 0 needs a Boolean: true hides the three tab buttons and shows delete and
                // group, and false does the reverse.
                boolean selectMode = (Boolean) value;
                int tabs = selectMode ? View.GONE : View.VISIBLE;
                int actions = selectMode ? View.VISIBLE : View.GONE;
                activity.findViewById(R.id.bookShelfIdx).setVisibility(tabs);
                activity.findViewById(R.id.bookStoreIdx).setVisibility(tabs);
                activity.findViewById(R.id.bookSettingIdx).setVisibility(tabs);
                activity.findViewById(R.id.bookDeleteBtn).setVisibility(actions);
                activity.findViewById(R.id.bookGroupBtn).setVisibility(actions);
                break;
            }
            default:
                // Replaced on every call, so the most recently created shelf fragment is the one
                // kept.
                activity.shelfFragment = (ShelfFragment) value;
                break;
        }
        return Unit.INSTANCE;
    }
}
