/*
 * Click handler for the two import choices in a bottom sheet owned by AppInterfaceManager. Each
 * branch dismisses the sheet first and then hands off to another screen, either for a result or as
 * a plain launch.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog.BottomDialog;

public final class ImportOptionClickListener implements View.OnClickListener {
	public final int index;
	public final BottomDialog dialog;
	public final AppInterfaceManager manager;
	public ImportOptionClickListener(final BottomDialog dialog,
		final AppInterfaceManager manager,
		final int index) {
			this.index = index;
			this.dialog = dialog;
			this.manager = manager;
	}
	
	// Index 0 opens the system file picker for scripts or archives, any other index the HTTP import screen.
	@Override public void onClick(final View view) {
		BottomSheetDialogFragment dialog;
		AppInterfaceManager manager;
		switch(index) {
			case 0:
				dialog = this.dialog;
				manager = this.manager;
				final int defaultIndex = AppInterfaceManager.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(dialog, "$dlg");
				Intrinsics.checkNotNullParameter(manager, "this$0");
				dialog.dismiss();
				final Intent intent = new Intent("android.intent.action.GET_CONTENT");
				// The MIME-type extra narrows the picker to JavaScript and zip files while setType
				// stays open, and the OPENABLE category limits results to content that can be
				// opened as a stream.
				intent.putExtra("android.intent.extra.MIME_TYPES", new String[] { "application/javascript", "application/zip" });
				intent.setType("*/*");
				intent.addCategory("android.intent.category.OPENABLE");
				// The chosen file comes back to manager under request code 2.
				manager.startActivityForResult(intent, 2);
				break;
			default:
				dialog = this.dialog;
				manager = this.manager;
				final int defaultIndex2 = AppInterfaceManager.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(dialog, "$dlg");
				Intrinsics.checkNotNullParameter(manager, "this$0");
				dialog.dismiss();
				// The HTTP import screen is started without expecting a result.
				manager.startActivity(new Intent(manager, HttpSourceImportActivity.class));
				break;
		}
	}
}
