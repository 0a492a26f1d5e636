/*
 * Page-change callback that works only for kind 2, with a MainActivity as owner. On every page
 * selection it asks the activity to redraw tabs 0, 1 and 2, and the activity decides which one is
 * highlighted. The selected position itself is not passed on.
 */
package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.qualeren.telvino.five.ui.MainActivity;

/**
 * Page-change callback whose kind picks the owner. Kind 2 is MainActivity's pager: when a page is
 * selected, each bottom tab is redrawn as highlighted or plain.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 2: {
                MainActivity activity = (MainActivity) this.owner;
                activity.updateTabHighlight(0);
                activity.updateTabHighlight(1);
                activity.updateTabHighlight(2);
                break;
            }
        }
    }
}
