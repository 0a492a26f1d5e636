/*
 * Reads every row of the bookSources table after a short delay and collects each row's host under
 * its groupName. Null or blank group names fall under the localized ungrouped label. When a group
 * is given, only rows whose name equals it are kept. Each collected group is handed to the main
 * thread one entry at a time, and a source list refresh runs last, also on the main thread.
 */
package app.source.ui

import app.core.AppContextHolder
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BookSourceGrouper(
    manager: BookSourceManagerActivity,
    group: String?,
) {
    delay(50L)
    val query = AppContextHolder.getDatabase(manager, false)
        .queryTable("bookSources", "")
    val hashMap = hashMapOf<String, ArrayList<String>>()
    query.use { cursor ->
        while (cursor.moveToNext()) {
            val columnIndexOrThrow =
                cursor.getColumnIndexOrThrow("groupName")
            val nullString = if (cursor.isNull(columnIndexOrThrow)) {
                null
            } else {
                cursor.getString(columnIndexOrThrow)
            }
            val string = if (nullString.isNullOrBlank()) {
                manager.getString(R.string.source_ungrouped)
            } else {
                nullString
            }
            // The comparison is case-sensitive, so a group of "Comics" keeps no "comics" rows,
            // while a null or blank group keeps every row.
            if (group.isNullOrBlank() || string.equals(
                    group,
                    false
                )
            ) {
                // getOrPut runs before the host is read, so a matching row with a null host still
                // creates its group, possibly with an empty list.
                val arrayList =
                    hashMap.getOrPut(string) { arrayListOf<String>() }
                val columnIndexOrThrow2 =
                    cursor.getColumnIndexOrThrow("host")
                val host = if (cursor.isNull(columnIndexOrThrow2)) {
                    null
                } else {
                    cursor.getString(columnIndexOrThrow2)
                }
                host?.let { arrayList.add(it) }
            }
        }
    }
    hashMap.forEach {
        withContext(Dispatchers.Main, AddSourceGroupSuspend(it, manager, null) as suspend CoroutineScope.() -> Unit)
    }
    withContext(Dispatchers.Main, RefreshSourceListSuspend(manager, null) as suspend CoroutineScope.() -> Unit)
}
