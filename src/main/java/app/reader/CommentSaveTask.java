/*
 * Applies downloaded chapter comments only if the activity still shows the same book and chapter
 * index. The JSON text is parsed into a map, and the raw text is saved to a per-chapter file whose
 * name combines the chapter index and the MD5 of the comment URL. The map is then handed to the
 * page renderer, which redraws. Any exception is printed and swallowed, leaving the later steps
 * undone.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

import app.http.HttpUtils;
import app.reader2.PageRenderer;
import app.util.CommonUtils;
import kotlin.text.Charsets;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

public final class CommentSaveTask implements Runnable {
   public final String bookId;
   public final ReadBookActivity activity;
   public final int chapterIndex;
   public final String commentText;
   public final String commentUrl;
   public final String guid;

   public CommentSaveTask(final String bookId, final ReadBookActivity activity, final int chapterIndex, final String commentText, final String commentUrl, final String guid) {
      this.bookId = bookId;
      this.activity = activity;
      this.chapterIndex = chapterIndex;
      this.commentText = commentText;
      this.commentUrl = commentUrl;
      this.guid = guid;
   }

   @Override
   public final void run() {
      HashMap callbacks = ReadBookActivity.resultCallbacks;
      String bookId = this.bookId;
      Intrinsics.checkNotNullParameter(bookId, "$bookId");
      ReadBookActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      String commentText = this.commentText;
      Intrinsics.checkNotNullParameter(commentText, "$commentText");
      String commentUrl = this.commentUrl;
      Intrinsics.checkNotNullParameter(commentUrl, "$commentUrl");
      String guid = this.guid;
      Intrinsics.checkNotNullParameter(guid, "$guid");
      // Only apply the comments if the same chapter is still being shown
      if (Intrinsics.areEqual(bookId, activity.bookId) && activity.chapterIndex == this.chapterIndex) {
         try {
            // The TypeToken supplies the full generic type, so Gson builds TBookComment values
            // rather than generic maps.
            Type type = (new CommentMapType()).getType();
            Intrinsics.checkNotNullExpressionValue(type, "TYPE");
            // Parsing comes first, so malformed JSON throws here and nothing is written.
            HashMap commentMap = (HashMap)(new Gson()).fromJson(commentText, type);
            String urlHash = HttpUtils.md5(commentUrl);
            // booksDir is joined to guid with no separator, so it must end with one; chapter 3
            // gives a file named comment_3_ followed by the hash, inside guid/chapters.
            File file = new File(TelviNo.booksDir + guid + "/chapters/comment_" + chapterIndex + "_" + urlHash);
            // Any earlier copy is deleted before the new bytes are written.
            if (file.exists()) {
               file.delete();
            }

            byte[] bytes = commentText.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            CommonUtils.writeBytesToFile(bytes, file);
            ReadAnimView readView = activity.readView;
            if (readView != null) {
               PageRenderer renderer = readView.getFactory();
               if (renderer != null) {
                  // The file is kept even when no read view or renderer exists to show the
                  // comments.
                  renderer.commentMap = commentMap;
                  renderer.view.refreshPage();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }
}
