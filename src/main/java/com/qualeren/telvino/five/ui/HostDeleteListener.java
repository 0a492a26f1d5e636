/*
 * Dialog button handler that removes one row from a list screen and then writes the row's host
 * into preferences as a quoted where-clause string. The kind field picks the screen: 1 casts the
 * owner to InterfaceSyncActivity, 0 to AppInterfaceManager, and any other value to
 * InterfaceTtsActivity with a TtsParagraphAdapter. The adapter and owner passed in must match
 * those casts, or a ClassCastException is thrown. The index of the clicked button is not used.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;

import app.adapter.MultiTypeListAdapter;
import db.DbHelper;
import app.core.AppContextHolder;

public final class HostDeleteListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final RecyclerView.Adapter adapter;
	public final int position;
	public final BaseThemeActivity owner;
	public final String host;
	public HostDeleteListener(final RecyclerView.Adapter adapter,
		final int position, final BaseThemeActivity owner,
		final String host, final int kind) {
			this.kind = kind;
			this.adapter = adapter;
			this.position = position;
			this.owner = owner;
			this.host = host;
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int n) {
		MultiTypeListAdapter listAdapter;
		AppInterfaceManager manager;
		// Single quotes are doubled so the host stays inside the quoted where-clause literal.
		if (kind==1) {
			listAdapter = (MultiTypeListAdapter)adapter;
			final InterfaceSyncActivity activity = 
			(InterfaceSyncActivity) owner;
			Intrinsics.checkNotNullParameter(listAdapter, "this$0");
			Intrinsics.checkNotNullParameter(activity, "this$1");
			Intrinsics.checkNotNullParameter(host, "$host");
			// The adapter is notified before the backing list shrinks, and both calls use the same
			// position, which must still be in range.
			listAdapter.notifyItemRemoved(position);
			activity.items.remove(position);
			
			final DbHelper dbHelper = DbHelper.PLACE;
			final AppConfig appConfig = TelviNo.appConfig;
			// Example: the host it's is stored as url='it''s' under the customHttpAPI key.
			AppContextHolder.getPrefs(AppContextHolder.getContext(), false).putString("customHttpAPI", "url='" + host.replace("'", "''") + "'");
			return;
		}
		if (kind==0) {
			listAdapter = (MultiTypeListAdapter)adapter;
			manager = (AppInterfaceManager) owner;
			Intrinsics.checkNotNullParameter(listAdapter, "this$0");
			Intrinsics.checkNotNullParameter(manager, "this$1");
			Intrinsics.checkNotNullParameter(host, "$host");
			listAdapter.notifyItemRemoved(position);
			manager.interfaces.remove(position);
			
			final DbHelper dbHelper = DbHelper.PLACE;
			final AppConfig appConfig = TelviNo.appConfig;
			AppContextHolder.getPrefs(AppContextHolder.getContext(), false).putString("customHttpAPI", "url='" + host.replace("'", "''") + "'");
			return;
		}
		final TtsParagraphAdapter listAdapter2 = (TtsParagraphAdapter)adapter;
		final InterfaceTtsActivity interfaceTtsActivity = (InterfaceTtsActivity)owner;
		Intrinsics.checkNotNullParameter(listAdapter2, "this$0");
		Intrinsics.checkNotNullParameter(interfaceTtsActivity, "this$1");
		Intrinsics.checkNotNullParameter(host, "$host");
		listAdapter2.notifyItemRemoved(position);
		interfaceTtsActivity.items.remove(position);
		
		final DbHelper dbHelper = DbHelper.PLACE;
		// This branch writes under text2audioTable instead and passes the activity itself as the
		// context.
		AppContextHolder.getPrefs(interfaceTtsActivity, false).putString("text2audioTable", "url='" + host.replace("'", "''") + "'");
		
		// Rebinding every remaining row refreshes the rows whose positions moved up after the
		// removal; the other two branches skip this step.
		interfaceTtsActivity.getAdapter().notifyItemRangeChanged(0, interfaceTtsActivity.items.size());
		return;
	}
}
