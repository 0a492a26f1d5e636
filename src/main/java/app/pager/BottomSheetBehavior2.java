/*
 * A ViewPager that registers its own page listener at construction and, when a page is selected,
 * asks its direct parent view for a new layout. Only a parent that is a View is asked; the request
 * then travels further up the hierarchy, as requestLayout does.
 */
package app.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * The comment sheet's pager (layout_read_comment): a ViewPager that, after each page change,
 * asks its parents to lay out again so an enclosing bottom sheet finds the new page's scrolling
 * child.
 */
public class BottomSheetBehavior2 extends ViewPager {
    public BottomSheetBehavior2(Context context) {
        // Delegates to the two-argument constructor, so both ways of creating the pager add the
        // listener.
        this(context, null);
    }

    public BottomSheetBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewParent parent = getParent();
                // getParent can be null before the pager is attached, or can be something other
                // than a View; no layout is requested then.
                if (parent instanceof View) {
                    ((View) parent).requestLayout();
                }
            }
        });
    }
}
