/*
 * After a 100 ms pause, finds the book source for a host, fetches the replies with it and calls
 * tip on the main thread. tip gets the HTML, or null if no source was found or the fetch failed.
 */
package app.comment2

import android.content.Context
import app.image.AppDataUtils
import app.display.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 评论数据同步：按host查询书源并加载回复内容，结果在主线程回调
 */
suspend fun syncBookSource(
    title: CoroutineScope,
    book: Context,
    webVM: String,
    page: String,
    scope: String,
    time: Int,
    tip: suspend (String?) -> Unit
) {
    delay(100)
    val bookSource =
        AppDataUtils.queryBookSource(book, "WHERE host='${webVM.replace("'", "''")}'") ?: run {
            withContext(Dispatchers.Main) {
                tip.invoke(null)
            }
            return
        }
    // If AppUtils.isActive reports false, the function returns and tip is never called.
    if (!AppUtils.isActive(title)) return
    val repliesHtml = try {
        bookSource.getReplies(time, page, scope)
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            tip.invoke(null)
        }
        return
    }
    if (!AppUtils.isActive(title)) return
    withContext(Dispatchers.Main) {
        tip.invoke(repliesHtml)
    }
}
