/*
 * Stand-in for DslSelector of DslTabLayout (see DslTabLayout): keeps which tab is selected, sets
 * the tabs' selected state and tells the layout's config and pager of a change.
 */
package com.angcyo.tablayout;

import android.view.View;

import java.util.Collections;

public class DslSelector {

    private final DslTabLayout tabLayout;
    /**
     * Only one index is ever held, so the list given to onSelectIndexChange has at most one
     * element; the library's selector can also select several tabs at once (dslMultiMode), which
     * this stub cannot.
     */
    private int dslSelectIndex = -1;

    DslSelector(DslTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public int getDslSelectIndex() {
        return dslSelectIndex;
    }

    /**
     * Selects (or, with select false, clears) the tab at index. With notify, the config's
     * onSelectIndexChange is called with the index selected now, the list of selected indexes,
     * whether that tab was selected already, and fromUser.
     */
    public void selector(int index, boolean select, boolean notify, boolean fromUser) {
        if (index < 0 || index >= tabLayout.getChildCount()) {
            return;
        }
        int fromIndex = dslSelectIndex;
        boolean reselect = select && index == fromIndex;
        if (!select) {
            if (index != fromIndex) {
                return;
            }
            dslSelectIndex = -1;
        } else {
            dslSelectIndex = index;
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View child = tabLayout.getChildAt(i);
            child.setSelected(i == dslSelectIndex);
        }
        if (dslSelectIndex >= 0) {
            tabLayout.scrollToTab(dslSelectIndex);
        }
        if (!notify) {
            return;
        }
        DslTabLayoutConfig config = tabLayout.getTabLayoutConfig();
        if (config != null && config.getOnSelectIndexChange() != null) {
            // The first argument here is index, the tab just chosen or cleared; the library
            // instead passes the previously selected index (fromIndex) and gives the new one only
            // in the list.
            config.getOnSelectIndexChange().invoke(index,
                    dslSelectIndex < 0 ? Collections.<Integer>emptyList() : Collections.singletonList(dslSelectIndex),
                    reselect, fromUser);
        }
        ViewPagerDelegate pager = tabLayout.get_viewPagerDelegate();
        if (pager != null && dslSelectIndex >= 0) {
            pager.onSetCurrentItem(fromIndex, dslSelectIndex, reselect, fromUser);
        }
    }

    /** A removed tab ends the selection once the selected index is past the last tab. */
    void onTabRemoved() {
        if (dslSelectIndex >= tabLayout.getChildCount()) {
            dslSelectIndex = -1;
        }
    }
}
