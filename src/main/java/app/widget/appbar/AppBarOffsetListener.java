/*
 * Maps an AppBarLayout's offset to two flags on a ScrollLinkageListener: top is enabled only while
 * the bar is fully expanded, and bottom only once it is fully collapsed.
 */
package app.widget.appbar;

import com.google.android.material.appbar.AppBarLayout;

import ui.scroll.ScrollLinkageListener;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ScrollLinkageListener target;

    public AppBarOffsetListener(ScrollLinkageListener linkage) {
        this.target = linkage;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        boolean atTop = offset >= 0;
        // Offset runs from 0 down to minus the scroll range, e.g. a range of 200 at offset -200
        // gives 0, so the bottom flag is enabled.
        boolean atBottom = (layout.getTotalScrollRange() + offset) <= 0;

        target.topEnabled = atTop;
        target.bottomEnabled = atBottom;
    }

}
