/*
 * Turns touch events into a page turn shared by the concrete animations. onTouch fixes the
 * direction on the first move past the touch slop, or from the half of the screen a tap lands on.
 * It asks the page helper for the turn once, and on release calls startScroll, whose scroller then
 * feeds computeScroll. The drag and the scroller both write the same touch point, which subclasses
 * read in onDrawFrame and onStartScroll. drawPage chooses between the moving frame and the still
 * page from scrolling and reversed.
 */
package app.reader.pageanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.download.db.SqliteDownloadDao;

/**
 * Base of the page-turn animations. secondBitmap holds the page drawn last (the one shown at
 * rest); firstBitmap the page shown before it, which the animation moves away. A drag or a tap
 * decides the direction, asks the page helper to turn (canTurnForward = next page, canTurnBack =
 * previous page) and, when the drag is taken back, to restore the old page (refreshPage).
 */
public abstract class PageAnim {
    public final int width;
    public final int height;
    public final View view;
    public final SqliteDownloadDao downloadDao;
    public final Scroller scroller;
    /** Scroll time in ms for a full page width. */
    public int duration;
    /** A new scroll time set from outside; taken over as duration when the next scroll starts. */
    public int animSpeed;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public PageDirection direction = PageDirection.NONE;
    /** The turn was taken back (the finger went back before lifting). */
    public boolean reversed;
    /** A drag or the finishing scroll is running; frames are drawn instead of the still page. */
    public boolean scrolling;
    /** The finger moved past the touch slop, so this gesture turns the page. */
    public boolean turning;
    /** Where the gesture started. */
    public float anchor;
    public float anchorY;
    public float touchX;
    public float touchY;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Point of the last move that turned; both 0 means the first move of this gesture has not been
     * handled.
     */
    private float moveX;
    private float moveY;
    /**
     * Set when the helper refused the turn on the first move; the release then starts no scroll.
     */
    private boolean blocked;
    /**
     * Direction chosen by the first move or by the tap: true for next.
     */
    private boolean toNext;

    public PageAnim(int width, int height, View view, int duration, SqliteDownloadDao downloadDao) {
        this.width = width;
        this.height = height;
        this.view = view;
        this.duration = duration;
        this.animSpeed = duration;
        this.downloadDao = downloadDao;
        this.scroller = new Scroller(view.getContext());
        // Both buffers match the view size; RGB_565 keeps no alpha channel.
        this.firstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        this.secondBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }

    /** Draws the animation between the two pages at the current touch point. */
    public abstract void onDrawFrame(Canvas canvas);

    /** Draws the page at rest. */
    public abstract void onDrawStatic(Canvas canvas);

    /** Starts the scroller that finishes (or takes back) the turn from the touch point. */
    public abstract void onStartScroll();

    /** True when the gesture runs along y (up and down) instead of x. */
    protected boolean isVertical() {
        return false;
    }

    public void setStartPoint(float x, float y) {
        this.anchor = x;
        this.anchorY = y;
        this.lastTouchX = x;
        this.lastTouchY = y;
    }

    public void setTouchPoint(float x, float y) {
        this.lastTouchX = this.touchX;
        this.lastTouchY = this.touchY;
        this.touchX = x;
        this.touchY = y;
    }

    public void start(PageDirection direction) {
        this.direction = direction;
    }

    public void startScroll() {
        // A changed animSpeed only takes effect here, so a scroll already running keeps its
        // duration.
        this.duration = this.animSpeed;
        this.scrolling = true;
        onStartScroll();
    }

    /** Stops a running scroll and clears the state of the last gesture. */
    public void reset() {
        abort();
        this.reversed = false;
        this.blocked = false;
        this.turning = false;
        this.moveX = 0.0F;
        this.moveY = 0.0F;
    }

