package app.reader.ui

import app.image.AppDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists sources with non-empty storeCates whose host or name contains the keyword. % and _ still
 * act as LIKE wildcards.
 */
suspend fun searchSources(owner: SourceFilterView, keyword: String) {
    // Quotes are doubled so the keyword stays inside the SQL string literals
    val safeKeyword = keyword.replace("'", "''")
    val source = AppDataUtils.querySources(
        owner.context,
        "WHERE storeCates != '' AND (host LIKE '%$safeKeyword%' OR name LIKE '%$safeKeyword%')"
    )
    withContext(Dispatchers.Main, AppendItemsContinuation(owner, source, null) as suspend CoroutineScope.() -> Unit)
}
