/*
 * Hosts the chapter debug pages in a ViewPager2 with a DslTabLayout and tells each page when the
 * screen pauses or resumes. onCreate reads the book id and chapter from the launching intent and
 * hands them to the pager adapter. onPause then sets the paused flag on every page the adapter
 * holds, and onPostResume clears it again.
 */
package com.qualeren.telvino.five.ui.source.debug;

import android.os.Bundle;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.BaseActivity;

import debug.ui.DebugBaseFragment;

import app.debug2.ChapterPagerAdapter;

import app.telvino.callbacks.ActionHandler;

public final class DebugChapterActivity extends BaseActivity {
    public ViewPager2 viewPager;
    public DslTabLayout tabLayout;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_debug_chapter);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.title_view);
        // A missing extra gives null; both values are turned into empty strings before reaching
        // the adapter, so a launch without them still builds the pages.
        String queryParameter = getIntent().getStringExtra("bookId");
        String chapter = getIntent().getStringExtra("chapter");
        if (viewPager != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            ChapterPagerAdapter chapterPagerAdapter = new ChapterPagerAdapter(supportFragmentManager, getLifecycle(), queryParameter == null ? "" : queryParameter, chapter == null ? "" : chapter);
            viewPager.setAdapter(chapterPagerAdapter);
        }

        // 预加载
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(4);
        }
        if (viewPager != null) {
            // Swiping is off, so only code can change the shown page.
            viewPager.setUserInputEnabled(false);
        }
        if (tabLayout != null) {
            tabLayout.configTabLayoutConfig(new ActionHandler(this, 17));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 通知各页面暂停
        ViewPager2 viewPager2 = viewPager;
        // The adapter is cast, so an adapter of any other type would throw here; a missing pager
        // or adapter simply skips the loop.
        ChapterPagerAdapter chapterPagerAdapter = (ChapterPagerAdapter) (viewPager2 == null ? null : viewPager2.getAdapter());
        if (chapterPagerAdapter != null) {
            Iterable<?> pages = chapterPagerAdapter.mPageList;
            if (pages != null) {
                // Each entry is cast to DebugBaseFragment, so the list must hold only such
                // fragments or the cast throws.
                for (Object debugBaseFragment : pages) {
                    ((DebugBaseFragment) debugBaseFragment).paused = true;
                }
            }
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // 通知各页面恢复
        ViewPager2 viewPager2 = viewPager;
        // super is called first and resumes the fragments, so the flag is cleared only after the
        // pages are active again.
        ChapterPagerAdapter chapterPagerAdapter = (ChapterPagerAdapter) (viewPager2 == null ? null : viewPager2.getAdapter());
        if (chapterPagerAdapter != null) {
            Iterable<?> pages = chapterPagerAdapter.mPageList;
            if (pages != null) {
                for (Object debugBaseFragment : pages) {
                    ((DebugBaseFragment) debugBaseFragment).paused = false;
                }
            }
        }
    }
}