    public void abort() {
        // Only a running scroll is cut short; the touch point jumps to the scroller's final point,
        // so the next drawn frame shows where the scroll would have ended.
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            this.scrolling = false;
            setTouchPoint(this.scroller.getFinalX(), this.scroller.getFinalY());
            this.view.postInvalidate();
        }
    }

    public boolean onTouch(MotionEvent event, int action, int x, int y) {
        // Every event updates the touch point first, the down included, so subclasses read the
        // current finger position.
        setTouchPoint(x, y);
        boolean vertical = isVertical();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.moveX = 0.0F;
                this.moveY = 0.0F;
                this.turning = false;
                this.blocked = false;
                this.toNext = false;
                this.scrolling = false;
                this.reversed = false;
                setStartPoint(x, y);
                abort();
                break;
            case MotionEvent.ACTION_MOVE: {
                // The slop comes from ViewConfiguration for this context; once it is passed on
                // either axis, turning stays set until the next down.
                int slop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
                if (!this.turning) {
                    this.turning = Math.abs(this.anchor - x) > slop || Math.abs(this.anchorY - y) > slop;
                }
                if (this.turning) {
                    // delta is measured from the start point along the gesture's axis; positive
                    // means right or down, which turns to the previous page.
                    float delta = vertical ? y - this.anchorY : x - this.anchor;
                    if (this.moveX == 0.0F && this.moveY == 0.0F) {
                        // The first move decides the direction and turns the page once
                        if (delta > 0.0F) {
                            this.toNext = false;
                            this.direction = vertical ? PageDirection.DOWN : PageDirection.PRE;
                            if (!this.downloadDao.canTurnBack()) {
                                // Returning before moveX and moveY are set leaves them at 0, so
                                // the next move runs this branch again and asks the helper again.
                                this.blocked = true;
                                return true;
                            }
                        } else {
                            this.toNext = true;
                            this.direction = vertical ? PageDirection.UP : PageDirection.NEXT;
                            if (!this.downloadDao.canTurnForward()) {
                                this.blocked = true;
                                return true;
                            }
                        }
                    } else {
                        // Only the latest step counts; e.g. on a turn to next, x going from 500 to
                        // 520 sets reversed, and a later step back to the left clears it.
                        float step = vertical ? y - this.moveY : x - this.moveX;
                        this.reversed = this.toNext ? step > 0.0F : step < 0.0F;
                    }
                    this.moveX = x;
                    this.moveY = y;
                    this.scrolling = true;
                    this.view.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!this.turning) {
                    // A tap turns forward on the far half and back on the near half
                    this.toNext = vertical ? y >= this.height / 2 : x >= this.width / 2;
                    if (this.toNext) {
                        this.direction = vertical ? PageDirection.UP : PageDirection.NEXT;
                        if (!this.downloadDao.canTurnForward()) {
                            // A refused tap turn returns with no scroll and no redraw.
                            return true;
                        }
                    } else {
                        this.direction = vertical ? PageDirection.DOWN : PageDirection.PRE;
                        if (!this.downloadDao.canTurnBack()) {
                            return true;
                        }
                    }
                }
                if (this.reversed) {
                    // A taken-back drag has the helper restore the old page before the scroller
                    // runs the pages back.
                    this.downloadDao.refreshPage();
                }
                // blocked is only set by a move, so a tap that got this far always scrolls.
                if (!this.blocked) {
                    startScroll();
                    this.view.invalidate();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            int x = this.scroller.getCurrX();
            int y = this.scroller.getCurrY();
            setTouchPoint(x, y);
            // The scroll counts as done when both coordinates reach their final values.
            if (this.scroller.getFinalX() == x && this.scroller.getFinalY() == y) {
                this.scrolling = false;
            }
            this.view.postInvalidate();
        }
    }

    /** While taken back, the shown page becomes a copy of the old one again. */
    public void drawPage(Canvas canvas) {
        if (this.scrolling) {
            onDrawFrame(canvas);
            return;
        }
        if (this.reversed) {
            // A new copy is made on every still draw while reversed, replacing the reference to
            // the arriving page.
            this.secondBitmap = this.firstBitmap.copy(Bitmap.Config.RGB_565, true);
        }
        onDrawStatic(canvas);
    }

    public void onDraw(Canvas canvas) {
        drawPage(canvas);
    }

    /** The bitmap the background is drawn into: the page drawn next. */
    public Bitmap getCurrentBitmap() {
        return this.secondBitmap;
    }

    /**
     * Same buffer as getCurrentBitmap.
     */
    public Bitmap getNextBitmap() {
        return this.secondBitmap;
    }

    public void release() {
        abort();
        // The null and recycled checks let release run more than once.
        if (this.firstBitmap != null && !this.firstBitmap.isRecycled()) {
            this.firstBitmap.recycle();
        }
        if (this.secondBitmap != null && !this.secondBitmap.isRecycled()) {
            this.secondBitmap.recycle();
        }
    }
}
