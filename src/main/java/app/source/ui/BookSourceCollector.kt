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
    // Results are appended to sourceList without clearing it first.
    AppDataUtils.queryBookSources(manager, searchKey).let { results ->
        results.forEach { manager.sourceList.add(it) }
    }
    // Listeners are notified of the insert before the list is refreshed.
    withContext(Dispatchers.Main, NotifySourcesInsertedSuspend(manager, null) as suspend CoroutineScope.() -> Unit)
    withContext(Dispatchers.Main, RefreshSourceListSuspend2(manager, null) as suspend CoroutineScope.() -> Unit)
}
