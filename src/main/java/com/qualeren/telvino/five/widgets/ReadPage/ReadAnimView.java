/*
 * Shows a book page by page. A PageRenderer lays out and draws the text, and a PageAnim holds the
 * two page bitmaps and draws the turn between them. A GestureDetector turns touch input into taps,
 * drags and long-press text selection. The page size first arrives in onSizeChanged, which builds
 * the center tap area, creates the animation for the chosen type and resizes the renderer. Page
 * steps move the renderer's paragraph cursor, rotate its line lists, swap the bitmaps, redraw the
 * incoming page and then notify the chapter loader. Selection state is kept in the renderer's
 * start and end indices and in two handle views looked up in the parent layout.
 */
package com.qualeren.telvino.five.widgets.ReadPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.f0_2;
import androidx.core.view.m_2;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;

import java.util.ArrayList;

import app.download.db.SqliteDownloadDao;

import app.reader2.Chapter;
import app.reader2.ChapterInfo;
import app.reader2.ChapterLoader;
import app.reader2.ClickArea;
import app.reader2.PageRenderer;
import app.reader2.ReadElementListener;
import app.reader2.TextLine;

import app.reader.pageanim.AnimFrame;
import app.reader.pageanim.FadePageAnim;
import app.reader.pageanim.HorizontalPageAnim;
import app.reader.pageanim.PageAnim;
import app.reader.pageanim.PageDirection;
import app.reader.pageanim.ScrollPageAnim;
import app.reader.pageanim.ShadowPageAnim;
import app.reader.pageanim.SimplePageAnim;
import app.reader.pageanim.VerticalPageAnim;
import app.reader.pageanim.FadePageAnim2;

import app.display.AppUtils;

/**
 * The GestureDetector built in the constructor calls back into this view for the single-tap,
 * double-tap, scroll, fling and long-press handlers below.
 */
