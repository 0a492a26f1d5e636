/*
 * Feeds a ViewPager2 four fixed debug pages. The constructor creates the fragments once and keeps
 * them in pages, so createFragment hands back those same instances instead of building new ones.
 * Item ids equal positions, and every page shares one view type.
 */
package account;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import debug.ui.DebugBaseFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

/**
 * Pages of the account debug screen: account (the console the profile() output goes to), console,
 * headers and HTTP. Built once and reused.
 */
public final class AccountPagerAdapter extends FragmentStateAdapter {
    public ArrayList pages = new ArrayList<>();

    public AccountPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        // The list order is the page order: positions 0 and 1 each get their own console fragment,
        // 2 gets the headers page and 3 the HTTP page.
        pages = CollectionsKt.arrayListOf(
                new DebugBaseFragment[]{
                        new DebugConsoleFragment(), new DebugConsoleFragment(), new DebugHeadersFragment(), new DebugHttpFragment()});
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions 0 to 2 map directly to their pages; any other position is the HTTP page.
        Object obj = position >= 0 && position < 3 ? pages.get(position) : pages.get(3);
        Intrinsics.checkNotNullExpressionValue(obj, "mPageList[position]");
        return (Fragment) obj;
    }

    @Override
    public final int getItemCount() {
        // This matches the size of pages, and ViewPager2 asks only for positions below this count.
        return 4;
    }

    @Override
    public final long getItemId(int position) {
        // With ids equal to positions, FragmentStateAdapter's default containsItem accepts every
        // id from 0 to 3, so saved fragment state is matched back by position.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }
}
