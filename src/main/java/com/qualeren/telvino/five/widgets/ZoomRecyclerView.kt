/*
 * A linear RecyclerView for a comic reader that adds pinch zoom and panning by drawing its
 * children through a translated and scaled canvas. While scaling is enabled, touch events go to a
 * ScaleGestureDetector and a GestureDetectorCompat, and then to pan logic that moves mTranX and
 * mTranY within the limits set by clampTranslation. animateScale works out those limits from the
 * measured size and the target scale. List contents live in a ComicChapterAdapter built in the
 * constructor: setBookItems replaces them and sets the adapter's loading and hasError flags,
 * onScrollStateChanged reads those flags to post ChapterLoadTask, and updateChapterItems splices a
 * loaded chapter in at its title item. onScrolled reports the top item's type, page index and
 * offset to the listener, cast to ReadComicActivity.
 */
package com.qualeren.telvino.five.widgets

import android.annotation.SuppressLint
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.comic.ReadComicActivity
import gesture.ZoomGestureListener
import app.reader.ui.ChapterLoadTask
import app.reader.ui.ComicChapterAdapter
import app.reader.ui.ComicLoadViewHolder
import app.reader.ui.ComicPageListener
import app.reader.ui.ComicViewHolder
import app.reader.ui.ListItem
import app.reader.ui.TitleItem
import app.reader.ui.UrlItem
import android.view.View
import scaling.ZoomScaleListener

@SuppressLint("ClickableViewAccessibility")
class ZoomRecyclerView : RecyclerView {

    lateinit var mScaleDetector: ScaleGestureDetector
    var mGestureDetector: GestureDetectorCompat? = null

    @JvmField var bookGuid: String = ""
    @JvmField var sourceHost: String = ""
    var mOnComicListener: ComicPageListener? = null
    /**
     * Created on the first animateScale call and reused; it animates the "scale", "tranX" and
     * "tranY" values together.
     */
    var mScaleAnimator: ValueAnimator? = null
    /**
     * While false, onTouchEvent skips both detectors and the panning.
     */
    var hasEnableScale = false

    /**
     * Taken from the measure specs; animateScale uses them to derive the pan limits.
     */
    var mViewWidth = 0.0f
    var mViewHeight = 0.0f

    private var isScaling = false
    /**
     * -1 means no tracked pointer; after a cancel the last touch position is also -1.
     */
    var mActivePointerId = -1
    var mLastTouchY = 0f
    var mLastTouchX = 0f
    /**
     * Canvas offset in screen pixels; while zoomed in it stays between mMaxTranX and 0.
     */
    var mTranX = 0f
    var mTranY = 0f
    var mScaleCenterX = 0f
    var mScaleCenterY = 0f
    /**
     * Negative when zoomed in: for width 1000 at scale 2, 1000 - 2000 = -1000.
     */
    var mMaxTranX = 0f
    var mMaxTranY = 0f

    var mScaleFactor = 0f
    var mMinScaleFactor = 0f
    var mMaxScaleFactor = 0f
    var mDefaultScaleFactor = 0f
    var mScaleDuration = 0

    /**
     * Its sign tells onScrollStateChanged which end of the list to check.
     */
    private var lastScrollDy = 0

    /**
     * Assumes the adapter set in the constructor is still attached.
     */
    val bookAdapter: ComicChapterAdapter
        get() = adapter as ComicChapterAdapter

