/*
 * Dialog click listener whose type selects the action: 0 saves the book and finishes, 1 passes the
 * dialog to confirmDelete, and any other value reloads chapters from the source. The clicked
 * button index is not consulted.
 */
package app.reader;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.ui.book.ReadBookActivity;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final ReadBookActivity activity;
   public final int type;

   public DialogClickListener(final ReadBookActivity activity, final int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.type) {
         case 0:
            ReadBookActivity.saveBookAndFinish(this.activity);
            return;
         case 1:
            ReadBookActivity.confirmDelete(this.activity, dialogInterface);
            return;
         default:
            HashMap callbacks = ReadBookActivity.resultCallbacks;
            ReadBookActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Uses the activity's host, bookId and chapterId at click time, not values captured
            // when the listener was made.
            activity.loadChapterFromSource(activity.ruleHost, activity.bookId, activity.chapterId);
      }
   }
}
