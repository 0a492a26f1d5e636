/*
 * Moves a column of page frames by the finger's y. onTouch and computeScroll turn finger motion
 * and scroller deltas into scrollBy, which shifts every frame and then lets fill drop frames that
 * left the screen and add new ones at either edge. New pages come from stepping the book with the
 * page helper's turn calls after target has pointed the base buffers at the bitmap to fill, so any
 * change to the frame lists must keep rendererPos in step. Frames are reused through items, and
 * release recycles every bitmap at once.
 */
package app.reader.pageanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import java.util.ArrayList;

import app.download.db.SqliteDownloadDao;

/**
 * Continuous scrolling: pages are stacked one below the other and follow the finger, with a
 * fling at the end. pending holds the frames on screen (top to bottom), items the free ones. The
 * renderer draws one page at a time, so rendererPos keeps which page it is on, counted from the
 * top frame's page; reaching another page steps it there, drawing the pages in between into a
 * scratch frame.
 */
public final class HorizontalPageAnim extends PageAnim {
    /** Set while the frames are built anew; the renderer is not moved then. */
    public boolean rebuilding;
    public final ArrayList<AnimFrame> pending = new ArrayList<>();
    public final ArrayList<AnimFrame> items = new ArrayList<>();
    private final AnimFrame scratch;
    /**
     * Index of the renderer's page relative to pending.get(0): 0 is the top frame, pending.size()
     * the page below the last frame, and -1 the page above the first.
     */
    private int rendererPos;
    private float lastY;
    private int lastScrollY;
    private boolean moved;
    private VelocityTracker velocityTracker;

