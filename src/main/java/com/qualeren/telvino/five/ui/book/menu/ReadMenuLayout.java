/*
 * Container for a reading menu that switches between its first child view and a chapter list at
 * the bottom. It binds its child views lazily in onViewAdded as they appear, creating the chapter
 * adapter and hooking up the fast scroller, and keeps the chapter data in step through
 * setChapters. A click on bottomChapterBtn either slides the chapter list in from the bottom while
 * the first child slides out at the top and the background darkens, or does the reverse, each step
 * over 250 ms. setActivity must be called before that button is clicked.
 */
package com.qualeren.telvino.five.ui.book.menu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.AppDataUtils;
import app.read.menu.ChapterAdapter;
import app.read.menu.MenuBackgroundAnimListener;
import androidx.core.view.ViewGroupKt;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.ui.DispatchLambda;
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

import java.util.ArrayList;

public final class ReadMenuLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * Needed by the slide animations; null until setActivity, and a click on the chapter button
     * before then throws UninitializedPropertyAccessException.
     */
    public Activity activity;
    /**
     * Kept so that chapters given before the list view exists can be handed to the adapter once it
     * is created.
     */
    public ArrayList<TChapter> chapters;
    public ChapterAdapter chapterAdapter;
    public RecyclerView chapterListView;
    public View bottomChapterBtn;
    public FastScroller fastScroller;
    /**
     * Panel currently shown at the bottom; when it is the chapter list, the next click takes the
     * hide branch instead of showing it.
     */
    public View bottomMenuView;
    /**
     * Single background-tint animator; each click cancels the running one before replacing it, so
     * two tints never run against each other.
     */
    public ValueAnimator menuAnimator;

    public ReadMenuLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.bottomChapterBtn) {
            RecyclerView listView = this.chapterListView;
            if (listView == null) {
                return;
            }
            // The list is already shown: fade the tint out, bring the first child back in from the
            // top and slide the list out at the bottom.
            if (Intrinsics.areEqual(this.bottomMenuView, listView)) {
                ValueAnimator valueAnimator = this.menuAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // ofArgb interpolates as a colour, from 0x64000000 (black with alpha 0x64 out of
                // 0xFF) to fully transparent 0.
                ValueAnimator ofArgb = ValueAnimator.ofArgb(0x64000000, 0);
                this.menuAnimator = ofArgb;
                if (ofArgb != null) {
                    ofArgb.setDuration(250L);
                }
                ValueAnimator valueAnimator2 = this.menuAnimator;
                if (valueAnimator2 != null) {
                    valueAnimator2.addUpdateListener(new MenuBackgroundAnimListener(this, 0));
                }
                ValueAnimator valueAnimator3 = this.menuAnimator;
                if (valueAnimator3 != null) {
                    valueAnimator3.start();
                }
                Activity activity = this.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                AppDataUtils.animateShow(activity, R.anim.slide_top_in, ViewGroupKt.get(this, 0), 250L);
                Activity activity2 = this.activity;
                if (activity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                AppDataUtils.animateVisibilityThen(activity2, R.anim.slide_bottom_out, listView, 250L, true, new DispatchLambda(this, 1));
                return;
            }
            // Show branch: the list becomes the tracked bottom panel before the animations start,
            // so the next click takes the hide branch.
            this.bottomMenuView = listView;
            Activity activity3 = this.activity;
            if (activity3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            AppDataUtils.animateShow(activity3, R.anim.slide_bottom_in, listView, 250L);
            Activity activity4 = this.activity;
            if (activity4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            AppDataUtils.animateVisibility(activity4, R.anim.slide_top_out, ViewGroupKt.get(this, 0), 250L, false);
            ValueAnimator valueAnimator4 = this.menuAnimator;
            if (valueAnimator4 != null) {
                valueAnimator4.cancel();
            }
            // The reverse of the hide branch's tint, darkening from transparent to 0x64000000
            // while the list slides in.
            ValueAnimator ofArgb2 = ValueAnimator.ofArgb(0, 0x64000000);
            this.menuAnimator = ofArgb2;
            if (ofArgb2 != null) {
                ofArgb2.setDuration(250L);
            }
            ValueAnimator valueAnimator5 = this.menuAnimator;
            if (valueAnimator5 != null) {
                valueAnimator5.addUpdateListener(new MenuBackgroundAnimListener(this, 1));
            }
            ValueAnimator valueAnimator6 = this.menuAnimator;
            if (valueAnimator6 != null) {
                valueAnimator6.start();
            }
        }
    }

    @Override
    public final void onViewAdded(View view) {
        View button;
        FastScroller scroller;
        // onViewAdded runs once for each child as it is added, so each view is looked up until it
        // is found and then bound once, guarded by its field still being null.
        super.onViewAdded(view);
        if (this.bottomChapterBtn == null && (button = findViewById(R.id.bottomChapterBtn)) != null) {
            this.bottomChapterBtn = button;
            button.setOnClickListener(this);
        }
        if (this.fastScroller == null && (scroller = (FastScroller) findViewById(R.id.fastscroll)) != null) {
            this.fastScroller = scroller;
            // The scroller and the list can be added in either order: whichever of the two is
            // found second makes the setRecyclerView call.
            if (this.chapterListView != null) {
                scroller.setRecyclerView(this.chapterListView);
            }
        }
        if (this.chapterListView == null) {
            RecyclerView listView = findViewById(R.id.readChapterListView);
            if (listView != null) {
                this.chapterListView = listView;
                getContext();
                // 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
                listView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
                ChapterAdapter chapterAdapter = this.chapterAdapter;
                if (chapterAdapter == null) {
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    chapterAdapter = new ChapterAdapter(context);
                    this.chapterAdapter = chapterAdapter;
                }
                listView.setAdapter(chapterAdapter);
                // Chapters set through setChapters before the list view existed are passed to the
                // adapter now.
                ArrayList items = this.chapters;
                if (items != null) {
                    ChapterAdapter chapterAdapter2 = this.chapterAdapter;
                    if (chapterAdapter2 != null) {
                        // Removal is announced with the old list's size before the swap and
                        // insertion with the new size after it, so the counts RecyclerView sees
                        // match at each step.
                        chapterAdapter2.notifyItemRangeRemoved(0, chapterAdapter2.chapters.size());
                        chapterAdapter2.chapters = items;
                        chapterAdapter2.notifyItemRangeInserted(0, items.size());
                    }
                }
                FastScroller fastScroller = this.fastScroller;
                if (fastScroller != null) {
                    fastScroller.setRecyclerView(listView);
                }
            }
        }
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Stores the list for a list view created later and, if the adapter already exists, swaps it
     * in with the same remove-then-insert steps as onViewAdded.
     */
    public final void setChapters(ArrayList<TChapter> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.chapters = arrayList;
        ChapterAdapter chapterAdapter = this.chapterAdapter;
        if (chapterAdapter != null) {
            chapterAdapter.notifyItemRangeRemoved(0, chapterAdapter.chapters.size());
            chapterAdapter.chapters = arrayList;
            chapterAdapter.notifyItemRangeInserted(0, arrayList.size());
        }
    }
}
