/*
 * Sets up a debug screen that shows account pages in a ViewPager2 under a DslTabLayout, then runs
 * a script-driven job. onCreate inflates the layout and finds both views. onPostCreate runs after
 * it: it attaches the pager adapter, tunes the pager, hooks up the tabs, empties the shared debug
 * console and starts a background task around a rule engine read from the debug directory.
 */
package com.qualeren.telvino.five.ui.source.debug;

import android.os.Bundle;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.BaseActivity;
import com.qualeren.telvino.five.ui.DispatchLambda;

import app.book.JsRuleEngine;
import app.book.ServiceActions;
import app.telvino.callbacks.ActionHandler;

import debug.ui.DebugConsoleFragment;

import util.PathBuilder;

import app.task.BackgroundTask;

import account.AccountPagerAdapter;

import java.io.File;

public final class DebugAccountActivity extends BaseActivity {
    public ViewPager2 viewPager;
    public DslTabLayout tabLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_debug_account);
        // Either view comes out null if the layout lacks its id, which is why each later use is
        // guarded.
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.title_view);
    }

    @Override
    public final void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        // 设置Adapter
        if (viewPager != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            AccountPagerAdapter accountPagerAdapter = new AccountPagerAdapter(supportFragmentManager, getLifecycle());
            viewPager.setAdapter(accountPagerAdapter);
        }
        // 预加载
        if (viewPager != null) {
            // Keeps up to three pages alive on each side of the current one, so they are not
            // rebuilt when the page changes.
            viewPager.setOffscreenPageLimit(3);
        }
        if (viewPager != null) {
            viewPager.setUserInputEnabled(false);
        }
        if (tabLayout != null) {
            tabLayout.configTabLayoutConfig(new ActionHandler(this, 15));
        }
        // The console is reached through a static field; clearing it before the task starts keeps
        // entries from an earlier visit out of this run.
        DebugConsoleFragment.console.clear();
        //执行初始化
        String path = PathBuilder.join(new StringBuilder(), TelviNo.debugDir, "source.js");
        JsRuleEngine ruleEngine = ServiceActions.fromFile(new File(path));
        new BackgroundTask(new DispatchLambda(ruleEngine, 5)).start();
    }
}
