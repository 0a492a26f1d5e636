/*
 * A one-argument click callback that holds the sheet, the store fragment and which tab row it
 * targets; invoke receives the tapped entry's index as a boxed number. Only kind 2 does any work.
 * Every other kind returns Unit without side effects.
 */
package app.interaction;

import app.adapter.StoreFragment;
import app.dialog.BottomDialog;

import com.angcyo.tablayout.DslTabLayout;
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tap on an entry of the store's "more" sheet (FilterMoreView). Kind 2: the tab at that index is
 * selected in the title or category row, as if the user had tapped it there (so the row's own
 * selection handler reloads the list), and the sheet closes.
 */
public final class TabItemClickCallback implements Function1<Object, Unit> {
    public final BottomDialog dialog;
    public final int kind;
    public final StoreFragment fragment;
    public final boolean isTitle;

    public TabItemClickCallback(BottomDialog dialog, int kind, StoreFragment fragment, boolean isTitle) {
        this.dialog = dialog;
        this.kind = kind;
        this.fragment = fragment;
        this.isTitle = isTitle;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 2: {
                // The index arrives boxed; reading it through Number accepts Integer or Long
                // alike.
                int index = ((Number) value).intValue();
                BookFilterView filterView = fragment.filterView;
                // filterView can be null, for example before the fragment's views exist; the sheet
                // still closes below.
                if (filterView != null) {
                    DslTabLayout tabs = isTitle ? filterView.getTitleView() : filterView.getCateView();
                    // Indexes outside the row's children are skipped, so index 5 on a row of four
                    // tabs leaves the selection as it was.
                    if (tabs != null && index >= 0 && index < tabs.getChildCount()) {
                        tabs.setCurrentItem(index, true, true);
                    }
                }
                // The sheet is dismissed on every kind 2 tap, whether or not a tab was selected.
                dialog.dismiss();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
