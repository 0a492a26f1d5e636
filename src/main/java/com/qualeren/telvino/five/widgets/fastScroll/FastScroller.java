/*
 * Draws a 4dp by 48dp rounded thumb at the right edge of its own bounds, placed by the attached
 * RecyclerView's scroll offset over its scroll range. A scroll listener redraws it as the list
 * moves, except during a drag, when the touch handler scrolls the list itself and redraws. Touches
 * are taken only while a list is attached and can scroll, and a drag has to start on the thumb.
 */
package com.qualeren.telvino.five.widgets.fastScroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast-scroll bar laid over the side of a list. The thumb follows the list's scroll position and
 * can be dragged: the list then jumps to the item at the same fraction of its length. The bar
 * draws nothing while the list fits on one screen.
 */
public class FastScroller extends View {
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private final float thumbWidth;
    private final float thumbHeight;
    private RecyclerView recyclerView;
    private boolean dragging;

    /**
     * Skipped during a drag because each move already calls invalidate after scrolling.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                invalidate();
            }
        }
    };

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        this.thumbWidth = 4 * density;
        this.thumbHeight = 48 * density;
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(android.R.attr.colorControlNormal, typedValue, true);
        // The alpha set next replaces the colour's own alpha, so the thumb is always partly
        // transparent.
        this.thumbPaint.setColor(resolved ? typedValue.data : 0x80808080);
        this.thumbPaint.setAlpha(160);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content in the layouts: wide enough to grab the thumb.
        int width = resolveSize((int) (thumbWidth * 4), widthMeasureSpec);
        // resolveSize gives 16dp, four thumb widths, unless the spec is exact or smaller; the
        // height follows the spec.
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** Same as attachRecyclerView (the names some callers use). */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    public void attachTo(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    public void attach(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        // Re-attaching the same list does nothing, so the listener is never added twice. The old
        // list loses the listener before the new one gets it, and null only detaches.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        invalidate();
    }

    /** Scroll fraction of the list, 0 at the top and 1 at the bottom; -1 when it does not scroll. */
    private float scrollFraction() {
        RecyclerView rv = this.recyclerView;
        if (rv == null) {
            return -1;
        }
        // Example: a range of 5000 px, an extent of 1000 px and an offset of 1000 px give 1000 /
        // 4000 = 0.25. A list no taller than its view gives a range of 0 or less.
        int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
        if (range <= 0) {
            return -1;
        }
        return Math.min(1f, Math.max(0f, rv.computeVerticalScrollOffset() / (float) range));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fraction = scrollFraction();
        if (fraction < 0) {
            return;
        }
        // The thumb travels over the height minus its own: at 1000 px high, a 96 px thumb and
        // fraction 0.25, the top is at 226 px.
        float top = (getHeight() - thumbHeight) * fraction;
        thumb.set(getWidth() - thumbWidth, top, getWidth(), top + thumbHeight);
        canvas.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView rv = this.recyclerView;
        // Returning false lets touches pass on while there is nothing to scroll.
        if (rv == null || scrollFraction() < 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a drag.
                if (event.getY() < thumb.top || event.getY() > thumb.bottom) {
                    return false;
                }
                // The test above uses the thumb rectangle from the last onDraw and only its
                // vertical span, so any x across the bar counts.
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                RecyclerView.Adapter adapter = rv.getAdapter();
                int count = adapter != null ? adapter.getItemCount() : 0;
                if (count > 0) {
                    // The finger's y over the bar's height picks the item. With 200 items, y 500
                    // of 1000 px gives item 100; y at the bottom gives 200, held to 199.
                    float fraction = Math.min(1f, Math.max(0f, event.getY() / getHeight()));
                    int position = Math.min(count - 1, (int) (fraction * count));
                    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                    // With a LinearLayoutManager the item is put at the top of the list; other
                    // layout managers only bring it into view.
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                    } else {
                        rv.scrollToPosition(position);
                    }
                }
                // The thumb is redrawn from the list's new scroll offset, not from the finger's
                // position.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                return true;
        }
        return false;
    }
}
