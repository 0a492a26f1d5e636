package app.read.menu;

import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

import app.util.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument read-menu action; kind 1 (the theme panel's "more" item) asks the menu for the
 * theme menu, as ReadMenuObserver kind 9 handles READ_FUCKER_THEME_MENU.
 */
public final class BookShelfFragment extends Lambda implements Function0 {
    public final ReadMenu2 menu;
    public final int kind;

    public BookShelfFragment(ReadMenu2 menu, int kind) {
        super(0);
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        CommonUtils.obtainNamedLock("READ_FUCKER_THEME_MENU").post(0);
        return Unit.INSTANCE;
    }
}
