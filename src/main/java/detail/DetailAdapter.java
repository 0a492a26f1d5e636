/*
 * A fixed four-page adapter whose fragments are created once in the constructor and handed out
 * again by createFragment. Each page's item id equals its position, and every page shares one view
 * type.
 */
package detail;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.debug.ui.LogFragment;

import debug.ui.DebugBaseFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

/**
 * Pages of the detail debug screen: the book detail (loaded by id), console, headers and HTTP.
 * Built once and reused; name, author and cover are what the caller knows of the book, the page
 * loads the rest.
 */
public final class DetailAdapter extends FragmentStateAdapter {
    public ArrayList pages = new ArrayList<>();

    public DetailAdapter(FragmentManager fm, Lifecycle lifecycle, String bookId, String bookName, String bookAuthor, String cover) {
        super(fm, lifecycle);
        // The order fixes the positions: 0 is LogFragment with bookId, then console, headers and
        // HTTP. This list replaces the empty one set at the field.
        pages = CollectionsKt.arrayListOf(
                new DebugBaseFragment[]{
                        new LogFragment(bookId), new DebugConsoleFragment(), new DebugHeadersFragment(), new DebugHttpFragment()});
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions 0 to 2 map directly to their pages; any other position is the HTTP page.
        Object obj = position >= 0 && position < 3 ? pages.get(position) : pages.get(3);
        // Throws NullPointerException with this message if the stored page is null.
        Intrinsics.checkNotNullExpressionValue(obj, "mPageList[position]");
        return (Fragment) obj;
    }

    @Override
    public final int getItemCount() {
        // Fixed at 4, matching the four pages built in the constructor.
        return 4;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }
}
