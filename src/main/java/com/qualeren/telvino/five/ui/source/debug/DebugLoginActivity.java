/*
 * Shows the login debug pages in a ViewPager2 under a DslTabLayout, with all setup done in
 * onCreate. The adapter is attached, up to four pages are kept alive on each side of the current
 * one, swiping is turned off and the tabs are configured.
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

import login.LoginPagerAdapter;

import app.telvino.callbacks.ActionHandler;

public final class DebugLoginActivity extends BaseActivity {

    public ViewPager2 viewPager;
    public DslTabLayout tabLayout;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_debug_login);
        viewPager = findViewById(R.id.viewPager);
        // findViewById gives null when the layout lacks the id, so each use below checks for it.
        tabLayout = findViewById(R.id.title_view);
        // 设置Adapter
        if (viewPager != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            LoginPagerAdapter loginPagerAdapter = new LoginPagerAdapter(supportFragmentManager, getLifecycle());
            viewPager.setAdapter(loginPagerAdapter);
        }
        // 预加载
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(4);
        }
        if (viewPager != null) {
            viewPager.setUserInputEnabled(false);
        }

        if (tabLayout != null) {
            tabLayout.configTabLayoutConfig(new ActionHandler(this, 19));
        }
    }

    @Override
    public final void onPostCreate(@Nullable Bundle bundle) {
        // Adds nothing beyond the base class, since the pager is already set up in onCreate.
        super.onPostCreate(bundle);
    }
}
