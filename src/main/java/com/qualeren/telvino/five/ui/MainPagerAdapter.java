/*
 * ViewPager2 adapter for four fixed pages: an InterfaceFragment and three debug fragments, all
 * built once in the constructor. createFragment returns those same instances by position, and each
 * item id equals its position.
 */
package com.qualeren.telvino.five.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import debug.ui.DebugBaseFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

import java.util.ArrayList;

public final class MainPagerAdapter extends FragmentStateAdapter {
	public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
		super(fragmentManager, lifecycle);
		// This assignment runs after the field initializer, so it replaces the empty list created
		// there.
		mPageList = kotlin.collections.CollectionsKt.arrayListOf(new DebugBaseFragment[]{
			new InterfaceFragment(),
			new DebugConsoleFragment(),
			new DebugHeadersFragment(),
			new DebugHttpFragment(),
		});
	}

	public ArrayList mPageList = new ArrayList<>();

	@Override public Fragment createFragment(int i) {
		Object o;
		// Positions 0 to 2 map straight through; any other position, which can only be 3 given the
		// item count of four, gets the last page.
		if (i==0 || i==1 || i==2) {
			o = mPageList.get(i);
			Intrinsics.checkNotNullExpressionValue(o, "mPageList[position]");
		} else {
			o = mPageList.get(3);
			Intrinsics.checkNotNullExpressionValue(o, "mPageList[3]");
		}
		return (Fragment) o;
	}

	@Override public int getItemViewType(int i) {
		return 0;
	}

	@Override public long getItemId(int i) {
		return i;
	}

	@Override public int getItemCount() {
		return 4;
	}
}
