/*
 * Two separate lookups. getTtsEngines asks the package manager for TTS services and turns each
 * into an EngineInfo through getEngineInfo. The rest maps rows of the customHttpAPI table onto
 * BookCacheRecord. queryWhere reads rows with a caller-given SQL tail, loadRuleKeys collects only
 * the url column, and save writes a record back keyed on url, so url serves as the row's identity.
 */
package app.bookshelf

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.speech.tts.TextToSpeech
import app.cache.BookCacheRecord
import app.core.AppContextHolder

/**
 * The installed TTS engines, and the script interfaces kept in the "customHttpAPI" table. A
 * BookCacheRecord holds such a row as title = name, url, author = type, coverUrl = code and
 * data = ico.
 */
object BookQuery {

    /**
     * Every installed service that answers the TTS_SERVICE intent, in the order the package
     * manager lists them.
     */
    @JvmStatic
    fun getTtsEngines(context: Context): ArrayList<TextToSpeech.EngineInfo> {
        val pm = context.packageManager
        val engines = ArrayList<TextToSpeech.EngineInfo>()
        val resolveInfos = pm.queryIntentServices(
            Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        for (resolveInfo in resolveInfos) {
            // Entries that getEngineInfo rejects are skipped, so the list can be shorter than
            // resolveInfos, and it is empty when no engine answered.
            val engine = getEngineInfo(resolveInfo, pm) ?: continue
            engines.add(engine)
        }
        return engines
    }

    /** Same as getTtsEngines (the playback service's name for it). */
    @JvmStatic
    fun queryTtsEngines(context: Context): ArrayList<TextToSpeech.EngineInfo> = getTtsEngines(context)

    /**
     * Null when the resolved entry is no service. The label falls back to the package name.
     */
    @JvmStatic
    fun getEngineInfo(resolveInfo: ResolveInfo, pm: PackageManager): TextToSpeech.EngineInfo? {
        val service = resolveInfo.serviceInfo ?: return null
        val engine = TextToSpeech.EngineInfo()
        engine.name = service.packageName
        val label = service.loadLabel(pm)
        engine.label = if (label.isNullOrEmpty()) engine.name else label.toString()
        // iconResource is a resource id in the engine's own package, and 0 when the service
        // declares no icon.
        engine.icon = service.iconResource
        return engine
    }

    /**
     * where is the SQL after the table name, e.g. "WHERE type='share'". Rows without a url are
     * skipped.
     */
    /** = queryWhere (InterfaceSyncActivity's name). */
    @JvmStatic
    fun queryBooks(where: String): ArrayList<BookCacheRecord> = queryWhere(where)

    /**
     * A null name, type or code becomes "" and a null ico stays null, so data is the only field of
     * a returned record that may be null.
     */
    @JvmStatic
    fun queryWhere(where: String): ArrayList<BookCacheRecord> {
        val list = ArrayList<BookCacheRecord>()
        // use closes the cursor even when getColumnIndexOrThrow throws for a missing column.
        AppContextHolder.getDatabase(AppContextHolder.getApp(), false).queryTable("customHttpAPI", where).use { cursor ->
            while (cursor.moveToNext()) {
                var index = cursor.getColumnIndexOrThrow("url")
                val url = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: continue
                val record = BookCacheRecord()
                record.url = url
                index = cursor.getColumnIndexOrThrow("name")
                record.title = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                index = cursor.getColumnIndexOrThrow("type")
                record.author = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                index = cursor.getColumnIndexOrThrow("code")
                record.coverUrl = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                index = cursor.getColumnIndexOrThrow("ico")
                record.data = if (cursor.isNull(index)) null else cursor.getBlob(index)
                list.add(record)
            }
        }
        return list
    }

    @JvmStatic
    fun loadRuleKeys(context: Context): ArrayList<String> {
        val keys = ArrayList<String>()
        // An empty where reads the whole table. Every non-null url is added in cursor order.
        AppContextHolder.getDatabase(context, false).queryTable("customHttpAPI", "").use { cursor ->
            while (cursor.moveToNext()) {
                val index = cursor.getColumnIndexOrThrow("url")
                if (!cursor.isNull(index)) {
                    keys.add(cursor.getString(index))
                }
            }
        }
        return keys
    }

    /**
     * Upsert keyed on url: an existing row is updated, otherwise a new one is inserted.
     */
    @JvmStatic
    fun save(record: BookCacheRecord) {
        val database = AppContextHolder.getDatabase(AppContextHolder.getApp(), false).writableDatabase
        val values = ContentValues()
        values.put("url", record.url)
        values.put("name", record.title)
        values.put("type", record.author)
        values.put("code", record.coverUrl)
        values.put("ico", record.data)
        // update returns the number of rows it changed, and 0 means no row has this url, so a new
        // one is inserted. Saving the same url twice therefore leaves one row holding the second
        // record's values.
        if (database.update("customHttpAPI", values, "url=?", arrayOf(record.url)) == 0) {
            database.insert("customHttpAPI", null, values)
        }
    }
}