    public HorizontalPageAnim(int width, int height, View view, int duration, SqliteDownloadDao downloadDao) {
        super(width, height, view, duration, downloadDao);
        // The base class's two buffers are the first frames handed out, so frame bitmaps are only
        // allocated once a third frame is needed.
        this.items.add(new AnimFrame(this.firstBitmap));
        this.items.add(new AnimFrame(this.secondBitmap));
        // scratch receives the pages skipped over when stepTo moves more than one page.
        this.scratch = new AnimFrame(Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565));
    }

    private AnimFrame obtainFrame() {
        // Frames are taken from the end of items; when it is empty a new page-sized RGB_565 bitmap
        // is made, so the pool grows to the most frames needed at once.
        if (this.items.isEmpty()) {
            return new AnimFrame(Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565));
        }
        return this.items.remove(this.items.size() - 1);
    }

    /** Points both buffers at the bitmap, so the renderer draws its next page there. */
    private void target(Bitmap bitmap) {
        this.firstBitmap = bitmap;
        this.secondBitmap = bitmap;
    }

    /**
     * Moves the renderer to the page at position (relative to the top frame), drawing that page
     * into frame. False when the book has no page there.
     */
    private boolean stepTo(int position, AnimFrame frame) {
        while (this.rendererPos != position) {
            boolean forward = position > this.rendererPos;
            // Only the last step draws into frame; e.g. from rendererPos 0 to 3, pages 1 and 2 go
            // to scratch and page 3 to frame.
            target(Math.abs(position - this.rendererPos) == 1 ? frame.bitmap : this.scratch.bitmap);
            boolean moved = forward ? this.downloadDao.canTurnForward() : this.downloadDao.canTurnBack();
            if (!moved) {
                // rendererPos stays on the last page reached, so it still matches the renderer
                // after a failed step.
                return false;
            }
            this.rendererPos += forward ? 1 : -1;
        }
        return true;
    }

    /**
     * Without frames (first layout or rebuild) one frame at the top takes the renderer's current
     * page, which the view then draws into it. Otherwise the screen is filled above and below.
     */
    public void layoutPages() {
        if (this.pending.isEmpty()) {
            AnimFrame frame = obtainFrame();
            frame.top = 0.0F;
            this.pending.add(frame);
            this.rendererPos = 0;
            target(frame.bitmap);
            return;
        }
        fill();
    }

    private void fill() {
        // Frames that left the screen are freed
        while (this.pending.size() > 1 && this.pending.get(0).top + this.height <= 0.0F) {
            this.items.add(this.pending.remove(0));
            // The top frame went away, so every position shifts down by one to stay relative to
            // the new top.
            this.rendererPos--;
        }
        while (this.pending.size() > 1 && this.pending.get(this.pending.size() - 1).top >= this.height) {
            this.items.add(this.pending.remove(this.pending.size() - 1));
        }
        AnimFrame last = this.pending.get(this.pending.size() - 1);
        // The test equals last.top < 0, meaning the last frame's bottom edge is above the screen's
        // bottom edge; e.g. height 2000 and last.top -300 leave 300 rows to fill.
        while (last.top + this.height < this.height) {
            AnimFrame frame = obtainFrame();
            if (!stepTo(this.pending.size(), frame)) {
                this.items.add(frame);
                // The last page stays flush with the bottom edge
                shift(-last.top);
                // Stopping the scroller ends a fling at the end of the book instead of pressing
                // further.
                this.scroller.abortAnimation();
                break;
            }
            frame.top = last.top + this.height;
            this.pending.add(frame);
            last = frame;
        }
        AnimFrame first = this.pending.get(0);
        while (first.top > 0.0F) {
            AnimFrame frame = obtainFrame();
            // On success stepTo leaves rendererPos at -1; the increment below makes it 0 again
            // once the frame becomes the new top.
            if (!stepTo(-1, frame)) {
                this.items.add(frame);
                // The first page stays flush with the top edge
                shift(-first.top);
                this.scroller.abortAnimation();
                break;
            }
            frame.top = first.top - this.height;
            this.pending.add(0, frame);
            this.rendererPos++;
            first = frame;
        }
        // Shifting against the start of the book can push frames below the screen, and those are
        // freed here again.
        while (this.pending.size() > 1 && this.pending.get(this.pending.size() - 1).top >= this.height) {
            this.items.add(this.pending.remove(this.pending.size() - 1));
        }
    }

    private void shift(float dy) {
        for (AnimFrame frame : this.pending) {
            frame.top += dy;
        }
    }

    private void scrollBy(float dy) {
        if (this.pending.isEmpty() || dy == 0.0F) {
            return;
        }
        shift(dy);
        fill();
    }

    @Override
    public boolean onTouch(MotionEvent event, int action, int x, int y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.scroller.abortAnimation();
                this.lastY = y;
                this.moved = false;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                }
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                }
                this.moved = true;
                this.scrolling = true;
                scrollBy(y - this.lastY);
                this.lastY = y;
                this.view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both fling and tap scroll start from y 0, so computeScroll's deltas begin from
                // there.
                this.lastScrollY = 0;
                if (this.moved && this.velocityTracker != null) {
                    this.velocityTracker.addMovement(event);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) this.velocityTracker.getYVelocity();
                    // Velocity is in pixels per second; the fling may travel at most 100 page
                    // heights either way before the scroller clamps it.
                    this.scroller.fling(0, 0, 0, velocity, 0, 0, -100 * this.height, 100 * this.height);
                } else if (!this.moved) {
                    // A tap scrolls one page: down on the lower half, up on the upper half
                    int dy = y >= this.height / 2 ? -this.height : this.height;
                    this.scroller.startScroll(0, 0, 0, dy, this.duration);
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                this.view.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            int y = this.scroller.getCurrY();
            // Only the change since the last frame is applied, because the frames hold their own
            // positions.
            scrollBy(y - this.lastScrollY);
            this.lastScrollY = y;
            if (this.scroller.isFinished()) {
                this.scrolling = false;
            }
            this.view.postInvalidate();
        }
    }

    @Override
    public void drawPage(Canvas canvas) {
        for (AnimFrame frame : this.pending) {
            // Frames are drawn in screen order at their tops; any part beyond the screen falls
            // outside the canvas.
            canvas.drawBitmap(frame.bitmap, 0.0F, frame.top, (Paint) null);
        }
    }

    @Override
    public final void onDrawFrame(Canvas canvas) {
        drawPage(canvas);
    }

    @Override
    public final void onDrawStatic(Canvas canvas) {
        drawPage(canvas);
    }

    /**
     * A turn started in code (keys) has already moved the renderer, so the frames are built anew
     * around its page.
     */
    @Override
    public final void onStartScroll() {
        this.scrolling = false;
        if (this.view instanceof ReadAnimView) {
            ((ReadAnimView) this.view).refreshPage();
        }
    }

    @Override
    public void release() {
        this.scroller.abortAnimation();
        // Each frame sits in exactly one of pending and items, and the base buffers start as
        // frames, so these loops and scratch reach each bitmap made here and in the base
        // constructor.
        for (AnimFrame frame : this.pending) {
            frame.bitmap.recycle();
        }
        for (AnimFrame frame : this.items) {
            frame.bitmap.recycle();
        }
        this.scratch.bitmap.recycle();
        this.pending.clear();
        this.items.clear();
    }
}
