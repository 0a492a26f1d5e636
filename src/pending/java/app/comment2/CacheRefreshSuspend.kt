/*
 * After a short delay, looks up a book source by ImageCache's host and asks it for the paragraph
 * comment for the given book and chapter. It then reports the result to the callback on the main
 * dispatcher. A missing source or a thrown exception reports nulls instead.
 */
package app.comment2

import android.content.Context
import app.bookshelf.CoroutineScope
import app.image.AppDataUtils
import dd.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tb.AppDispatchers

suspend fun CoroutineScope.cacheRefreshSuspend(
  context: Context,
  bookId: String,
  chapterIndex: Int,
  callback: (String?, String?) -> Unit,
) {
  delay(100)
  // single quotes are doubled so the host cannot break out of the SQL literal
  val where = "WHERE host='${"${ImageCache.host}".replace("'", "''")}'"
  val jsBookSource = AppDataUtils.queryBookSource(context, where)
  if (jsBookSource != null) {
    // If the scope is no longer active, it returns without calling the callback.
    if (!AppUtils.isActive(this)) return
    val result = try {
      jsBookSource.getParagraphComment(ImageCache.key, bookId, "${ImageCache.paragraphId}", chapterIndex)
    } catch (e: Exception) {
      e.printStackTrace()
      withContext(AppDispatchers.main) {
        callback(null, null)
      }
      return
    }

    if (!AppUtils.isActive(this)) return
    withContext(AppDispatchers.main) {
      callback(result, null)
    }
  } else {
    withContext(AppDispatchers.main) {
      callback(null, null)
    }
  }
}
