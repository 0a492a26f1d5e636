/*
 * Supplies the three pages of a ViewPager2 from a fixed mapping of position to fragment: shelf,
 * then store, then settings. Item ids equal positions and every page shares view type 0, so the
 * state adapter keys each fragment by its index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class MainPagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        // Any position other than 0 or 1, including out-of-range values, yields a
        // SettingsFragment.
        if (position == 0) {
            fragment = new ShelfFragment();
        } else if (position == 1) {
            fragment = new StoreFragment();
        } else {
            fragment = new SettingsFragment();
        }

        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        new ArrayList();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }
}
