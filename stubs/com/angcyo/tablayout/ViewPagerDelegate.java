/*
 * Stand-in for ViewPagerDelegate of DslTabLayout (see DslTabLayout): a pager the layout tells of
 * every change of the selected tab.
 */
package com.angcyo.tablayout;

public interface ViewPagerDelegate {

    void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
}
