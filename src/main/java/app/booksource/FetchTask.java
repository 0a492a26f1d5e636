/*
 * Runnable that fetches one page of search results from a book source on a worker thread and hands
 * them to the owner's callback. A generation number captured when the task is built is compared
 * with owner.generation before each delivery, so a result for an older request is dropped. A
 * failure during the fetch or the delivery is printed and reported as an empty SearchResult with
 * code -3, under the same generation check.
 */
package app.booksource;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.StoreFragment;
import app.book.BookApi;
import app.book.JsBookSource;
import app.search.SearchResult;

public final class FetchTask implements Runnable {
   public FetchTask(int delayMillis, JsBookSource source, String title, String category, int page, SourceLoader owner, long generation) {
      this.delayMillis = delayMillis;
      this.source = source;
      this.title = title;
      this.category = category;
      this.page = page;
      this.owner = owner;
      this.generation = generation;
   }

   @Override
   public final void run() {
      try {
         final int page = this.page;
         final long generation = this.generation;
         BookApi source = this.source;
         Intrinsics.checkNotNullParameter(source, "$it");
         String title = this.title;
         Intrinsics.checkNotNullParameter(title, "$title");
         String category = this.category;
         Intrinsics.checkNotNullParameter(category, "$cate");
         SourceLoader owner = this.owner;
         Intrinsics.checkNotNullParameter(owner, "this$0");
         int delayMillis = this.delayMillis;
         // A zero or negative delay skips the sleep; SourceLoader.startFetch passes 0.
         if (delayMillis > 0) {
            Thread.sleep((long)delayMillis);
         }

         Object result;
         try {
            SearchResult searchResult = source.getDownloadTask(page, title, category);
            long current = owner.generation;
            // Example: a task built with generation 7, whose owner has since moved to 8 through a
            // newer startFetch, shows nothing.
            if (current == generation) {
               FetchCallback callback = owner.callback;
               if (callback != null) {
                  ((StoreFragment)callback).showResult(title, category, searchResult, current, 0);
               }
            }

            result = kotlin.Unit.INSTANCE;
         } catch (Throwable e) {
            // Failures are wrapped as a Kotlin Result failure and unpacked below.
            result = kotlin.ResultKt.createFailure(e);
         }

         Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
         if (error != null) {
            error.printStackTrace();
            if (owner.generation == generation) {
               FetchCallback callback = owner.callback;
               if (callback != null) {
                  ((StoreFragment)callback).showResult(title, category, new SearchResult(), owner.generation, -3);
               }
            }
         }
      } catch (Throwable thrown) {
         // Anything thrown outside the inner try, such as an interruption of the sleep, leaves
         // unchecked.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public final String category;
   public final long generation;
   public final int delayMillis;
   public final SourceLoader owner;
   public final BookApi source;
   public final String title;
   public final int page;
}
