/*
 * Supplies the four pages of a ViewPager2 debug screen: the chapter-list fragment built with the
 * given title, then the console, headers and HTTP fragments. All four are created once in the
 * constructor and are returned from the list by position.
 */
package app.catlog;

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

public final class CatlogPageAdapter extends FragmentStateAdapter {
    public ArrayList pages = new ArrayList<>();

    public CatlogPageAdapter(FragmentManager fm, Lifecycle lifecycle, String title) {
        super(fm, lifecycle);
        String album = title;

        pages = CollectionsKt.arrayListOf(
                new DebugBaseFragment[]{
                        new CatlogFragment(album), new DebugConsoleFragment(), new DebugHeadersFragment(), new DebugHttpFragment()});
    }

    @Override
    public final Fragment createFragment(int position) {
        Object obj;
        // Positions 0 to 2 map to their own page. Every other position, negative ones included,
        // returns the HTTP page at index 3.
        switch (position) {
            case 0:
            case 1:
            case 2:
                obj = pages.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "mPageList[position]");
                break;
            default:
                obj = pages.get(3);
                Intrinsics.checkNotNullExpressionValue(obj, "mPageList[3]");
                break;
        }
        return (Fragment) obj;
    }

    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // A single view type is reported for every page.
        return 0;
    }
}
