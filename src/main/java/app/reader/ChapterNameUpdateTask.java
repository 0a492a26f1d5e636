/*
 * Runnable holding an activity, chapter name, content and book id. run only checks that none of
 * these is null, throwing if one is, and reads the shared ReadBookActivity.resultCallbacks map
 * without changing any state.
 */
package app.reader;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.ui.book.ReadBookActivity;

import java.util.HashMap;

public final class ChapterNameUpdateTask implements Runnable {
   public final String bookId;
   public final String chapterName;
   public final String content;
   public final ReadBookActivity activity;

   /**
    * The mode and index arguments are accepted but not stored.
    */
   public ChapterNameUpdateTask(final ReadBookActivity activity, final String chapterName, final String content, final String bookId, final int mode, final int index) {
      this.activity = activity;
      this.chapterName = chapterName;
      this.content = content;
      this.bookId = bookId;
   }

   @Override
   public final void run() {
      ReadBookActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      String chapterName = this.chapterName;
      Intrinsics.checkNotNullParameter(chapterName, "$chapterName");
      String content = this.content;
      Intrinsics.checkNotNullParameter(content, "$content");
      String bookId = this.bookId;
      Intrinsics.checkNotNullParameter(bookId, "$bookId");
      HashMap callbacks = ReadBookActivity.resultCallbacks;
   }
}
