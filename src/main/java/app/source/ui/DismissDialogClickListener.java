/*
 * Handles a click on an option of a bottom sheet dialog. It closes the dialog, then passes the
 * clicked view to BookSourceManagerActivity.handleCreateClick. Every actionType value, the default
 * included, runs these same two steps.
 */
package app.source.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.BottomDialog;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DismissDialogClickListener implements View.OnClickListener {

    /**
     * Picks a branch in onClick. All four branches run identical code, so this value does not
     * change the outcome.
     */
    public final int actionType;
    public final BottomDialog dialog;
    public final BookSourceManagerActivity activity;

    public DismissDialogClickListener(BottomDialog dialog, BookSourceManagerActivity activity, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        BookSourceManagerActivity activity = this.activity;
        BottomSheetDialogFragment dialog = this.dialog;
        switch (actionType) {
            case 0: {
                int mode = BookSourceManagerActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "$dlg");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is dismissed first, so it is closed before the activity reacts to the
                // click.
                dialog.dismiss();
                // This throws if the click arrives with a null view, because handleCreateClick is
                // given the view.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                activity.handleCreateClick(view);
                return;
            }
            case 1: {
                int mode = BookSourceManagerActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "$dlg");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                activity.handleCreateClick(view);
                return;
            }
            case 2: {
                int mode = BookSourceManagerActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "$dlg");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                activity.handleCreateClick(view);
                return;
            }
            default: {
                int mode = BookSourceManagerActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "$dlg");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                activity.handleCreateClick(view);
                return;
            }
        }
    }
}
