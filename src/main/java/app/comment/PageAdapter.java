/*
 * Pager adapter whose pages are Views kept in items; each page's key object is the View itself, so
 * isViewFromObject compares by identity.
 */
package app.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import app.pager.BasePagerAdapter;

import java.util.ArrayList;

public final class PageAdapter extends BasePagerAdapter {
    /**
     * Page Views in order; getCount is this list's size.
     */
    public final ArrayList items = new ArrayList<>();

    public PageAdapter(Context context) {}

    @Override
    public final void destroyItem(ViewGroup viewGroup, View object) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /** Each page is the view at its position, added to the pager when first shown. */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A View that already has a parent is not added again, since ViewGroup.addView throws for
        // a child that has a parent.
        View page = (View) items.get(position);
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page View as its key.
        return view == object;
    }
}
