/*
 * ViewPager2 adapter for four debug pages: search, console, headers and HTTP. All four are created
 * once in the constructor and handed out by position. The count is fixed at four and item ids
 * equal positions, so the state adapter tracks and restores pages by index.
 */
package app.debug.search;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import debug.ui.DebugBaseFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

import java.util.ArrayList;

public final class SearchPagerAdapter extends FragmentStateAdapter {
    /**
     * The constructor replaces this empty list with the four pages.
     */
    public ArrayList pageList = new ArrayList<>();

    public SearchPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // List order defines page positions: 0 search, 1 console, 2 headers, 3 HTTP.
        this.pageList = kotlin.collections.CollectionsKt.arrayListOf(new DebugBaseFragment[]{new SearchFragment(), new DebugConsoleFragment(), new DebugHeadersFragment(), new DebugHttpFragment()});
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        // Must match the four entries in pageList, or createFragment would index past the list.
        return 4;
    }

    @Override
    public final long getItemId(int position) {
        // Ids stay within [0, count), which the default containsItem of FragmentStateAdapter
        // accepts as stable.
        return (long) position;
    }

    @Override
    public final Fragment createFragment(int position) {
        Object page;
        String expression;
        // Positions past the third page all map to the last page
        if (position != 0 && position != 1 && position != 2) {
            page = this.pageList.get(3);
            expression = "mPageList[3]";
        } else {
            page = this.pageList.get(position);
            expression = "mPageList[position]";
        }
        Intrinsics.checkNotNullExpressionValue(page, expression);
        return (Fragment) page;
    }
}
