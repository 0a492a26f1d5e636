/*
 * Applies the outcome of a chapter-list load to a ReadBookActivity. In mode 1 with a non-empty
 * list it installs the list, host, bookId and chapterId on the activity and updates the bookShelf
 * row for the activity's bookGuid. It then clamps the reading position and reloads the book. Every
 * other case shows an error chapter in the reader and a toast instead.
 */
package app.reader;

import android.content.ContentValues;

import kotlin.jvm.internal.Intrinsics;

import app.config2.FunDatabaseHelper;
import app.lang.StringJoiner;
import app.reader2.Chapter;
import app.reader2.PageRenderer;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import app.core.AppContextHolder;
import app.toast.ToastUtils;

import java.util.ArrayList;

public final class ChapterListUpdateTask implements Runnable {
   public final ArrayList chapterList;
   public final String host;
   public final ReadBookActivity activity;
   public final String bookId;
   public final String desc;
   public final String chapterId;
   /**
    * Only 1 can lead to the success path; any other value always reports failure.
    */
   public final int mode;

   public ChapterListUpdateTask(final int mode, final ArrayList chapterList, final String host, final ReadBookActivity activity, final String bookId, final String desc, final String chapterId) {
      this.mode = mode;
      this.chapterList = chapterList;
      this.host = host;
      this.activity = activity;
      this.bookId = bookId;
      this.desc = desc;
      this.chapterId = chapterId;
   }

   @Override
   public final void run() {
      ArrayList list = this.chapterList;
      // These checks throw before any activity state changes if a captured value is null.
      Intrinsics.checkNotNullParameter(list, "$list");
      String host = this.host;
      Intrinsics.checkNotNullParameter(host, "$host");
      ReadBookActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      String bookId = this.bookId;
      Intrinsics.checkNotNullParameter(bookId, "$bookId");
      String desc = this.desc;
      Intrinsics.checkNotNullParameter(desc, "$desc");
      String chapterId = this.chapterId;
      Intrinsics.checkNotNullParameter(chapterId, "$chapterId");
      // An empty list counts as failure even in mode 1, which also keeps first() below from
      // throwing.
      if (this.mode == 1 && !list.isEmpty()) {
         activity.mChapters = list;
         activity.ruleHost = host;
         activity.bookId = bookId;
         activity.chapterId = chapterId;
         ContentValues it = new ContentValues();
         it.put("host", activity.ruleHost);
         it.put("infoId", activity.bookId);
         it.put("chapterId", activity.chapterId);
         // The first entry's name is stored as lastChapter; a null name falls back to a fixed
         // placeholder text.
         String chapterName = ((TChapter) kotlin.collections.CollectionsKt.first(activity.mChapters)).getChapterName();
         String lastChapterName;
         if (chapterName == null) {
            lastChapterName = "暂无最新章节";
         } else {
            lastChapterName = chapterName;
         }

         it.put("lastChapter", lastChapterName);
         it.put("chapterCount", activity.mChapters.size());
         FunDatabaseHelper databaseHelper = FunDatabaseHelper.instance;
         // The row is matched with a literal where clause, for example guid='abc' when bookGuid is
         // abc.
         AppContextHolder.open(activity, false).update("bookShelf", StringJoiner.append(new StringBuilder("guid='"), activity.bookGuid, '\''), it);
         // Keep the current position inside the new chapter list
         if (activity.chapterIndex >= list.size()) {
            // With 40 chapters and an index of 55, the index becomes 39.
            activity.chapterIndex = list.size() - 1;
         }

         activity.loadBook();
      } else {
         String msg;
         // If host or bookId differ from the activity's current values, the message reports a
         // failed source switch; otherwise it reports a failed chapter repair.
         if (!Intrinsics.areEqual(host, activity.ruleHost) || !Intrinsics.areEqual(bookId, activity.bookId)) {
            msg = "书籍换源失败, 加载章节失败, 请尝试重试或更换其他来源\n失败信息：";
         } else {
            msg = "章节修复失败, 请尝试重试或更换其他来源\n失败信息：";
         }

         String errorContent = msg + desc;
         ReadAnimView readView = activity.readView;
         if (readView != null) {
            PageRenderer renderer = readView.getFactory();
            if (renderer != null) {
               // The error text goes into a chapter flagged failed and passed to setChapter with
               // 0, only when both the read view and its renderer exist; the toast below is shown
               // either way.
               Chapter errorChapter = new Chapter("非法的请求", "非法的请求", 0);
               errorChapter.failed = true;
               errorChapter.content = errorContent;
               renderer.setChapter(errorChapter, 0);
            }
         }

         ToastUtils.showToast(activity, desc);
      }

   }
}
