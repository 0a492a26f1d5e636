/*
 * Feeds a ViewPager2 with four fixed debug pages: the rank page, then the console, headers and
 * HTTP panels. All four fragments are created once in the constructor. createFragment returns
 * those same instances rather than new ones.
 */
package app.rank;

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

public final class RankPagerAdapter extends FragmentStateAdapter {
    public ArrayList pages;

    public RankPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.pages = new ArrayList();
        // The empty list created just above is replaced at once by this four-element list.
        DebugBaseFragment[] fragmentArr = {new RankFragment(), new DebugConsoleFragment(), new DebugHeadersFragment(), new DebugHttpFragment()};
        this.pages = kotlin.collections.CollectionsKt.arrayListOf(fragmentArr);
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Item ids equal positions; the page list is never changed after construction, so each id
        // stays tied to the same page.
        return position;
    }

    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        ArrayList arrayList;
        int index;
        String message;
        // Positions 0 to 2 return their own entry, and every other position returns the HTTP page
        // at index 3. For example, position 7 yields index 3 rather than an exception.
        if (position == 0 || position == 1 || position == 2) {
            arrayList = this.pages;
            index = position;
            message = "mPageList[position]";
        } else {
            arrayList = this.pages;
            index = 3;
            message = "mPageList[3]";
        }
        Object obj = arrayList.get(index);
        Intrinsics.checkNotNullExpressionValue(obj, message);
        return (Fragment) obj;
    }
}
