/*
 * Deletes the source at a fixed index once the user confirms the delete dialog. It removes the
 * source from storage, from the activity's list and from the adapter, then shifts the stored
 * selection so it still points at the same rows.
 */
package app.source.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import app.book.BookApi;
import app.image.AppDataUtils;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import java.util.ArrayList;

public final class DeleteSourceListener implements DialogInterface.OnClickListener {

    public final BookSourceManagerActivity activity;
    public final int index;

    public DeleteSourceListener(BookSourceManagerActivity activity, int idx) {
        this.activity = activity;
        this.index = idx;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = BookSourceManagerActivity.DEFAULT_MODE;
        BookSourceManagerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList sourceList = activity.sourceList;
        int i = this.index;
        Object source = sourceList.get(i);
        Intrinsics.checkNotNullExpressionValue(source, "mSourceList[idx]");
        AppDataUtils.deleteSources(activity, kotlin.collections.CollectionsKt.arrayListOf(new BookApi[]{(BookApi) source}));
        sourceList.remove(i);
        activity.adapter.notifyItemRemoved(i);
        // Rows from the index onward rebind, so their position tags drop by one.
        activity.adapter.notifyItemRangeChanged(i, sourceList.size());
        MutableLiveData selectionData = activity.selectionData;
        Object selected = selectionData.getValue();
        Intrinsics.checkNotNull(selected);
        ((ArrayList) selected).remove(Integer.valueOf(i));
        for (int k = 0; k < ((ArrayList) selected).size(); k++) {
            int pos = (Integer) ((ArrayList) selected).get(k);
            if (pos > i) {
                ((ArrayList) selected).set(k, Integer.valueOf(pos - 1));
            }
        }
        // Setting the same list again makes the observers of selectionData run, because the list
        // was changed in place.
        selectionData.setValue(selectionData.getValue());
    }
}
