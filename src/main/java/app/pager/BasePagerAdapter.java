/*
 * A PagerAdapter base whose subclasses announce changes through pagerObserver and remove pages
 * through the two-argument destroyItem. pagerObserver's onChanged runs PagerAdapter's own
 * notifyDataSetChanged. observable keeps its own list of observers, so notifying it reaches only
 * the observers registered with it. Every removal that ViewPager requests passes through the
 * three-argument destroyItem into the two-argument one.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The app's PagerAdapter base as its decompiled subclasses and callers use it: notifying a page
 * change is written out as pagerObserver.onChanged() followed by observable.notifyChanged() (the
 * two halves of PagerAdapter.notifyDataSetChanged), and pages are removed through
 * destroyItem(container, view).
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    /** Its onChanged() is a full notifyDataSetChanged() (the pager and every registered observer). */
    public final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The qualified super call runs PagerAdapter's notifyDataSetChanged directly, so a
            // subclass override of that method is not called from here.
            BasePagerAdapter.super.notifyDataSetChanged();
        }
    };

    /** Observers registered through registerDataSetObserver are already told by pagerObserver. */
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Removal ends here for every page, so a subclass that overrides this sees each removal.
     */
    public void destroyItem(ViewGroup container, View view) {
        container.removeView(view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object must be a View, or the cast throws.
        destroyItem(container, (View) object);
    }
}
