/*
 * Static entry points, callable from Java through @JvmStatic: one passes a where clause straight
 * to BookQuery, the other formats the message for a Uri that cannot be opened.
 */
package app.records

import android.net.Uri
import app.bookshelf.BookQuery
import app.cache.BookCacheRecord
import java.util.ArrayList

object RecordHelpers {
    /** customHttpAPI rows matching where (the share targets when where selects type='share'). */
    @JvmStatic
    fun queryShareRecords(where: String): ArrayList<BookCacheRecord> = BookQuery.queryWhere(where)

    /** The message for a Uri that can't be opened. */
    @JvmStatic
    fun describeUri(uri: Uri): String = "No file found for $uri"
}
