/*
 * Keeps the current JavaScript book source, chosen by host through loadByHost, and starts fetches
 * for it. startFetch records the request generation on the loader and runs a FetchTask on a new
 * thread. When no source has been loaded, it reports an empty result with code -4 to the callback
 * at once.
 */
package app.booksource;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.StoreFragment;
import app.book.JsBookSource;
import app.image.AppDataUtils;
import app.search.SearchResult;

public final class SourceLoader {
   public SourceLoader(Context context) {
      this.context = context;
   }

   public static void startFetch(SourceLoader loader, String title, String category, int page, long generation) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(category, "cate");
      loader.generation = generation;
      JsBookSource source = loader.source;
      if (source != null) {
         (new Thread(new FetchTask(0, source, title, category, page, loader, generation))).start();
      } else if (generation == loader.generation) {
         FetchCallback callback = loader.callback;
         if (callback != null) {
            ((StoreFragment)callback).showResult(title, category, new SearchResult(), loader.generation, -4);
         }
      }

   }

   public final void loadByHost(String host) {
      Intrinsics.checkNotNullParameter(host, "host");
      Context context = this.context;
      // A null context from the constructor surfaces here as a Kotlin uninitialized-property
      // error.
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appContext");
         throw null;
      }

      // quotes are doubled so the host stays inside the SQL string literal
      this.source = AppDataUtils.queryBookSource(context, "WHERE host='" + host.replace("'", "''") + "'");
   }

   public final Context context;
   /**
    * Latest requested generation; FetchTask delivers only while its own copy still equals this.
    */
   public long generation;
   public JsBookSource source;
   public FetchCallback callback;
}
