/*
 * A no-argument click handler for read menu icons; kind chooses between closing the reading screen
 * and posting 0 on the object CommonUtils returns for the name BOOK_SOURCE_SWITCH.
 */
package app.read.menu;

import android.app.Activity;

import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

import app.util.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click of a read-menu card button: kind 0 (the back icon) closes the reading activity; any other
 * kind (the switch icon) asks the reading activity to switch the book source, as ReadMenuAction
 * kind 1 does with BOOK_SOURCE_SWITCH.
 */
public final class BookSearcher extends Lambda implements Function0 {
    public final ReadMenu2 menu;
    public final int kind;

    public BookSearcher(ReadMenu2 menu, int kind) {
        // Arity 0, matching Function0.
        super(0);
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The menu's context must be the Activity itself, or the cast throws.
        if (this.kind == 0) {
            ((Activity) this.menu.getContext()).finish();
        } else {
            // Every kind other than 0 takes this branch.
            CommonUtils.obtainNamedLock("BOOK_SOURCE_SWITCH").post(0);
        }
        return Unit.INSTANCE;
    }
}
