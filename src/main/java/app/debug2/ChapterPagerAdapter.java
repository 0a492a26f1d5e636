/*
 * Supplies the four tabs of the chapter debug screen: chapter content first, then console, headers
 * and HTTP pages, each created once in the constructor and returned again on later requests.
 */
package app.debug2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import debug.ui.DebugBaseFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

import java.util.ArrayList;

public final class ChapterPagerAdapter extends FragmentStateAdapter {
    
    public ArrayList<DebugBaseFragment> mPageList = new ArrayList<>();
    
    public ChapterPagerAdapter( FragmentManager fragmentManager,  Lifecycle lifecycle,
             String url,  String name ) {
        super(fragmentManager, lifecycle);
        this.mPageList = kotlin.collections.CollectionsKt.arrayListOf(new DebugBaseFragment[]{
                new ChapterFragment(url, name),
                new DebugConsoleFragment(),
                new DebugHeadersFragment(),
                new DebugHttpFragment(),
        });
    }
    
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    
    @Override
    public long getItemId(int position) {
        // Ids equal positions; with a fixed page count of four, each id maps to one page.
        return position;
    }
    
    @Override
    public int getItemCount() {
        return 4;
    }
    
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Positions 0 to 2 map directly to list entries; any other position, including 3, returns
        // the HTTP page at index 3.
        switch (position) {
            case 0:
            case 1:
            case 2:
                fragment = mPageList.get(position);
                break;
            default:
                fragment = mPageList.get(3);
                break;
        }
        return fragment;
    }
}
