package app.source.ui

import app.image.AppDataUtils
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookSourceCollector(
    manager: BookSourceManagerActivity,
    searchKey: String,
) {
    // Results are appended to sourceList without clearing it first, on the main thread in the
    // same hop that notifies listeners of the insert: a layout between the two would count the
    // rows twice. Listeners are notified of the insert before the list is refreshed.
    AppDataUtils.queryBookSources(manager, searchKey).let { results ->
        withContext(Dispatchers.Main) {
            results.forEach { manager.sourceList.add(it) }
            NotifySourcesInsertedSuspend(manager, null).invokeSuspend(Unit)
        }
    }
    withContext(Dispatchers.Main, RefreshSourceListSuspend2(manager, null) as suspend CoroutineScope.() -> Unit)
}