public class ReadAnimView extends FrameLayout implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Built in the constructor and never replaced. Its hasContent flag gates every page step and
     * all touch handling.
     */
    public final PageRenderer factory;
    /**
     * Subtracted from the height handed to the renderer in the constructor and in onSizeChanged.
     * Changing it has no effect until the next size change.
     */
    public float bottomMargin = 0.0f;
    public Context context = null;
    public ReadElementListener elementListener = null;
    public int startIndex = -1;
    public int endIndex = -1;
    public GestureDetector gestureDetector = null;
    public int pageWidth = 0;
    public int pageHeight = 0;
    public PageAnim pageAnim;
    /**
     * Values 1 to 7 pick shadow, scroll, simple, vertical, horizontal, fade and second fade. Any
     * other value falls back to shadow.
     */
    public int pageAnimType = 1;
    /**
     * When false, onDown, onScroll and onLongPress ignore the gesture. On release, the center-tap
     * path calls the loader's onClick instead of onPageTapped.
     */
    public boolean canTouch = true;
    /**
     * Null until the first onSizeChanged. Taps on release that land inside it count as center taps
     * instead of page turns.
     */
    public RectF centerRect = null;
    /**
     * Passed to every animation that setPageAnim creates.
     */
    public final SqliteDownloadDao animHelper = new SqliteDownloadDao(this);
    public static final int DEFAULT_MODE = 0;

    /**
     * Registered only between onAttachedToWindow and onDetachedFromWindow.
     */
    public final f0_2 screenReceiver = new f0_2(this, 2);
    
    public boolean verticalMode = false;

    /**
     * Stores the type first, so a call made before layout is replayed when onSizeChanged calls
     * this again with pageAnimType.
     */
    public void setPageAnim(int pageAnim) {
        pageAnimType = pageAnim;
        // A zero dimension means the view has not been measured yet. The animation would get empty
        // bitmaps, so only the type is kept.
        if (pageWidth == 0 || pageHeight == 0) return;
        // 释放当前动画的资源
        if (this.pageAnim != null) {
            // The old animation is released before its replacement is built, so two sets of page
            // bitmaps are not held at once.
            this.pageAnim.release();
            this.pageAnim = null;
        }
        // 新建动画实例
        switch (pageAnim) {
            case 1:
                this.pageAnim = new ShadowPageAnim(pageWidth, pageHeight, this, animSpeed, animHelper);
                break;
            case 2:
                this.pageAnim = new ScrollPageAnim(pageWidth, pageHeight, this, animSpeed, animHelper);
                break;
            case 3:
                // The simple animation is the only one built without animSpeed.
                this.pageAnim = new SimplePageAnim(pageWidth, pageHeight, this, animHelper);
                break;
            case 4:
                this.pageAnim = new VerticalPageAnim(pageWidth, pageHeight, this, animSpeed, animHelper);
                break;
            case 5:
                this.pageAnim = new HorizontalPageAnim(pageWidth, pageHeight, this, animSpeed, animHelper);
                break;
            case 6:
                this.pageAnim = new FadePageAnim(pageWidth, pageHeight, this, animSpeed, animHelper);
                break;
            case 7:
                this.pageAnim = new FadePageAnim2(pageWidth, pageHeight, this, animSpeed, animHelper);
                break;
            default:
                this.pageAnim = new ShadowPageAnim(pageWidth, pageHeight, this, animSpeed, animHelper);
        }
        // The new animation starts with blank bitmaps, so the current page is drawn into its next
        // bitmap straight away.
        refreshPage();
    }

    /**
     * Draws the current page again (after an image, comments or the selection changed).
     */
    public final void refresh() {
        refreshPage();
    }

    /** Same as setVerticalMode (the reading screen's name for it). */
    public final void setTapNextPage(boolean tapNextPage) {
        setVerticalMode(tapNextPage);
    }

    /** Same as startPageTurn (the reading screen's name for it). */
    public final void turnPage(PageDirection direction) {
        startPageTurn(direction);
    }

    /**
     * Unlike the int overload, this installs the given instance as is. It does not release the old
     * one, update pageAnimType or redraw.
     */
    public void setPageAnim(PageAnim pageAnim) {
        this.pageAnim = pageAnim;
    }

    /**
     * Redraws the page at the renderer's current cursor into the animation's next bitmap, without
     * moving the cursor.
     */
    public final void refreshPage() {
        // HorizontalPageAnim 需先把待处理的帧并入并重新布局
        if (pageAnim instanceof HorizontalPageAnim) {
            HorizontalPageAnim horAnim = (HorizontalPageAnim) pageAnim;
            // rebuilding stays true while pending frames are merged into items and the pages are
            // laid out again, and is cleared only after layoutPages returns.
            horAnim.rebuilding = true;
            for (AnimFrame animFrame : horAnim.pending) {
                horAnim.items.add(animFrame);
            }
            horAnim.pending.clear();
            horAnim.layoutPages();

            horAnim.rebuilding = false;
        }
        // The renderer always draws into the bitmap that getNextBitmap returns, never into the
        // current bitmap.
        Bitmap bitmap = getNextPage();
        factory.drawPage(bitmap); // 绘制页面内容到 bitmap
    }

    /**
     * Needs a non-null pageAnim. It must run after the cursor has moved, so that drawPage renders
     * the new position while the page just shown stays in the other bitmap.
     */
    public final void swapPageBitmaps() {
        final PageAnim anim = this.pageAnim;
        Bitmap temp = anim.firstBitmap;
        anim.firstBitmap = anim.secondBitmap;
        anim.secondBitmap = temp;
        Bitmap bitmap = getNextPage();
        factory.drawPage(bitmap);
    }

    /**
     * Returns true only when the renderer has content and either the next paragraph exists or
     * loadNextChapter succeeds. Example: 10 paragraphs with the cursor at index 9 gives
     * prefetchIndex 10, which is not below 10, so the next chapter is loaded.
     */
    public final boolean goNextPage() {
        boolean stepSuccess = false;
        if (factory.hasContent) {
            // 当前章节索引
            factory.chapterIndex = factory.currentChapter.index;
            // 找下一段索引
            final int prefetchIndex = factory.currentParagraph.index + 1;
            // 通知加载器并取出下一段
            final ChapterInfo nextPageFirstParagraph;
            if (prefetchIndex >= factory.paragraphs.size()) {
                nextPageFirstParagraph = null;
            } else {
                final ChapterLoader prefetchLoader = factory.chapterLoader;
                if (prefetchLoader != null) {
                    // The loader hears about the paragraph, along with the layout state, before it
                    // is read from the list.
                    prefetchLoader.onPagePrefetch(prefetchIndex, factory.getLayoutState());
                }
                nextPageFirstParagraph = factory.paragraphs.get(prefetchIndex);
            }
            final ReadAnimView readView = factory.readView;
            // 判断是否下一章
            if (nextPageFirstParagraph == null) {
                stepSuccess = factory.loadNextChapter();
                if (stepSuccess) {
                    // The lines and drawn items of the outgoing page become pageParagraphs and
                    // pageHistory, and fresh lists collect the next page. The old cursor is saved
                    // in paragraph before currentParagraph is overwritten.
                    factory.pageParagraphs = factory.textSegments;
                    factory.pageHistory = factory.drawnItems;
                    factory. drawnItems = new ArrayList<>();
                    factory. textSegments = new ArrayList<>();

                    factory.paragraph = factory.currentParagraph;
                    // After a chapter change, the cursor restarts at the first paragraph of the
                    // new chapter.
                    factory.currentParagraph = factory.getParagraphAt(0);

                    // The swap comes after the cursor update, because it redraws from
                    // currentParagraph.
                    readView.swapPageBitmaps();
                    final ChapterLoader loader = factory.chapterLoader;
                    if (loader != null) {
                        // onPageChanged fires only after a successful step, never on failure.
                        loader.onPageChanged();
                    }
                }
            } else {
                // 用最新数据显示
                factory.pageParagraphs = factory.textSegments;
                factory.pageHistory = factory.drawnItems;
                factory.  textSegments = new ArrayList<>(); // 准备生成下一页内容
                factory.drawnItems = new ArrayList<>();
                factory.  paragraph = factory.currentParagraph;
                factory.  currentParagraph = nextPageFirstParagraph;
                readView.swapPageBitmaps();
                final ChapterLoader loader = factory.chapterLoader;
                if (loader != null) {
                    loader.onPageChanged();
                }
                stepSuccess = true;
            }
        }
        return stepSuccess;
    }

    /**
     * The view is not measured yet, so getWidth and getHeight are 0 here. The renderer starts at
     * zero size with a placeholder chapter, and setPageAnim only stores the type until
     * onSizeChanged.
     */
    public ReadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // A FrameLayout skips onDraw by default. Without this call the background and animation
        // would never be drawn.
        this.setWillNotDraw(false);
        // 初始化手势识别器
        this.gestureDetector = new GestureDetector(getContext(), this);
        this.context = context;
        factory = new PageRenderer(this, this.getWidth(), (int) ((float) this.getHeight() - this.bottomMargin), this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
        // -1 is the color int for opaque white.
        factory.setBackgroundColor(-1);
        Chapter c = new Chapter("未打开书籍", "未打开书籍", 0);
        // The placeholder is marked loaded so the renderer has a finished chapter to show before a
        // book is opened.
        c.loaded = true;
        factory.setChapter(c, 0);
        // 初始化动画
        setPageAnim(pageAnimType);
    }

    
    /**
     * Mirrors goNextPage. At paragraph index 0, prefetchIndex is -1, so loadPreviousChapter runs
     * and on success the cursor moves to the last paragraph of that chapter.
     */
    public final boolean goPrevPage() {
        boolean stepSuccess = false;
        if (factory.hasContent) {
            factory.chapterIndex = factory.currentChapter.index;
            final int prefetchIndex = factory.currentParagraph.index - 1;
            final ChapterInfo prevPageLastParagraph;
            if (prefetchIndex < 0) {
                prevPageLastParagraph = null;
            } else {
                final ChapterLoader prefetchLoader = factory.chapterLoader;
                if (prefetchLoader != null) {
                    prefetchLoader.onPagePrefetch(prefetchIndex, factory.getLayoutState());
                }
                // An index equal to the list size is pulled back to the last element before the
                // lookup.
                prevPageLastParagraph = factory.paragraphs.get(prefetchIndex == factory.paragraphs.size() ? factory.paragraphs.size() - 1 : prefetchIndex);
            }
            final ReadAnimView readView = factory.readView;
            if (prevPageLastParagraph == null) {
                stepSuccess = factory.loadPreviousChapter();
                if (stepSuccess) {
                    factory.pageParagraphs = factory.textSegments;
                    factory.pageHistory = factory.drawnItems;
                    factory.   textSegments = new ArrayList<>();
                    factory.  drawnItems = new ArrayList<>();
                    factory.  paragraph = factory.currentParagraph;
                    factory.  currentParagraph = factory.paragraphs.get(factory.paragraphs.size() - 1);
                    readView.swapPageBitmaps();
                    final ChapterLoader loader = factory.chapterLoader;
                    if (loader != null) {
                        loader.onPageChanged();
                    }
                }
            } else {
                factory.pageParagraphs = factory.textSegments;
                factory.pageHistory = factory.drawnItems;
                factory.  drawnItems = new ArrayList<>();
                factory.   textSegments = new ArrayList<>();
                factory.  paragraph = factory.currentParagraph;
                factory.  currentParagraph = prevPageLastParagraph;
                readView.swapPageBitmaps();
                final ChapterLoader loader = factory.chapterLoader;
                if (loader != null) {
                    loader.onPageChanged();
                }
                stepSuccess = true;
            }
        }
        return stepSuccess;
    }
    
    /**
     * Turns a page in code by faking a touch. It needs a non-null pageAnim. The turn only scrolls
     * and redraws when the page step succeeds. Otherwise the animation is started but left
     * unscrolled.
     */
    public final void startPageTurn(PageDirection direction) {
        pageAnim.reset();
        pageAnim.turning = true;
        if (direction == PageDirection.NEXT) {
            // The fake touch sits 100 px in from the right edge, just below the middle. A
            // 1080x2000 page gives (980, 1050).
            int x = pageWidth - 100;
            int y = pageHeight / 2 + 50;
            pageAnim.setStartPoint(x, y);
            pageAnim.setTouchPoint(x, y);
            // For a forward turn the cursor moves before start is called. For a backward turn,
            // start is called first and the cursor moves after.
            boolean has = goNextPage();
            pageAnim.start(direction);
            if (has) {
                pageAnim.startScroll();
                postInvalidate();
            }
        } else {
            // A backward turn starts its fake touch at the bottom-left corner.
            pageAnim.setStartPoint(0, pageHeight);
            pageAnim.setTouchPoint(0, pageHeight);
            pageAnim.start(direction);
            boolean has = goPrevPage();
            if (has) {
                pageAnim.startScroll();
                postInvalidate();
            }
        }
    }

    /**
     * Always false, so any code that checks edit mode takes the device path.
     */
    @Override
    public final boolean isInEditMode() {
        return false;
    }

    /**
     * 翻页动画速度
     */
    public int animSpeed = 350;

    /**
     * 设置是否可以触摸事件
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
    
    /**
     * 设置垂直模式，并重新计算中心区域
     */
    public final void setVerticalMode(boolean verticalMode) {
        // Before the first layout centerRect is null, so only the flag is stored, and
        // onSizeChanged later builds the matching area. Example, 1080x1920: vertical gives (360,
        // 768, 720, 1152), horizontal gives (360, 0, 720, 1920). Each integer division is done
        // before the multiply.
        this.verticalMode = verticalMode;
        // 重新初始化中心区域
        if (centerRect != null) {
            if (verticalMode) {
                centerRect = new RectF(pageWidth / 3 * 1, pageHeight / 5 * 2, pageWidth / 3 * 2, pageHeight / 5 * 3);  // 垂直模式，中间区域更窄
            } else {
                centerRect = new RectF(pageWidth / 3 * 1, 0, pageWidth / 3 * 2, pageHeight);  // 水平模式
            }
        }
    }

    /**
     * Raw list of ClickArea items, cast on use. Types 2 and 3 react to a single tap and type 1
     * reacts to a long press, each only inside the chapter it belongs to.
     */
    public ArrayList selectList = new ArrayList<ClickArea>();
    /**
     * Set by onScroll. On release it sends the up event to the animation to finish the drag,
     * instead of treating the release as a center tap.
     */
    public boolean isScrolling = false;  // 记录是否正在滑动
    @Nullable
    public View leftSelectView = null;
    @Nullable
    public View rightSelectView = null;


    /**
     * Looked up once in the parent and cached. This assumes the parent is a View that holds the
     * handle id.
     */
    public View getLeftView() {
        if (leftSelectView == null) {
            leftSelectView = ((View) getParent()).findViewById(R.id.text_select_left);
        }
        return leftSelectView;
    }

    public View getRightView() {
        if (rightSelectView == null) {
            rightSelectView = ((View) getParent()).findViewById(R.id.text_select_right);
        }
        return rightSelectView;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("onSizeChanged >> " + w + "   " + h, "e");
        Log.e("FRead", "onSizeChanged >> " + w + "   " + h);
        super.onSizeChanged(w, h, oldw, oldh);
        pageWidth = w;
        pageHeight = h;
        // 初始化中心区域（屏幕中间三分之一区域）
        if (centerRect == null || w != oldw || h != oldh) {
            if (verticalMode) {
                centerRect = new RectF(pageWidth / 3 * 1, pageHeight / 5 * 2, pageWidth / 3 * 2, pageHeight / 5 * 3);  // 垂直模式，中间区域更窄
            } else {
                centerRect = new RectF(pageWidth / 3 * 1, 0, pageWidth / 3 * 2, pageHeight);  // 水平模式
            }
        }
        // This runs before factory.setSize, so the refreshPage inside it draws with the renderer's
        // previous size.
        setPageAnim(pageAnimType);
        if (factory != null) {
            factory.setSize(w, (int) ((float) h - this.bottomMargin), false);
        }
    }

    @Override
    public final void computeScroll() {
        // Lets the animation move its scroller on each frame before the framework handles its own
        // scroll.
        pageAnim.computeScroll();
        super.computeScroll();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // With the lock-background setting on and a scroll animation, the renderer's background
        // bitmap stays fixed behind the moving pages. It falls back to the fill color when that
        // bitmap is null.
        if (TelviNo.readConfig.getLockBackgroundImageNotScroll() && pageAnim instanceof ScrollPageAnim) {
            final Bitmap bbo = factory.backgroundBitmap;
            if (bbo != null) {
                canvas.drawBitmap(bbo, 0, 0, null);
            } else
                canvas.drawColor(factory.backgroundColor);
        } else {
            canvas.drawColor(factory.backgroundColor);
        }
        // 绘制翻页动画
        pageAnim.onDraw(canvas);
    }

    // 手势
    @Override
    public final boolean onDown(@NonNull MotionEvent e) {
        // Each down goes to the animation so it can record where the touch started. With touch
        // disabled, the event is reported as handled without reaching the animation.
        if (!canTouch) {
            return true;
        }
       return pageAnim.onTouch(e, e.getAction(), (int) e.getX(), (int) e.getY());
    }

    @Override
    public final void onShowPress(@NonNull MotionEvent e) {

    }

    /**
     * A true return makes the gesture detector report the up as handled, so onTouchEvent skips its
     * release logic. A false return lets that logic turn the page or handle a center tap.
     */
    @Override
    public final boolean onSingleTapUp(@NonNull MotionEvent e) {
        // While a selection handle shows, any tap clears the selection: it hides the menu and both
        // handles, resets the indices to -1 and redraws.
        if (getLeftView().getVisibility() == VISIBLE || getRightView().getVisibility() == VISIBLE) {
            findViewById(R.id.selectMenu).setVisibility(View.GONE);
            getLeftView().setVisibility(View.GONE);
            getRightView().setVisibility(View.GONE);
            factory.selectStartIndex = -1;
            factory.selectEndIndex = -1;
            // 刷新页面（重新绘制，清除选中状态）
            refreshPage();
            return true;
        }
       if (!canTouch) {
           return false;
       }
        // A false return leaves the release to onTouchEvent, which ends the long press there.
        if (isLongPressing) {
            return false;
        }
        float x = e.getX();
        float y = e.getY();
        if (selectList != null)
            for (Object item : selectList) {
                ClickArea clickArea = (ClickArea) item;
                // The area must contain the point and belong to the chapter now shown.
                if (clickArea.area != null && clickArea.area.contains(x, y) && factory.currentChapter.index == clickArea.chapter) {
                    if (clickArea.type == 2 || clickArea.type == 3) {
                        // The listener is cast to ReadBookActivity, so it must be one.
                        if (elementListener != null) {
                            ((ReadBookActivity) elementListener).handleBookEvent(clickArea.type, clickArea.target);
                        }
                        return true;
                    }

                }
            }
        return false;
    }

    @Override
    public final boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {

        // Flings are not consumed. The release is settled by onTouchEvent and the animation.
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        return false;
    }

    /**
     * Set by onLongPress and cleared on the next up or cancel. While it is set, scrolls and taps
     * are ignored and moves extend the selection.
     */
    public boolean isLongPressing = false;

    /**
     * Reports the second tap's down as handled and takes no other action.
     */
    @Override
    public final boolean onDoubleTap(@NonNull MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        return false;
    }

    /**
     * Used for a 300 ms debounce on center taps. Taps at 1000 and 1200 ms trigger only once,
     * because 200 is less than 300.
     */
    public long lastClickTime = 0;

    /**
     * Until the renderer has content, every event is swallowed. Otherwise each event goes to the
     * gesture detector first, and the release logic runs only when the detector did not handle the
     * event.
     */
    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!factory.hasContent) {
            return true;
        }
        boolean dis = gestureDetector.onTouchEvent(event);
        if (!dis) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (getLeftView().getVisibility() == VISIBLE || getRightView().getVisibility() == VISIBLE) {
                    View selectMenu = findViewById(R.id.selectMenu);
                    selectMenu.setVisibility(View.VISIBLE);
                    // The menu uses its last measured size and is always placed at x 0.
                    RectF selectRect = factory.getSelectedRect();
                    // 获取菜单的宽度和高度
                    int menuWidth = selectMenu.getMeasuredWidth();
                    int menuHeight = selectMenu.getMeasuredHeight();
                    // 计算菜单的位置，确保在选中区域的上方或下方
                    float downPos = AppUtils.getScreenSize(getContext())[1] - selectRect.bottom;
                    // Space below is the screen height minus the selection bottom. Example: screen
                    // 2400, bottom 1800 and menu 300 give 600, which is above 350, so the menu
                    // goes to 1850 to 2150. Otherwise it sits directly above the selection.
                    if (downPos > menuHeight + 50) {
                        // 下方有足够空间，放在下方
                        selectMenu.layout(0, (int) (selectRect.bottom) + 50,
                                menuWidth, (int) (selectRect.bottom) + menuHeight + 50);
                    } else {
                        selectMenu.layout(0, (int) (selectRect.top) - menuHeight,
                                menuWidth, (int) (selectRect.top));
                    }
                }
                // Releasing a long press only ends it. The selection stays on screen and no page
                // turns.
                if(isLongPressing){
                    isLongPressing = false;
                    isScrolling = false;
                } else
                if (getLeftView().getVisibility() != VISIBLE && getRightView().getVisibility() != VISIBLE) {
                    if (canTouch) {
                        // After a drag, the animation gets the up event and finishes the turn. A
                        // release outside the center area also goes to the animation as a tap
                        // turn.
                        if (isScrolling) {
                            isScrolling = false;
                            pageAnim.onTouch(event, event.getAction(), (int) event.getX(), (int) event.getY());
                        } else if (!centerRect.contains(event.getX(), event.getY()) || !canTouch || isLongPressing) {
                            pageAnim.onTouch(event, event.getAction(), (int) event.getX(), (int) event.getY());
                        } else if (factory.chapterLoader != null) {
                            if (System.currentTimeMillis() - lastClickTime >= 300) {
                                lastClickTime = System.currentTimeMillis();
                                factory.chapterLoader.onPageTapped();
                            }
                        }
                    } else {
                        // With touch disabled, a release outside a selection calls the loader's
                        // onClick, on the same 300 ms debounce.
                        if (System.currentTimeMillis() - lastClickTime >= 300) {
                            lastClickTime = System.currentTimeMillis();
                            factory.chapterLoader.onClick();
                            isScrolling = false;
                        }
                    }
                }
            }
        }
        // During a long press, the end of the selection follows the finger to the first line on
        // the page whose bounds hold the point. A move between lines keeps the old end.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            if (isLongPressing) {
                for (int i = 0; i < factory.textSegments.size(); i++) {
                    TextLine line = factory.textSegments.get(i);
                    // 检查点击位置是否在行的范围内
                    if (line.bounds.contains(x, y)) {
                        factory.selectEndIndex = i;
                        refreshPage();
                        break;
                    }
                }

            }
        }
        // Always true, so the view keeps getting the rest of each gesture.
        return true;
    }

    /**
     * Ignored while a selection shows, while touch is disabled or during a long press. Otherwise
     * the latest event e2 is sent to the animation to drive the drag.
     */
    @Override
    public final boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        if (getLeftView().getVisibility() == VISIBLE || getRightView().getVisibility() == VISIBLE) {
            return false;
        }
        if (!canTouch) {
            return false;
        }
        if(isLongPressing){
            return false;
        }
        // 滑动时正常继续处理动画，但标记为滑动状态
        isScrolling = true;
        return pageAnim.onTouch(e2, e2.getAction(), (int) e2.getX(), (int) e2.getY());
    }

    /**
     * Sets isLongPressing before checking the click areas, so a long press on a type 1 area also
     * blocks taps and scrolls until release.
     */
    @Override
    public final void onLongPress(@NonNull MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        if (!canTouch) {
            return ;
        }
        isLongPressing = true;
        float relativeX = e.getX();
        float relativeY = e.getY();
        if (selectList != null) {
            for (Object item : selectList) {
                ClickArea clickArea = (ClickArea) item;
                if (clickArea.area != null && clickArea.area.contains(relativeX, relativeY) && factory.currentChapter.index == clickArea.chapter) {
                    if (clickArea.type == 1) {
                        if (elementListener != null) {
                            ((ReadBookActivity) elementListener).handleBookEvent(clickArea.type, clickArea.target);
                        }
                        return;
                    }
                }
            }
        }
        findViewById(R.id.selectMenu).setVisibility(View.GONE);
        // Only runs when a chapter loader is set. It finds the line under the finger and selects
        // around it.
        for (int i = 0; i < factory.textSegments.size(); i++) {
            TextLine line = factory.textSegments.get(i);
            // 检查点击位置是否在行的范围内
            if (factory != null && factory.chapterLoader != null) {
                if (line.bounds.contains(x, y)) {

                    int startT = 0;
                    int index = i;
                    if (factory.selectStartIndex == -1) {
                        for (int j = i; j > 0; j--) {
                            TextLine ln = factory.textSegments.get(j);
                            if (ln.selectable) {
                                startT = j;
                                break;
                            }
                        }
                        index = 0;
                        for (int j = i; j < factory.textSegments.size(); j++) {
                            TextLine ln = factory.textSegments.get(j);
                            if (ln.selectable) {
                                index = j - 1;
                                break;
                            }
                        }
                        if (index == 0) {
                            index = factory.textSegments.size() - 1;
                        }
                        factory.selectStartIndex = startT;
                    } else {
                        // With a selection already present, both ends collapse to the pressed
                        // line.
                        factory.selectStartIndex = i;
                    }
                    factory.selectEndIndex = index;

                    // 刷新页面（重新绘制，显示选中背景）
                    refreshPage();
                    ((View) getParent()).findViewById(R.id.text_select_left).setVisibility(View.VISIBLE);
                    ((View) getParent()).findViewById(R.id.text_select_right).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    // 设置动画速度，并同步到当前动画
    public void setAnimSpeed(int speedMs) {
        this.animSpeed = speedMs;
        // 更新当前动画的速度
        if (pageAnim != null) {
            pageAnim.animSpeed = speedMs;
        }
    }

    /**
     * Only stores the value. The renderer's height changes at the next onSizeChanged.
     */
    public void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * Returns the window's alpha attribute. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public float getActivityBrightness() {
        Window window = ((Activity) context).getWindow();
        return window.getAttributes().alpha;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        if (left < 0) {
            left = getPaddingLeft();
        }
        if (top < 0) {
            top = getPaddingTop();
        }
        if (right < 0) {
            right = getPaddingRight();
        }
        if (bottom < 0) {
            bottom = getPaddingBottom();
        }
        this.leftPadding = left;
        this.topPadding = top;
        this.rightPadding = right;
        this.bottomPadding = bottom;
    }

    /**
     * Zero until setPadding runs. They are returned by the padding getters, which the constructor
     * reads when it builds the renderer.
     */
    public int leftPadding;
    public int topPadding;
    public int rightPadding;
    public int bottomPadding;

    @Override
    public int getPaddingLeft() {
        return leftPadding;
    }

    @Override
    public int getPaddingTop() {
        return topPadding;
    }


    @Override
    public int getPaddingRight() {
        return rightPadding;
    }

    @Override
    public int getPaddingBottom() {
        return bottomPadding;
    }

    /**
     * Null before the first animation exists, for example before the first layout.
     */
    @Nullable
    public Bitmap getBgBitmap() {
        PageAnim pageAnim = this.pageAnim;
        if (pageAnim == null) {
            return null;
        }
        return pageAnim.getCurrentBitmap();
    }

    /**
     * The bitmap that refreshPage and swapPageBitmaps draw into. It is null while there is no
     * animation.
     */
    @Nullable
    public Bitmap getNextPage() {
        PageAnim pageAnim = this.pageAnim;
        if (pageAnim == null) {
            return null;
        }
        return pageAnim.getNextBitmap();
    }

    /**
     * Children are not placed by the layout pass. The selection menu is placed by hand in
     * onTouchEvent through layout().
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("FRead", "onConfigurationChanged >> " );
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK arrives once a minute, and only to receivers registered in code.
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered as soon as
        // the receiver is registered.
        getContext().registerReceiver(this.screenReceiver, intentFilter);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in onAttachedToWindow, so the receiver does not outlive the
        // window.
        getContext().unregisterReceiver(this.screenReceiver);
    }

    /**
     * Any listener passed in is dropped. Taps are handled only through the gesture logic.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // 禁用父类的点击行为
    }

    public void setFontWeight(float weight) {
    }

    /**
     * This listener gets click-area events in onSingleTapUp and onLongPress, where it is cast to
     * ReadBookActivity.
     */
    public void setElementClickListener(ReadElementListener listener) {
        this.elementListener = listener;
    }

    public PageRenderer getFactory() {
        return factory;
    }
}
