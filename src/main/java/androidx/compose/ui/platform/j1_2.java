/*
 * Finishes a shelf style switch after the outgoing animation: it sets the grid's span count,
 * rebinds the adapter and posts the incoming animation. setShelfStyle captures the view, the new
 * style and the anim flag when it creates the instance.
 */
package androidx.compose.ui.platform;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookshelf3.DeferredTask;
import app.bookshelf3.ShelfStyle;

import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Second half of BookShelfView.setShelfStyle, run once the switch-out animation is over: the grid
 * shows three books a row and the list one, the adapter is set again so every item is created
 * with the new style's layout, and the shelf animates back in (DeferredTask kind 0).
 */
public final class j1_2 implements Function0<Unit> {
    public final BookShelfView view;
    public final ShelfStyle style;
    public final boolean anim;

    public j1_2(BookShelfView view, ShelfStyle style, boolean anim) {
        this.view = view;
        this.style = style;
        this.anim = anim;
    }

    @Override
    public final Unit invoke() {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // Only a GridLayoutManager has a span count; with any other manager only the rebind below
        // applies.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(style == ShelfStyle.GRID ? 3 : 1);
        }
        // The span count is set first, so the rebound items are laid out in the new column count.
        view.setAdapter(view.getAdapter());
        // DeferredTask runs later from the UI thread's queue rather than inside this call, and
        // anim is passed on to it.
        view.post(new DeferredTask(view, anim, 0));
        return Unit.INSTANCE;
    }
}