    private val layoutMgr: LinearLayoutManager
        get() = layoutManager as LinearLayoutManager

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val handler = Handler(context.mainLooper)
        adapter = ComicChapterAdapter(this, this)
        try {
            // Replaces RecyclerView's private fling velocity limit with 12000; on failure the
            // stack trace is printed and the default stays.
            val field = RecyclerView::class.java.getDeclaredField("mMaxFlingVelocity")
            field.isAccessible = true
            field[this] = 12000
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        isNestedScrollingEnabled = false
        setHasFixedSize(false)
        // Without an item animator, the inserts and changes made by updateChapterItems take effect
        // without animation.
        itemAnimator = null
        mScaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this, 1))
        // lets the scale gesture start however close the two fingers are
        runCatching {
            val field = mScaleDetector.javaClass.getDeclaredField("mMinSpan")
            field.isAccessible = true
            field.setInt(mScaleDetector, 0)
        }
        mGestureDetector = GestureDetectorCompat(context, ZoomGestureListener(this, 2))
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ZoomRecyclerView, 0, 0
            ).apply {
                mMinScaleFactor = getFloat(2, 0.5f)
                mMaxScaleFactor = getFloat(1, 2.0f)
                mScaleFactor = getFloat(0, 1f)
                // The reset scale follows the attribute value rather than a fixed 1.
                mDefaultScaleFactor = mScaleFactor
                mScaleDuration = getInteger(3, 300)
                recycle()
            }
        } else {
            // Same defaults as the attribute fallbacks above.
            mMaxScaleFactor = 2.0f
            mMinScaleFactor = 0.5f
            mDefaultScaleFactor = 1.0f
            mScaleFactor = mDefaultScaleFactor
            mScaleDuration = 300
        }
    }

    fun setBookGuid(guid: String) {
        bookGuid = guid
    }

    fun setSourceHost(host: String) {
        sourceHost = host
    }

    fun setComicListener(listener: ComicPageListener?) {
        mOnComicListener = listener
    }

    fun setScaling(scaling: Boolean) {
        isScaling = scaling
    }

    fun setEnableScale(enable: Boolean) {
        // A repeated value does nothing. Turning scaling off while zoomed animates back to scale
        // 1.
        if (hasEnableScale == enable) return
        hasEnableScale = enable
        if (!enable) {
            if (mScaleFactor != 1.0f) {
                animateScale(mScaleFactor, 1.0f)
            }
        }
    }

    fun setTouchListener(listener: View.OnTouchListener?) {

    }

    /**
     * Example: width 1000, mTranX 0, mScaleCenterX 500, zooming from 1 to 2 gives mMaxTranX -1000,
     * transScale 1 and a target x of 0 - 500 * 1 = -500. clampTranslation checks the current
     * mScaleFactor, so when starting from 1 the target is not clamped.
     */
    fun animateScale(fromScale: Float, toScale: Float) {
        if (mScaleAnimator == null) {
            mScaleAnimator = ValueAnimator().apply {
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    mScaleFactor = animation.getAnimatedValue("scale") as Float
                    mTranX = animation.getAnimatedValue("tranX") as Float
                    mTranY = animation.getAnimatedValue("tranY") as Float
                    invalidate()
                }
                addListener(androidx.appcompat.widget.d_2(this@ZoomRecyclerView, 4))
            }
        }
        // A request made while an animation is running is dropped, not queued.
        if (mScaleAnimator!!.isRunning) return
        // The limits use the target scale, so clamping during panning afterwards fits the new
        // zoom.
        mMaxTranX = mViewWidth - mViewWidth * toScale
        mMaxTranY = mViewHeight - mViewHeight * toScale
        val startTransX = mTranX
        val startTransY = mTranY
        val transScale = toScale - fromScale
        val targetXY = clampTranslation(
            startTransX - mScaleCenterX * transScale,
            startTransY - mScaleCenterY * transScale
        )
        val propertyValuesHolder =
            PropertyValuesHolder.ofFloat("scale", fromScale, toScale)
        val propertyValuesHolder2 =
            PropertyValuesHolder.ofFloat("tranX", startTransX, targetXY[0])
        val propertyValuesHolder3 =
            PropertyValuesHolder.ofFloat("tranY", startTransY, targetXY[1])
        mScaleAnimator!!.setValues(
            propertyValuesHolder, propertyValuesHolder2,
            propertyValuesHolder3
        )
        mScaleAnimator!!.setDuration(mScaleDuration.toLong())
        mScaleAnimator!!.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The list never takes a gesture away from its children and handles touches only when no child
     * consumes them.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return super.canScrollVertically(direction)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Uses the spec size, which can differ from the final measured size.
        mViewWidth = MeasureSpec.getSize(widthSpec).toFloat()
        mViewHeight = MeasureSpec.getSize(heightSpec).toFloat()
        super.onMeasure(widthSpec, heightSpec)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        lastScrollDy = dy
        val manager = layoutMgr
        // The first laid-out child is the topmost item; its top is negative once it has partly
        // scrolled off.
        val item = manager.getChildAt(0)
        if (item != null) {
            val p = manager.getPosition(item)
            val ofs = item.top
            findViewHolderForAdapterPosition(p)?.let {
                if (it is ComicLoadViewHolder) {
                    // A title item reports page 0. The item at p must be the type that matches its
                    // holder, or the cast fails.
                    val titleItem = bookAdapter.items[p] as TitleItem
                    mOnComicListener?.let { listener ->
                        (listener as ReadComicActivity).updateProgress(titleItem.type, 0, ofs)
                    }
                } else if (it is ComicViewHolder) {
                    val urlItem = bookAdapter.items[p] as UrlItem
                    mOnComicListener?.let { listener ->
                        (listener as ReadComicActivity).updateProgress(urlItem.type, urlItem.pageIndex, ofs)
                    }
                }
            }
        }
    }

    /**
     * Runs on every state change, using the last scroll step. Scrolling up with the first visible
     * position below 2 posts a load of the previous chapter when hasError is true. Scrolling down
     * to the last item posts a load of the next chapter when loading is true. postDelayed runs the
     * task after this callback returns.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (lastScrollDy < 0) {
            val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (first < 2) {
                if (bookAdapter.hasError) {
                    postDelayed(ChapterLoadTask(this, 0), 10)
                } else {
                    Log.e("fread", "没有上一页了")
                }
            }
        } else if (lastScrollDy > 0) {
            val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (last >= bookAdapter.items.size - 1) {
                if (bookAdapter.loading) {
                    postDelayed(ChapterLoadTask(this, 1), 10)
                } else {
                    Log.e("fread", "没有下一页了")
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if(!hasEnableScale) {
            return super.onTouchEvent(ev)
        }
        // Both results are computed first so that both detectors always see the event, which a
        // short-circuit || would not guarantee.
        val scaleResult = mScaleDetector.onTouchEvent(ev)
        val onTouchEvent = mGestureDetector!!.onTouchEvent(ev)
        val someLogic = onTouchEvent || scaleResult
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val actionIndex = ev.actionIndex
                val rawX = ev.getX(actionIndex)
                val rawY = ev.getY(actionIndex)
                mLastTouchX = rawX
                mLastTouchY = rawY
                // A new gesture always tracks pointer 0.
                mActivePointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_CANCEL -> {
                mActivePointerId = -1
                mLastTouchX = -1f
                mLastTouchY = -1f
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val skipIndex: Int = ev.actionIndex
                // When the tracked finger lifts, tracking moves to the other of the first two
                // pointers so the pan continues without a jump.
                if (ev.getPointerId(skipIndex) == mActivePointerId) {
                    val newIndex = if (skipIndex == 0) 1 else 0
                    mLastTouchX = ev.getX(newIndex)
                    mLastTouchY = ev.getY(newIndex)
                    mActivePointerId = ev.getPointerId(newIndex)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                try {
                    // findPointerIndex returns -1 for an unknown id, and getX then throws; the
                    // catch below uses the primary pointer's coordinates instead.
                    val index: Int = ev.findPointerIndex(mActivePointerId)
                    val rawX = ev.getX(index)
                    val rawY = ev.getY(index)
                    // Pans by the change since the last event, only while zoomed in and not
                    // pinching.
                    if (!isScaling && (mScaleFactor > 1f)) {
                        // translate if not scaling and already scaled
                        val dx = rawX - mLastTouchX
                        val dy = rawY - mLastTouchY
                        mTranX += dx
                        mTranY += dy
                        val clampXY: FloatArray = clampTranslation(mTranX, mTranY)
                        mTranX = clampXY[0]
                        mTranY = clampXY[1]
                    }
                    invalidate()
                    // The last position is updated on every move, so each delta covers only one
                    // step.
                    mLastTouchX = rawX
                    mLastTouchY = rawY
                } catch (exception: Exception) {
                    val rawX = ev.x
                    val rawY = ev.y
                    // -1 marks the position cleared by a cancel, so no delta is taken from it.
                    if (!isScaling && (mScaleFactor > 1f) && (mLastTouchX != -1f)) {
                        // translate if not scaling and already scaled
                        val dx = rawX - mLastTouchX
                        val dy = rawY - mLastTouchY
                        mTranX += dx
                        mTranY += dy
                        val clampXY: FloatArray = clampTranslation(mTranX, mTranY)
                        mTranX = clampXY[0]
                        mTranY = clampXY[1]
                    }
                    invalidate()
                    mLastTouchX = rawX
                    mLastTouchY = rawY
                }
            }
        }
        // super always runs so normal scrolling continues; the result is also true when a detector
        // consumed the event.
        return super.onTouchEvent(ev) || someLogic
    }

    /**
     * At scale 1 or below, values pass through. Otherwise each axis is kept between its negative
     * limit and 0: with mMaxTranX -1000, x 30 becomes 0, -1200 becomes -1000 and -400 stays.
     */
    fun clampTranslation(x: Float, y: Float): FloatArray {
        if (mScaleFactor <= 1.0f) {
            return FloatArray(2) {if (it == 0) x else y }
        } else {
            return FloatArray(2) {
                return@FloatArray if (it == 0) {
                    if (x > 0f) 0f
                    else if (x < mMaxTranX) mMaxTranX
                    else x
                } else {
                    if (y > 0f) 0f
                    else if (y < mMaxTranY) mMaxTranY
                    else y
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Translating before scaling keeps the pan offset in screen pixels, and restore keeps the
        // transform out of later drawing on this canvas.
        canvas.save()
        // apply the pan offset, then the zoom
        canvas.translate(mTranX, mTranY)
        canvas.scale(mScaleFactor, mScaleFactor)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * Handles only the first item whose type matches. When it is a TitleItem, the count is stored
     * and the item refreshed. When the count is 1 and items are given, the chapter is spliced in.
     * Example: a title at position 3 with 5 loaded items puts items 2 to 5 at positions 4 to 7 and
     * replaces position 3 with the first.
     */
    fun updateChapterItems(chaplist: List<ListItem>?, type: Int, count: Int) {
        for (pos in 0 until bookAdapter.itemCount) {
            val listItem = bookAdapter.items[pos]
            if (listItem.type != type) {
                continue
            }
            if (listItem is TitleItem) {
                listItem.count = count
                bookAdapter.recyclerView.findViewHolderForAdapterPosition(pos)
                bookAdapter.notifyItemChanged(pos)

                if (count == 1 && chaplist != null && chaplist.isNotEmpty()) {
                    Log.e("FRead", "add items: ${chaplist.size}")
                    val items = ArrayList<ListItem>()
                    items.addAll(chaplist)
                    // the first loaded item replaces the title item, the rest follow it
                    val headItem = items.first()
                    items.removeAt(0)
                    if (((pos + 1) < bookAdapter.itemCount)) {
                        bookAdapter.items.addAll(pos + 1, items)
                        bookAdapter.notifyItemRangeInserted(pos + 1, items.size)
                    } else {
                        bookAdapter.items.addAll(items)
                        // After addAll, itemCount already includes the new items, so the range
                        // starts at the old end.
                        bookAdapter.notifyItemRangeInserted(bookAdapter.itemCount - items.size, items.size)
                    }
                    bookAdapter.items[pos] = headItem
                    bookAdapter.notifyItemChanged(pos)
                }
            }
            // Stops at the first matching type, even when it is not a TitleItem.
            break
        }
    }

    /**
     * Needs a non-empty list, since first and last throw on empty input, and a listener that is a
     * ReadComicActivity. Removal is reported before clearing. The items are copied into a new
     * list, so later splices leave the caller's list alone.
     */
    fun setBookItems(items: ArrayList<ListItem>) {
        if (!bookAdapter.items.isEmpty()) {
            bookAdapter.notifyItemRangeRemoved(0, bookAdapter.items.size)
            bookAdapter.items.clear()
        }
        bookAdapter.items = items
        val resultItems = ArrayList<ListItem>()
        resultItems.addAll(bookAdapter.items)
        bookAdapter.items = resultItems
        val view = bookAdapter.zoomView
        val zoomListener = view.mOnComicListener!!
        val lastTitleItem = bookAdapter.items.last() as ListItem
        val lastTitleIndex = lastTitleItem.type
        // Item type is used as an index into chapterList: loading is true when a chapter exists
        // after the last item's, and hasError is true when one exists before the first item's.
        bookAdapter.loading = ((lastTitleIndex + 1) < (zoomListener as ReadComicActivity).chapterList.size)
        view.mOnComicListener!!
        val titlItem = bookAdapter.items.first() as ListItem
        bookAdapter.hasError = ((titlItem.type - 1) >= 0)
    }
}
