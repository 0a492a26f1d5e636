/*
 * Holds Android helpers that keep book sources, text-to-audio entries, download records and search
 * history in the app database, load covers and icons with Glide, show and hide views with
 * animations, share, copy, size and delete files, turn content URIs into readable files, and
 * format sizes and times. Each database helper gets a helper object from
 * AppContextHolder.getDatabase, runs a query, update, delete or insert on a named table, and
 * closes any cursor with use. Text values placed in where clauses have each single quote doubled
 * so they stay inside one quoted SQL literal. Many companion functions only pass their arguments
 * on to another helper under a second name, so both names behave the same. Instances of the class
 * act as mostly empty implementations of many callback interfaces and are published as named
 * companion constants.
 */
package app.image

import okhttp3.Request
import okhttp3.Response
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.book.BookApi as BookSource
import app.book.JsBookSource
import app.book.ScriptType
import app.book.SourceType
import app.cache.BookCacheRecordB
import app.cache.StringListTokenA
import app.cache.StringListTokenB
import com.bumptech.glide.request.transition.BitmapTransitionFactory as BitmapCrossFadeFactory
import app.cache2.CacheStore
import app.cache2.CrossFadeFactory
import app.cache2.LoaderCacheDummy
import app.cache2.NoOpCache
import app.callback.ActionCallback
import app.callback.VoidAction
import app.config2.FunDatabaseHelper
import app.core.AppContextHolder
import app.coroutine.CoroutineKey
import app.dialog.BottomDialog
import app.dispatch.ReadSettingTask
import app.display.DisplayPair
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.edit.EditWatcher
import app.errors.UnsupportedUriException
import app.helpers.CommonHelpers
import app.http.BitmapCallbackAdapter
import app.http.HttpUtils
import app.http.ShareFileAction
import app.http.ViewHideListener
import app.http.VisibilityThenRunListener
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.bumptech.glide.load.DataSource as LoaderKey
import com.bumptech.glide.load.Transformation
import androidx.compose.ui.BiasAlignment as Alignment
import androidx.compose.ui.BiasAlignment.Horizontal as HorizontalBias
import androidx.compose.ui.BiasAlignment.Vertical as VerticalBias
import app.modifier.ModifierPair
import app.modifier.SizedModifier
import app.network.NetworkCache
import app.network.ShutdownListener
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as NodeDrawScope
import app.reader.ui.SearchCallback
import app.reader.ui.ShareFilterView
import app.records.RecordHelpers
import app.render.RenderCallback
import app.resource.ImageOptions
import com.qualeren.telvino.five.config.AppConfig as ConfigStore
import app.span.ComposeScope
import app.span.SpanRange
import com.bumptech.glide.request.target.PreloadTarget
import app.tasks.ImageDownloadTask
import app.text.CharSequenceIterator
import app.transition.TransitionOptions
// (app.util3.UtilityHub, a merged-library holder that does not compile, is taken as Any in bind)
import app.widget.DrawNode
import app.workers.BackgroundTask
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.BreakIterator
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import com.bumptech.glide.Glide

/**
 * Implements eleven interfaces, nearly all with empty bodies or fixed answers, so one instance can
 * be handed to any of them; the non-trivial behaviour lives in lookup, shouldSkip,
 * isNetworkAvailable and onAttach.
 */
class AppDataUtils : RequestAuthenticator, CookieStorage, HostLookup, ReadSettingTask, LoaderCacheDummy,
    SearchCallback, EditWatcher, RenderCallback, CoroutineKey, DrawNode, ShutdownListener {
    /**
     * Does nothing on shutdown; the class keeps no resources that would need releasing.
     */
    override fun shutdown() {
    }
    companion object{
        /**
         * Mutable and starting as null; the code shown never assigns it, so callers must set it
         * before anything reads it.
         */
        @JvmField
        var configStore: ConfigStore? = null
        /**
         * NONE, SYSTEM, NO_COOKIES, NO_TRANSITION, HARDWARE_POLICY and EMPTY_CALLBACK are separate
         * instances built by the empty constructor, so they hold no differing state and can be
         * told apart only by identity.
         */
        @JvmField
        val NONE = AppDataUtils()
        @JvmField
        val SYSTEM = AppDataUtils()
        @JvmField
        val NO_COOKIES = AppDataUtils()
        @JvmField
        val NO_TRANSITION = AppDataUtils()
        @JvmField
        val HARDWARE_POLICY = AppDataUtils()
        @JvmField
        val EMPTY_CALLBACK = AppDataUtils()

        // Alignments by horizontal and vertical bias, -1 start/top, 1 end/bottom
        @JvmField
        val TopStart = Alignment(-1.0f, -1.0f)
        @JvmField
        val TopCenter = Alignment(0.0f, -1.0f)
        @JvmField
        val CenterStart = Alignment(-1.0f, 0.0f)
        @JvmField
        val Center = Alignment(0.0f, 0.0f)
        @JvmField
        val CenterEnd = Alignment(1.0f, 0.0f)
        @JvmField
        val BottomCenter = Alignment(0.0f, 1.0f)
        @JvmField
        val BottomEnd = Alignment(1.0f, 1.0f)
        /**
         * Vertical-only biases, used where only the cross axis is placed, such as aligning
         * children inside a row.
         */
        @JvmField
        val Top = VerticalBias(-1.0f)
        @JvmField
        val CenterVertically = VerticalBias(0.0f)
        @JvmField
        val Bottom = VerticalBias(1.0f)
        /**
         * Horizontal-only biases for placing along the width, such as aligning children inside a
         * column.
         */
        @JvmField
        val Start = HorizontalBias(-1.0f)
        @JvmField
        val CenterHorizontally = HorizontalBias(0.0f)
        @JvmField
        val End = HorizontalBias(1.0f)

        /**
         * Three more empty instances, for use where an edit watcher, render callback or draw node
         * is required but nothing should happen.
         */
        @JvmField
        val EMPTY_WATCHER = AppDataUtils()
        @JvmField
        val EMPTY_RENDER = AppDataUtils()
        @JvmField
        val EMPTY_NODE = AppDataUtils()

        /**
         * Returns true when at least one text2audioTable row has exactly this url; the cursor is
         * closed by use whatever moveToNext answers.
         */
        @JvmStatic
        fun hasTextAudioUrl(context: Context, url: String): Boolean {
            val cursorHelper = AppContextHolder.getDatabase(context, false)
            // Quote doubling keeps the url inside the literal, for example a'b becomes WHERE
            // url='a''b'.
            val cursor = cursorHelper.queryTable("text2audioTable", "WHERE url='${url.replace("'", "''")}'")
            return cursor.use { cursor.moveToNext() }
        }

        /**
         * Hides targetView, animated by the animation resource id when duration is positive,
         * otherwise at once. A view that is already GONE or INVISIBLE is left alone, apart from
         * any running animation being cleared.
         */
        @JvmStatic
        fun hideView(
            context: Context,
            id: Int,
            targetView: View,
            duration: Long,
            isVisible: Boolean
        ) {
            // Cancels and detaches any running animation first, so an earlier show or hide cannot
            // finish later and overwrite the visibility set here.
            if (targetView.animation != null) {
                targetView.animation.cancel()
                targetView.clearAnimation()
                targetView.animation = null
            }

            // Only a VISIBLE view goes on; an already hidden view keeps its current state and the
            // method simply returns.
            if (targetView.visibility != View.GONE && targetView.visibility != View.INVISIBLE) {
                if (duration <= 0) {
                    // The flag is read in reverse of its name here: true ends with GONE (no space
                    // kept in layout), false ends with INVISIBLE (space kept).
                    targetView.visibility = if (!isVisible) View.INVISIBLE else View.GONE
                    return
                }
                // Throws Resources.NotFoundException if id is not an animation resource.
                val animation = AnimationUtils.loadAnimation(context, id)
                animation.setDuration(duration)
                // The view stays VISIBLE while the animation plays; the final visibility is left
                // to ViewHideListener, which receives isVisible.
                targetView.visibility = View.VISIBLE
                animation.setAnimationListener(ViewHideListener(targetView, isVisible))
                targetView.startAnimation(animation)
                return
            }
        }

        /**
         * Same hiding rules as hideView, but action runs in every case. When an animation plays,
         * action goes to VisibilityThenRunListener; on every other path it is called here before
         * returning.
         */
        @JvmStatic
        fun hideViewThen(
            context: Context,
            id: Int,
            targetView: View,
            duration: Long,
            isVisible: Boolean,
            action: VoidAction
        ) {
            if (targetView.animation != null) {
                targetView.animation.cancel()
                targetView.clearAnimation()
                targetView.animation = null
            }
            // Already hidden views skip straight to action without any change to their visibility.
            if (targetView.visibility != View.GONE && targetView.visibility != View.INVISIBLE) {
                // Only this branch returns early, so action is not invoked here directly but left
                // to the listener.
                if (duration > 0) {
                    val animation = AnimationUtils.loadAnimation(context, id)
                    animation.setDuration(duration)
                    targetView.visibility = View.VISIBLE
                    animation.setAnimationListener(VisibilityThenRunListener(targetView, isVisible, action))
                    targetView.startAnimation(animation)
                    return
                }
                // Same reversed mapping as hideView: true gives GONE, false gives INVISIBLE.
                targetView.visibility = if (!isVisible) View.INVISIBLE else View.GONE
            }
            // Reached when duration is zero or less, or when the view was already hidden, so
            // callers can depend on action running exactly once on these paths.
            action.invoke()
        }

        /**
         * Collects the host of every bookSources row in cursor order; rows whose host is NULL are
         * skipped, and duplicate hosts appear as often as they are stored.
         */
        @JvmStatic
        fun loadBookSourceHosts(context: Context): ArrayList<String> {
            val arrayList: ArrayList<String> = ArrayList<String>()
            val cursor = AppContextHolder.getDatabase(context, false).queryTable("bookSources", "")
            cursor.use {
                while (cursor.moveToNext()) {
                    // Looked up on every row; getColumnIndexOrThrow throws
                    // IllegalArgumentException if the table has no host column.
                    val hostIndex = cursor.getColumnIndexOrThrow("host")
                    val host = if (cursor.isNull(hostIndex)) null else cursor.getString(hostIndex)
                    if (host == null) {
                        continue
                    }
                    arrayList.add(host)
                }
            }
            return arrayList

        }

        /**
         * Collects every non-NULL url from text2audioTable in cursor order; an empty table gives
         * an empty list.
         */
        @JvmStatic
        fun loadTextAudioUrls(context: Context): ArrayList<String> {
            val cursor = AppContextHolder.getDatabase(context, false).queryTable("text2audioTable", "")
            val array = ArrayList<String>()
            cursor.use {
                while (cursor.moveToNext()) {
                    val urlIndex = cursor.getColumnIndexOrThrow("url")
                    val url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                    if (url == null) {
                        continue
                    }
                    array.add(url)
                }
            }
            return array
        }

        /**
         * Replaces the row for api.host: any existing bookSources rows with that host are deleted,
         * then a fresh row is inserted. Unlike saveBookSourceRecord this gives the source a new
         * row rather than updating the old one.
         */
        @JvmStatic
        fun saveBookSource(context: Context, api: BookSource) {
            val cache = AppContextHolder.getDatabase(context, false)
            // The escaped host is used in both the lookup and the delete, so both match the same
            // rows.
            val escapedHost = api.host?.replace("'", "''")
            // Unlike the query, the delete clause below has no WHERE keyword, which matches the
            // form deleteRows is given elsewhere in this file.
            val cursor = cache.queryTable("bookSources", "WHERE host='${escapedHost}'")
            cursor.use {
                if (cursor.moveToNext()) {
                    cache.deleteRows("bookSources", "host='${escapedHost}'")
                }
            }
            val contentValues = ContentValues()
            // type and scriptType are stored by enum ordinal, and queryBookSources turns them back
            // with values()[ordinal], so reordering SourceType or ScriptType constants changes
            // what stored rows mean. The !! throws NullPointerException when either is null.
            contentValues.put("type", api.type!!.ordinal)
            contentValues.put("scriptType", api.scriptType!!.ordinal)
            contentValues.put("name", api.name)
            contentValues.put("host", api.host)
            // author, describe, search, info, chapters, content, store and headers are always
            // written as NULL, and the three enableSearch, enableSourceSearch and enableStore
            // flags are always true, whatever the api object holds.
            contentValues.put("author", null as String?)
            contentValues.put("groupName", api.groupName)
            contentValues.put("describe", null as String?)
            contentValues.put("describe", null as String?)
            contentValues.put("enable", api.enable)
            contentValues.put("enableSearch", true)
            contentValues.put("enableSourceSearch", true)
            contentValues.put("enableStore", true)
            contentValues.put("search", null as String?)
            contentValues.put("info", null as String?)
            contentValues.put("chapters", null as String?)
            contentValues.put("content", null as String?)
            contentValues.put("store", null as String?)
            contentValues.put("storeCates", api.storeCates)
            contentValues.put("code", api.code)
            contentValues.put("headers", null as String?)
            contentValues.put("authorization", api.authorization)
            // Cookies are stored as a Gson JSON array string, or NULL when api.cookies is null;
            // the query helpers parse this text back into a list of strings.
            contentValues.put("cookies", api.cookies?.let { Gson().toJson(it) })
            contentValues.put("threadCount", api.threadCount)
            contentValues.put("threadSleep", api.threadSleep)
            contentValues.put("commentTimeout", api.commentTimeout)
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result is
            // discarded here, so a failed insert goes unreported.
            val database = cache.writableDatabase
            database.insert("bookSources", null, contentValues)
        }

        /**
         * Builds one JsBookSource for each usable bookSources row matched by where, which is
         * passed on unchanged and so must carry its own WHERE keyword, or be empty to match every
         * row.
         */
        @JvmStatic
        fun queryBookSources(context: Context, where: String): ArrayList<BookSource> {
            val list: ArrayList<BookSource> = ArrayList<BookSource>()
            // The read-only flag false is the same one used by every query in this file.
            val cursor = AppContextHolder.getDatabase(context, false).queryTable("bookSources", where)
            cursor.use {
                while (cursor.moveToNext()) {
                    // Reset on each row so that one row's cookies can never carry over into the
                    // next source.
                    var cookies: ArrayList<String>? = null
                    val typeIndex = cursor.getColumnIndexOrThrow("type")
                    val typeInt: Int? = if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex)
                    val scriptTypeIndex = cursor.getColumnIndexOrThrow("scriptType")
                    val scriptTypeInt: Int? =
                        if (cursor.isNull(scriptTypeIndex)) null else cursor.getInt(scriptTypeIndex)
                    val hostIndex = cursor.getColumnIndexOrThrow("host")
                    val hostName: String? = if (cursor.isNull(hostIndex)) null else cursor.getString(hostIndex)
                    // Rows with a NULL type, scriptType or host are skipped without error, so the
                    // list can be shorter than the number of matching rows.
                    if (typeInt == null || scriptTypeInt == null) {
                        continue
                    }
                    if (hostName == null) {
                        continue
                    }
                    // Every entry is a JsBookSource even though the list is typed as BookSource.
                    val bookSource: BookSource = JsBookSource()
                    // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException
                    // and ends the whole query.
                    bookSource.type = SourceType.values()[typeInt]
                    bookSource.scriptType = ScriptType.values()[scriptTypeInt]
                    bookSource.host = hostName
                    var index = cursor.getColumnIndexOrThrow("name")
                    // A NULL name becomes a fixed placeholder text, so name is never null in the
                    // result.
                    bookSource.name =
                        (if (cursor.isNull(index)) null else cursor.getString(index))
                            ?: ("\u6682\u672a\u547d\u540d")
                    index = cursor.getColumnIndexOrThrow("code")
                    bookSource.code = (if (cursor.isNull(index)) null else cursor.getString(index))
                    index = cursor.getColumnIndexOrThrow("storeCates")
                    bookSource.storeCates = (if (cursor.isNull(index)) null else cursor.getString(index))
                    index = cursor.getColumnIndexOrThrow("enable")
                    // NULL counts as 1 and so as enabled; only the stored value 1 gives true, so
                    // 0, or any other number such as 2, gives false.
                    bookSource.enable = ((if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 1) == 1
                    index = cursor.getColumnIndexOrThrow("storeCates")
                    if (!cursor.isNull(index)) {
                        cursor.getString(index)
                    }
                    index = cursor.getColumnIndexOrThrow("authorization")
                    bookSource.authorization = (if (cursor.isNull(index)) null else cursor.getString(index))
                    index = cursor.getColumnIndexOrThrow("threadCount")
                    // Defaults for NULL columns: 5 threads, 500 for threadSleep and 7200 for
                    // commentTimeout.
                    bookSource.threadCount = (if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 5
                    index = cursor.getColumnIndexOrThrow("threadSleep")
                    bookSource.threadSleep = (if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 500
                    index = cursor.getColumnIndexOrThrow("commentTimeout")
                    bookSource.commentTimeout = (if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 7200
                    // Cookies are parsed last, after every plain column has been read.
                    index = cursor.getColumnIndexOrThrow("cookies")
                    val cookieRaw = if (cursor.isNull(index)) null else cursor.getString(index)
                    // A stored JSON text of null makes Gson return null, and the source then keeps
                    // null cookies; malformed JSON throws from fromJson and ends the query.
                    if (cookieRaw != null) {
                        val type = StringListTokenA().type
                        // Gson is given the Type from StringListTokenA so that it builds a list of
                        // strings rather than a raw list.
                        val parsed: ArrayList<String>? = Gson().fromJson<ArrayList<String>>(cookieRaw, type)
                        if (parsed != null) {
                            cookies = parsed
                        }
                    }
                    bookSource.cookies = cookies
                    list.add(bookSource)
                }
            }

            return list
        }

        /**
         * Returns every non-NULL key from searchHistory that matches where, given without the
         * WHERE keyword, in cursor order; it always uses the application context instead of taking
         * one from the caller.
         */
        @JvmStatic
        fun querySearchHistory(where: String): ArrayList<String> {
            val arrayList: ArrayList<String> = ArrayList<String>()
            // Empty or whitespace-only where gives an empty clause and so every row; otherwise,
            // for example, key LIKE 'a%' becomes WHERE key LIKE 'a%'.
            val cursorItems =
                AppContextHolder.getDatabase(AppContextHolder.getAppContext(), false).queryTable(
                    "searchHistory",
                    if (where.length == 0 || where.isBlank()) "" else "WHERE $where"
                )
            cursorItems.use {
                while (cursorItems.moveToNext()) {
                    val index = cursorItems.getColumnIndexOrThrow("key")
                    val key = if (cursorItems.isNull(index)) null else cursorItems.getString(index)
                    if (key == null) {
                        continue
                    }
                    // Each stored key has every occurrence of a fixed marker sequence turned back
                    // into a single quote before it is returned.
                    arrayList.add(key.replace("!<\u2018>", "'", false))
                }
            }

            return arrayList

        }

        /**
         * The empty clause makes queryTable return every row, with the same skipping and defaults
         * as queryBookSources.
         */
        @JvmStatic
        fun queryAllBookSources(context: Context): ArrayList<BookSource> {
            return queryBookSources(context, "")
        }

        /**
         * Loads every text2audioTable row that has a url into a BookCacheRecordB, in cursor order.
         */
        @JvmStatic
        fun loadTextAudios(context: Context): ArrayList<BookCacheRecordB> {
            val cursor = AppContextHolder.getDatabase(context, false).queryTable("text2audioTable", "")
            val list = ArrayList<BookCacheRecordB>()
            cursor.use {
                while (cursor.moveToNext()) {
                    var index = cursor.getColumnIndexOrThrow("name")
                    val name = (if (cursor.isNull(index)) null else cursor.getString(index))
                        ?: "\u6682\u672a\u547d\u540d"
                    index = cursor.getColumnIndexOrThrow("url")
                    // The continue in the elvis skips a row with a NULL url, so every returned
                    // record has a url.
                    val url = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: continue
                    index = cursor.getColumnIndexOrThrow("code")
                    // NULL code and opts become empty strings, while name gets the placeholder
                    // text; ico stays null when its blob column is NULL.
                    val code = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                    index = cursor.getColumnIndexOrThrow("opts")
                    val opts = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                    index = cursor.getColumnIndexOrThrow("ico")
                    // The icon is kept as the raw blob bytes, with no decoding here.
                    val ico: ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
                    val record = BookCacheRecordB()
                    record.name = name
                    record.url = url
                    record.opts = opts
                    record.ico = ico
                    record.code = code
                    list.add(record)
                }
            }
            return list
        }

        @JvmStatic
        @JvmOverloads
        fun queryBookSource(context: Context, where: String, args: Array<String>? = null): JsBookSource? {
            // args is passed to queryTable alongside where, so the clause can carry ? placeholders
            // instead of inlined values.
            val cursor = AppContextHolder.getDatabase(context, false).queryTable("bookSources", where, args)
            var result: JsBookSource? = null
            cursor.use {
                while (cursor.moveToNext()) {
                    val typeIndex = cursor.getColumnIndexOrThrow("type")
                    val typeInt: Int? = if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex)
                    val scriptTypeIndex = cursor.getColumnIndexOrThrow("scriptType")
                    val scriptTypeInt: Int? =
                        if (cursor.isNull(scriptTypeIndex)) null else cursor.getInt(scriptTypeIndex)
                    val hostIndex = cursor.getColumnIndexOrThrow("host")
                    val hostName: String? = if (cursor.isNull(hostIndex)) null else cursor.getString(hostIndex)
                    if (typeInt == null || scriptTypeInt == null) {
                        continue
                    }
                    if (hostName == null) {
                        continue
                    }
                    val bookSource = JsBookSource()
                    bookSource.type = SourceType.values()[typeInt]
                    bookSource.scriptType = ScriptType.values()[scriptTypeInt]
                    bookSource.host = hostName
                    var index = cursor.getColumnIndexOrThrow("name")
                    val name = if (cursor.isNull(index)) null else cursor.getString(index)
                    bookSource.name = name ?: "\u6682\u672a\u547d\u540d"
                    index = cursor.getColumnIndexOrThrow("code")
                    bookSource.code = if (cursor.isNull(index)) null else cursor.getString(index)
                    index = cursor.getColumnIndexOrThrow("storeCates")
                    bookSource.storeCates = if (cursor.isNull(index)) null else cursor.getString(index)
                    index = cursor.getColumnIndexOrThrow("enable")
                    bookSource.enable = ((if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 1) == 1
                    index = cursor.getColumnIndexOrThrow("storeCates")
                    if (!cursor.isNull(index)) {
                        cursor.getString(index)
                    }
                    index = cursor.getColumnIndexOrThrow("authorization")
                    bookSource.authorization = if (cursor.isNull(index)) null else cursor.getString(index)
                    index = cursor.getColumnIndexOrThrow("cookies")
                    val cookieRaw = if (cursor.isNull(index)) null else cursor.getString(index)
                    // Same column handling as queryBookSources, except that the Type comes from
                    // StringListTokenB and a null Gson result is assigned directly.
                    val cookies: ArrayList<String>? = if (cookieRaw != null) {
                        val type = StringListTokenB().type
                        Gson().fromJson<ArrayList<String>>(cookieRaw, type)
                    } else {
                        null
                    }
                    bookSource.cookies = cookies
                    index = cursor.getColumnIndexOrThrow("threadCount")
                    bookSource.threadCount = (if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 5
                    index = cursor.getColumnIndexOrThrow("threadSleep")
                    bookSource.threadSleep = (if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 500
                    index = cursor.getColumnIndexOrThrow("commentTimeout")
                    bookSource.commentTimeout = (if (cursor.isNull(index)) null else cursor.getInt(index)) ?: 7200
                    // The loop stops at the first row that passes the NULL checks, so later
                    // matching rows are never read; rows skipped before it do not count.
                    result = bookSource
                    break
                }
            }
            return result
        }

        /**
         * Reads the first text2audioTable row whose url equals the argument into a record, or
         * returns null when no row matches; the cursor is closed by use either way.
         */
        @JvmStatic
        fun getTextAudio(context: Context, url: String): BookCacheRecordB? {
            val cursor = AppContextHolder.getDatabase(context, false)
                .queryTable("text2audioTable", "WHERE url='${url.replace("'", "''")}'")
            return cursor.use {
                if (cursor.moveToNext()) {
                    var index = cursor.getColumnIndexOrThrow("name")
                    val name = (if (cursor.isNull(index)) null else cursor.getString(index))
                        ?: "\u6682\u672a\u547d\u540d"
                    index = cursor.getColumnIndexOrThrow("url")
                    // Unlike loadTextAudios, a NULL url here gives an empty string rather than
                    // skipping the row.
                    val recordUrl = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                    index = cursor.getColumnIndexOrThrow("code")
                    val code = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                    index = cursor.getColumnIndexOrThrow("opts")
                    val opts = (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
                    index = cursor.getColumnIndexOrThrow("ico")
                    val ico: ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
                    val record = BookCacheRecordB()
                    record.name = name
                    record.url = recordUrl
                    record.opts = opts
                    record.code = code
                    record.ico = ico
                    record
                } else {
                    null
                }
            }
        }

        /**
         * Shows an icon either from the web or from a local file, with the launcher icon as the
         * error image; only path starting with http in any letter case counts as a URL, so https
         * is included.
         */
        @JvmStatic
        fun ui_ico(context: Context, path: String, view: ImageView) {
            // Locale.ROOT keeps the case change independent of the device language.
            val lowerPath = path.lowercase(Locale.ROOT)
            if (lowerPath.startsWith("http")) {
                val options = ImageRequestOptions().error(R.mipmap.ic_launcher)
                // Remote icons bypass both the memory cache and the disk cache, so each call
                // fetches them again.
                Glide.with(context)
                    .load(path.trim().toString())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(ImageOptions.DISK_NONE)
                    .apply(options)
                    .into(view)
            } else {
                // Local files skip only the memory cache; no disk strategy is set, so Glide's
                // default applies. The path is not trimmed in this branch.
                val options = ImageRequestOptions().error(R.mipmap.ic_launcher)
                Glide.with(context)
                    .load(File(path))
                    .skipMemoryCache(true)
                    .apply(options)
                    .into(view)
            }
            return
        }

        /**
         * Builds a Glide bitmap request for imgUrl and attaches BitmapCallbackAdapter with
         * callback so the caller is told about the result. Options, transformation and a
         * cross-fade are added when given; the result is shown in view, or only preloaded when
         * view is null.
         */
        @JvmStatic
        fun loadBitmap(
            context: Context,
            imgUrl: String,
            transformation: Transformation<Bitmap?>? = null,
            view: ImageView? = null,
            imageOptions: ImageRequestOptions? = null,
            crossFade: Boolean = true,
            callback: ActionCallback? = null
        ) {
            // The memory cache is always skipped, so the disk cache choice below decides what can
            // be reused.
            var request = Glide.with(context).asBitmap().load(imgUrl)
                .skipMemoryCache(true)
                .listener(BitmapCallbackAdapter(callback, 0))

            if (imageOptions != null) {
                request.apply(imageOptions)
            }
            if (transformation != null) {
                request.transform(transformation)
            }
            // The cross-fade duration and enabled flag come from DisplayPair(1) and are wrapped in
            // Glide's bitmap transition factory.
            if (crossFade) {
                val transitionOptions = TransitionOptions()
                // The request variable is reassigned with transition's return value, so later
                // steps build on the request that carries the transition.
                val displayPair = DisplayPair(1)
                val crossFadeFactory = CrossFadeFactory(displayPair.duration, displayPair.crossFadeEnabled)
                transitionOptions.factory = BitmapCrossFadeFactory(crossFadeFactory)
                request = request.transition(transitionOptions)
            }
            // An existing local file is never disk-cached, since it is already on disk; any other
            // text, such as an http URL for which File.exists is false, is cached with DISK_ALL.
            val manager = if (File(imgUrl).exists()) {
                request.diskCacheStrategy(ImageOptions.DISK_NONE)
            } else {
                request.diskCacheStrategy(ImageOptions.DISK_ALL)
            }
            // Without a view, preload only warms Glide's caches; callback still hears the outcome
            // through the listener attached above.
            if (view != null) {
                manager.into(view)
            } else {
                manager.preload()
            }
        }

        /**
         * Shows a book cover. Values that are neither http(s) URLs nor absolute paths are looked
         * up as a cached file in TelviNo.coverDir; when no cached copy exists a download is
         * started instead and the method returns without loading.
         */
        @JvmStatic
        fun loadCover(
            context: Context,
            source: String?,
            url: String,
            view: ImageView?,
            imageOptions: ImageRequestOptions?,
            callback: ActionCallback?
        ) {
            var imageUrl = url
            // The placeholder is set first, so a reused ImageView never shows its previous cover
            // while this load or download is under way.
            if (view != null) {
                view.setImageResource(R.mipmap.general__shared__txt)
            }
            val lowerUrl = imageUrl.lowercase(Locale.ROOT)
            if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://") && !imageUrl.startsWith("/")) {
                // The cache file name is derived from the whole url by HttpUtils.urlToFileName and
                // appended to coverDir.
                val fileName = HttpUtils.urlToFileName(imageUrl)
                val file = File(TelviNo.coverDir + fileName)
                if (!file.exists()) {
                    if (view != null) {
                        // The tag records, under R.id.cover_url_id, which url this view is now
                        // waiting for.
                        view.setTag(R.id.cover_url_id, imageUrl)
                    }
                    // The cover is not cached yet: fetch it in the background
                    BackgroundTask(ImageDownloadTask(imageUrl, context, source, view, 7)).start()
                    return
                }
                // From here on the cached file path is loaded, never the original text.
                imageUrl = file.path
            } else {
                Log.e("FRead", "load file in :$lowerUrl")
            }
            // Every path that reaches here loads through loadBitmap with no transformation and a
            // cross-fade.
            loadBitmap(context, imageUrl, null, view, imageOptions, true, callback)
        }

        /**
         * Encodes bitmap as PNG and writes the bytes to file through CommonHelpers.writeBytes; a
         * recycled bitmap is skipped, because compress on it would throw.
         */
        @JvmStatic
        fun saveBitmapToFile(bitmap: Bitmap, file: File) {
            if (bitmap.isRecycled) return
            val byteArrayOS = ByteArrayOutputStream()
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS)
            val buff: ByteArray = byteArrayOS.toByteArray()
            byteArrayOS.close()
            // The whole image is encoded in memory first, so a large bitmap needs its full PNG
            // size in RAM before the write.
            CommonHelpers.writeBytes(buff, File(file.path))

        }

        /**
         * Renders drawable into a new ARGB_8888 bitmap of the given size, saves it as PNG and then
         * recycles the bitmap; width or height of zero or less falls back to the drawable's
         * intrinsic size.
         */
        @JvmStatic
        fun saveDrawableToFile(drawable: Drawable, file: File, width: Int, height: Int) {
            // If the chosen size is still zero or negative, for example width 0 with a drawable
            // whose intrinsic width is -1, createBitmap throws IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(
                if (width > 0) width else drawable.intrinsicWidth,
                if (height > 0) height else drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            saveBitmapToFile(bitmap, file)
            // The bitmap exists only to be written out, so it is recycled straight after saving.
            bitmap.recycle()

        }

        /**
         * With no share records of type share, opens the system chooser directly for file;
         * otherwise shows a bottom dialog with ShareFilterView, whose ShareFileAction receives the
         * same arguments and the dialog itself. requestCode of zero or less starts the chooser
         * without waiting for a result.
         */
        @JvmStatic
        fun shareFile(
            requestCode: Int = -1,
            context: Context,
            file: File,
            shareDesc: String = "\u5206\u4eab\u6587\u4ef6",
            mimeType: String = "application/zip"
        ) {
            // The record query decides the whole path, so merely adding a share record changes
            // every later call to the dialog route.
            val records = RecordHelpers.queryShareRecords("WHERE type='share'")
            if (records.isEmpty()) {
                try {
                    // The authority must match a FileProvider declared in the manifest;
                    // getUriForFile throws IllegalArgumentException for a file outside its
                    // configured paths, and the catch below absorbs it.
                    val fileUri: Uri = FileProvider.getUriForFile(
                        context,
                        "com.qualeren." + "telvino.five.fileprovider",
                        file
                    )
                    // A single EXTRA_STREAM item of type mimeType, which defaults to
                    // application/zip.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context
                    // such as the application.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    shareIntent.setType(mimeType)

                    val resInfoList: List<ResolveInfo> =
                        context.getPackageManager()
                            .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    // Read access (and no write) is granted to every app that can handle the
                    // intent, because the chooser picks the target only later.
                    for (resolveInfo in resInfoList) {
                        // Permission is granted per package name, so every activity found may read
                        // fileUri.
                        val packageName: String = resolveInfo.activityInfo.packageName
                        context.grantUriPermission(
                            packageName,
                            fileUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }

                    // A positive requestCode casts context to Activity; any other context throws
                    // ClassCastException, which the catch below absorbs, so nothing is shared.
                    if (requestCode <= 0) {
                        context.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                shareDesc
                            )
                        )
                    } else {
                        (context as Activity).startActivityForResult(
                            Intent.createChooser(
                                shareIntent,
                                shareDesc
                            ), requestCode
                        )
                    }
                } catch (e: Exception) {
                    // Every failure is only printed, and the caller gets no sign that sharing did
                    // not start.
                    e.printStackTrace()
                }
            } else {
                // The dialog route does not touch FileProvider here; building and sending the
                // intent is left to ShareFileAction.
                val dialog: BottomDialog = BottomDialog(context)
                val filterView: ShareFilterView = ShareFilterView(context)
                filterView.setBackcall(
                    ShareFileAction(
                        context,
                        file,
                        mimeType,
                        requestCode,
                        shareDesc,
                        dialog
                    )
                )
                dialog.gravity = -1
                dialog.contentView = filterView
                dialog.isDismissEnable = true
                dialog.isDimEnable = false
                dialog.show()
            }
        }

        /**
         * Makes targetView visible, at once when duration is zero or less, otherwise while playing
         * the animation resource id; any running animation is cancelled first, as in hideView.
         */
        @JvmStatic
        fun showView(context: Context, id: Int, targetView: View, duration: Long) {
            if (targetView.animation != null) {
                targetView.animation.cancel()
                targetView.clearAnimation()
                targetView.animation = null
            }
            // Unlike hideView, there is no check of the current state, so an already visible view
            // is animated again.
            if (duration <= 0) {
                targetView.visibility = View.VISIBLE
                return
            }
            // Visibility is set to VISIBLE before the animation starts, so the animation is drawn
            // on a shown view.
            val animation = AnimationUtils.loadAnimation(context, id)
            animation.setAnimationListener(androidx.swiperefreshlayout.widget.f_2(null, 2))
            animation.setDuration(duration)
            targetView.visibility = View.VISIBLE
            targetView.startAnimation(animation)
            return
        }

        /**
         * Formats time as milliseconds into HH:mm:ss in UTC, then drops up to two leading 00:
         * groups. For example, 3,723,000 gives 01:02:03, 63,000 gives 01:03 and 5,000 gives 05.
         */
        @JvmStatic
        fun formatIntTime(time: Int): String {
            val formatter: SimpleDateFormat =
                SimpleDateFormat("HH:mm:ss", Locale.CHINESE)
            // A fixed zero offset keeps the result free of the device time zone; without it a
            // local offset would be added to the hours.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
            var hms: String = formatter.format(time)
            // Hours wrap at 24, so 90,000,000 ms (25 hours) shows as 01:00:00.
            if (hms.startsWith("00:")) {
                hms = hms.substring(3)
            }
            // The second strip only applies after the first, so 00:00:05 becomes 05, while
            // 00:05:00 becomes 05:00 and keeps its seconds.
            if (hms.startsWith("00:")) {
                hms = hms.substring(3)
            }
            return hms

        }

        /**
         * Same formatting as formatIntTime for a Long number of milliseconds, with the same UTC
         * zone and stripping of leading 00: groups.
         */
        @JvmStatic
        fun formatLongTime(time: Long): String {
            val formatter: SimpleDateFormat =
                SimpleDateFormat("HH:mm:ss", Locale.CHINESE)
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
            var hms: String = formatter.format(time)
            if (hms.startsWith("00:")) {
                hms = hms.substring(3)
            }
            if (hms.startsWith("00:")) {
                hms = hms.substring(3)
            }
            return hms

        }

        /**
         * Writes the same column values as saveBookSource, but updates the existing row in place
         * when one with this host exists and inserts only otherwise, so existing rows keep their
         * identity.
         */
        @JvmStatic
        fun saveBookSourceRecord(context: Context, api: BookSource) {
            val contentValues = ContentValues()
            contentValues.put("type", api.type!!.ordinal)
            contentValues.put("scriptType", api.scriptType!!.ordinal)
            contentValues.put("name", api.name)
            contentValues.put("host", api.host)
            contentValues.put("author", null as String?)
            contentValues.put("groupName", api.groupName)
            contentValues.put("describe", null as String?)
            contentValues.put("describe", null as String?)
            contentValues.put("enable", api.enable)
            contentValues.put("enableSearch", true)
            contentValues.put("enableSourceSearch", true)
            contentValues.put("enableStore", true)
            contentValues.put("search", null as String?)
            contentValues.put("info", null as String?)
            contentValues.put("chapters", null as String?)
            contentValues.put("content", null as String?)
            contentValues.put("store", null as String?)
            contentValues.put("storeCates", api.storeCates)
            contentValues.put("code", api.code)
            contentValues.put("headers", null as String?)
            contentValues.put("authorization", api.authorization)
            contentValues.put("cookies", api.cookies?.let { Gson().toJson(it) })
            contentValues.put("threadCount", api.threadCount)
            contentValues.put("threadSleep", api.threadSleep)
            contentValues.put("commentTimeout", api.commentTimeout)
            val cursorHelper = AppContextHolder.getDatabase(context, false)
            // api.host!! throws NullPointerException for a source without a host; nothing has been
            // written by that point.
            if (hasBookSource(context, api.host!!)) {
                // For updateRows the clause starts with WHERE, unlike the bare conditions given to
                // deleteRows in this file.
                cursorHelper.updateRows(
                    "bookSources",
                    "WHERE host='${api.host!!.replace("'", "''")}'",
                    contentValues
                )
            } else {
                val database = cursorHelper.writableDatabase
                database.insert("bookSources", null, contentValues)
            }
        }

        /**
         * Updates the downloadTable row with this guid, or inserts one when none exists; type is
         * always 0 and desCount is stored in the dcount column.
         */
        @JvmStatic
        fun saveDownloadRecord(
            context: Context,
            guid: String,
            host: String?,
            name: String,
            count: Int,
            desCount: Int,
            action: Int
        ) {
            val cursorHelper = AppContextHolder.getDatabase(context, false)

            val contentValues = ContentValues()
            // Every column is set on both the update and insert paths, so an update replaces all
            // of them, including host when it is null.
            contentValues.put("type", 0)
            contentValues.put("guid", guid)
            contentValues.put("name", name)
            contentValues.put("host", host)
            contentValues.put("count", count)
            contentValues.put("dcount", desCount)
            contentValues.put("action", action)
            // The helper already fetched is passed on, so hasDownload does not look up a second
            // one.
            if (hasDownload(context, guid, cursorHelper)) {
                cursorHelper.updateRows("downloadTable", "WHERE guid='${guid.replace("'", "''")}'", contentValues)
            } else {
                val database = cursorHelper.writableDatabase
                database.insert("downloadTable", null, contentValues)
            }
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Turns a document or tree URI into a File under its storage volume, or returns null when
         * no mounted volume matches. For example, document id primary:Download/a.txt gives the
         * external storage directory plus /Download/a.txt.
         */
        fun uriToStorageFile(context: Context, uri: Uri): File? {
            // A URI that is not a single document makes getDocumentId throw, and the tree document
            // id is tried instead; if that also fails, the exception leaves this method.
            val documentId: String = try {
                DocumentsContract.getDocumentId(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                DocumentsContract.getTreeDocumentId(uri)
            }
            // The part before the first colon names the volume and parts[1] is the path inside it.
            val parts = documentId.split(":")
            val volumeId = parts[0]
            // In the primary branch runCatching turns a missing path part, as in an id with no
            // colon, into null.
            if (volumeId.equals("primary", ignoreCase = true)) {
                return runCatching {
                    File("${Environment.getExternalStorageDirectory()}/${parts[1]}")
                }.getOrNull()
            }
            // storage is the value of Context.STORAGE_SERVICE.
            val manager = context.getSystemService("storage") as StorageManager
            // StorageVolume members are read by reflection
            val volumeClass = Class.forName("android.os.storage.StorageVolume")
            val getVolumeList = manager.javaClass.getMethod("getVolumeList")
            val getUuid = volumeClass.getMethod("getUuid")
            val getState = volumeClass.getMethod("getState")
            val getPath = volumeClass.getMethod("getPath")
            // StorageVolume members are read by reflection, so failures surface as the exceptions
            // declared in @Throws.
            val volumes = getVolumeList.invoke(manager)
            if (volumes != null) {
                val length = java.lang.reflect.Array.getLength(volumes)
                for (i in 0 until length) {
                    val volume = java.lang.reflect.Array.get(volumes, i)
                    // The strings are Environment.MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY, so
                    // read-only volumes also qualify.
                    if ("mounted" == getState.invoke(volume) || "mounted_ro" == getState.invoke(volume)) {
                        val uuid = getUuid.invoke(volume)
                        // A volume whose uuid is null or not a String never matches.
                        if ((uuid as? String) == volumeId) {
                            return File("${getPath.invoke(volume)}/${parts[1]}")
                        }
                    }
                }
            }
            // Reached when no mounted volume has the uuid from the document id.
            return null
        }

        /**
         * Writes bytes to path, replacing any existing content; a null or empty path does nothing.
         */
        @JvmStatic
        fun writeCache(path: String?, bytes: ByteArray) {
            // A missing parent directory makes FileOutputStream throw, and the catch below only
            // prints the message.
            if (path != null) {
                if (path.length == 0) {
                    return
                }
                var stream: FileOutputStream? = null
                try {
                    stream = FileOutputStream(File(path))
                    stream.write(bytes)
                } catch (e: Exception) {
                    // Prints a fixed prefix plus the exception message to standard output instead
                    // of rethrowing, so callers cannot detect a failed write.
                    println("\u5199\u51fa\u7f13\u5b58\u5931\u8d25\uff1a" + e.message)
                } finally {
                    // Close errors are ignored, since the data has either been written or has
                    // already failed.
                    try {
                        stream?.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Updates the text2audioTable row with record.url, or inserts a new one when none exists;
         * every database call uses the application context from AppContextHolder, never the
         * context argument.
         */
        @JvmStatic
        fun saveTextAudio(context: Context?, record: BookCacheRecordB) {
            // The same five columns are written on both paths, so an update replaces name, code,
            // ico and opts together.
            if (hasTextAudioUrl(AppContextHolder.getAppContext(), record.url)) {
                if (hasTextAudioUrl(AppContextHolder.getAppContext(), record.url)) {
                    val values = ContentValues()
                    values.put("url", record.url)
                    values.put("name", record.name)
                    values.put("code", record.code)
                    values.put("ico", record.ico)
                    values.put("opts", record.opts)
                    // The update clause carries the WHERE keyword and doubles quotes in the url,
                    // as the lookup in hasTextAudioUrl does.
                    AppContextHolder.getDatabase(AppContextHolder.getAppContext(), false)
                        .updateRows("text2audioTable", "WHERE url='${record.url.replace("'", "''")}'", values)
                } else {
                    saveTextAudio(context, record)
                }
            } else {
                val values = ContentValues()
                values.put("url", record.url)
                values.put("name", record.name)
                values.put("code", record.code)
                values.put("ico", record.ico)
                values.put("opts", record.opts)
                AppContextHolder.getDatabase(AppContextHolder.getAppContext(), false)
                    .writableDatabase.insert("text2audioTable", null, values)
            }
        }

        /**
         * Copies the content behind uri into out in 1024-byte chunks, creating out when needed; a
         * null stream from the resolver returns without creating or writing anything.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyUriToFile(context: Context, uri: Uri, out: File) {
            // openInputStream throws FileNotFoundException when the provider cannot open uri, and
            // that reaches the caller, as declared in @Throws.
            val inputStream = context.getContentResolver().openInputStream(uri) ?: return
            val buffer = ByteArray(1024)
            // An existing out is not emptied first, but FileOutputStream truncates it when opened.
            if (!out.exists()) {
                out.createNewFile()
            }
            val outStream = FileOutputStream(out)
            var byteCount: Int
            // read returns -1 at the end of the stream, which ends the loop.
            do {
                byteCount = inputStream.read(buffer)
                if (byteCount > 0) {
                    outStream.write(buffer, 0, byteCount)
                }
            } while (byteCount > 0)
            inputStream.close()
            outStream.flush()
            outStream.close()
        }

        /**
         * Copies a regular file into target; a missing source or a directory makes the call do
         * nothing, and exceptions from the streams reach the caller.
         */
        @JvmStatic
        fun copyFile(file: File, target: File) {
            if (file.exists() && file.isFile) {
                val inputStream = FileInputStream(file)
                // The buffer is at most 1024 bytes: a 300-byte file uses a 300-byte buffer, a
                // 5,000-byte file uses 1024.
                val buffer = ByteArray(minOf(inputStream.available(), 1024))
                if (!target.exists()) {
                    target.createNewFile()
                }
                val outStream = FileOutputStream(target)
                var byteCount: Int
                // For an empty source the buffer has length 0, read returns 0 and the loop ends,
                // leaving an empty target.
                do {
                    byteCount = inputStream.read(buffer)
                    if (byteCount <= -1) {
                        break
                    }
                    outStream.write(buffer, 0, byteCount)
                } while (byteCount > 0)
                inputStream.close()
                outStream.flush()
                outStream.close()
            }
        }

        /**
         * For each source deletes its bookSources rows and then its localStorage rows with the
         * same host, so the source's stored data goes with it.
         */
        @JvmStatic
        fun deleteBookSources(activity: BookSourceManagerActivity, list: ArrayList<BookSource>) {
            val cursorHelper = AppContextHolder.getDatabase(activity, false)
            for (source in list) {
                val escapedHost = source.host?.replace("'", "''")
                // Hosts are escaped one at a time, and each source costs two separate deletes.
                cursorHelper.deleteRows("bookSources", "host='${escapedHost}'")
                cursorHelper.deleteRows("localStorage", "host='${escapedHost}'")
            }
        }

        /**
         * Deletes a directory tree depth first, files before their parent; a non-directory
         * argument is ignored.
         */
        @JvmStatic
        fun deleteDirectory(file: File) {
            if (file.exists() && file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        if (child.isFile) {
                            child.delete()
                        } else if (child.isDirectory) {
                            deleteDirectory(child)
                        }
                    }
                    // File.delete fails on a non-empty directory, so if any child could not be
                    // removed, this directory stays too and no error is raised.
                    file.delete()
                }
            }
        }

        /**
         * Deletes everything below p and, only when run is true, p itself; children are always
         * visited with run set to true. For example, run false on a directory empties it but keeps
         * the directory.
         */
        @JvmStatic
        fun check_cant_delete(p: String, run: Boolean) {
            if (!TextUtils.isEmpty(p)) {
                try {
                    val file = File(p)
                    // Recursing first empties subdirectories, so the emptiness check below can
                    // succeed for them.
                    if (file.isDirectory) {
                        val files = file.listFiles()
                        if (files != null) {
                            for (child in files) {
                                // absolutePath keeps the recursion independent of the current
                                // working directory.
                                check_cant_delete(child.absolutePath, true)
                            }
                        }
                    }
                    // A regular file is removed outright; a directory only when listFiles shows it
                    // empty.
                    if (run) {
                        if (file.isDirectory) {
                            // Directories are only removed once they are empty
                            val files = file.listFiles()
                            if (files == null || files.isNotEmpty()) {
                                return
                            }
                        }
                        // File.delete failures return false and are ignored, like exceptions,
                        // which are only printed.
                        file.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Formats a byte count with two decimals and a one-letter unit on powers of 1024, with no
         * space before the unit. For example, 512 gives 512.00B, 1536 gives 1.50K and 1,048,576
         * gives 1.00M.
         */
        @JvmStatic
        fun formatFileSize(size: Long): String {
            // The #.00 pattern drops a leading zero, so values below one would print as, for
            // example, .50, although each branch keeps its value at one or above.
            val format: NumberFormat = DecimalFormat("#.00")
            val result: String
            // Zero and negative sizes give the fixed text 0 B, the only result with a space.
            if (size <= 0L) {
                result = "0 B"
            } else {
                val builder = StringBuilder()
                val unit: Char
                // Thresholds are 1024, 1024 squared and 1024 cubed, so 1000 bytes stays in B as
                // 1000.00B.
                if (size < 1024L) {
                    builder.append(format.format(size.toDouble()))
                    unit = 'B'
                } else if (size < 1048576L) {
                    builder.append(format.format(size.toDouble() / 1024))
                    unit = 'K'
                } else if (size < 1073741824L) {
                    builder.append(format.format(size.toDouble() / 1048576))
                    unit = 'M'
                } else {
                    builder.append(format.format(size.toDouble() / 1073741824))
                    unit = 'G'
                }
                result = builder.append(unit).toString()
            }
            return result
        }

        /**
         * Adds up the lengths of every file under filePath. includeSelf only decides whether a
         * plain file's own length counts, so a file with includeSelf false gives 0, while a
         * directory always sums its contents.
         */
        @JvmStatic
        fun getFileSize(filePath: String, includeSelf: Boolean): Long {
            var size = 0L
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    val file = File(filePath)
                    if (file.isDirectory) {
                        val files = file.listFiles()
                        if (files != null) {
                            // Children are always counted with includeSelf true, so nested files
                            // are included at any depth.
                            for (child in files) {
                                size += getFileSize(child.absolutePath, true)
                            }
                        }
                    }
                    // File.length on a missing path returns 0, so a nonexistent path adds nothing.
                    if (includeSelf) {
                        if (!file.isDirectory) {
                            size += file.length()
                        } else {
                            file.listFiles()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return size
        }

        /**
         * Returns a display name for file and content URIs, or null for any other scheme,
         * including a null one; throws UnsupportedUriException when the content document does not
         * exist.
         */
        @JvmStatic
        @Throws(UnsupportedUriException::class)
        fun getFileName(context: Context, fileUri: Uri): String? {
            var name: String? = null
            // Scheme checks ignore case here, but the branch below tests for exactly file, so FILE
            // goes down the content path.
            val isFile = fileUri.scheme.equals("file", false)
            if (isFile || fileUri.scheme.equals("content", false)) {
                // File.getName returns the last path segment, for example a.txt from /x/y/a.txt.
                if (fileUri.scheme == "file") {
                    val file = File(fileUri.path.toString())
                    name = file.getName()
                } else {
                    // The document's existence is checked before any name is read, so a stale
                    // content URI fails with UnsupportedUriException.
                    val documentFile = CommonHelpers.documentFileOf(context, fileUri)
                    val exists = when (documentFile.kind) {
                        0 -> androidx.core.view.m_2.P(documentFile.context, documentFile.uri)
                        else -> androidx.core.view.m_2.P(documentFile.context, documentFile.uri)
                    }
                    if (!exists) {
                        throw UnsupportedUriException(RecordHelpers.describeUri(fileUri))
                    }
                    // The document's own display name is preferred; the resolver query runs only
                    // when it is null.
                    val displayName = documentFile.displayName()
                    // On the fallback query an empty cursor leaves name null.
                    if (displayName == null) {
                        context.contentResolver.query(fileUri, null, null, null, null, null)
                            ?.use { cursor ->
                                name = if (cursor.moveToFirst()) {
                                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                } else {
                                    null
                                }
                            }
                    } else {
                        name = displayName
                    }
                }
            }
            return name
        }

        /**
         * Tries three ways in turn to give a File for uri and returns null only when the third
         * fails. The first two need storage permission; the last copies the content into
         * TelviNo.transferDir.
         */
        @JvmStatic
        fun resolveUri(context: Context, uri: Uri): File? {
            try {
                // On API 30 and above this needs all-files access, below it
                // WRITE_EXTERNAL_STORAGE; 0 is PackageManager.PERMISSION_GRANTED.
                if (if (Build.VERSION.SDK_INT >= 30) !Environment.isExternalStorageManager()
                    else context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0
                ) {
                    throw Exception("Not File Permission")
                }
                // The first attempt keeps the file only if it exists at the path built for uri.
                val file = File(com.bumptech.glide.c_2.j(context, uri))
                if (!file.exists()) throw Exception("Not found file")
                return file
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    if (if (Build.VERSION.SDK_INT >= 30) !Environment.isExternalStorageManager()
                        else context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0
                    ) {
                        throw Exception("Not File Permission")
                    }
                    // A null result from uriToStorageFile is returned as is, so the copy step
                    // below is reached only when an exception is thrown.
                    return uriToStorageFile(context, uri)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    try {
                        // The copy needs the display name, since it becomes the file name in
                        // transferDir.
                        val fileName = getFileName(context, uri) ?: throw Exception("file name not obtained")
                        val file = File(TelviNo.transferDir + fileName)
                        // A name such as ../x would land outside transferDir, so it is rejected
                        // before anything is written.
                        if (!isInsideDirectory(File(TelviNo.transferDir), file)) {
                            throw Exception("invalid file name")
                        }
                        // An existing file with the same name is overwritten.
                        copyUriToFile(context, uri, file)
                        Log.e("FRead", "ff=$file")
                        return file
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                        return null
                    }
                }
            }
        }

        /**
         * Tells whether file lies strictly below dir after both are made canonical, which resolves
         * dot-dot parts and symbolic links.
         */
        private fun isInsideDirectory(dir: File, file: File): Boolean {
            val basePath = dir.canonicalFile.path
            // The trailing separator keeps a sibling such as /a/transfer2/x from passing for dir
            // /a/transfer; dir itself also does not pass.
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            return file.canonicalFile.path.startsWith(prefix)
        }

        /**
         * Averages the colour of the bottom 30 percent of bitmap from 3000 sample points and
         * returns it slightly lightened, fully opaque, with alpha ignored.
         */
        @JvmStatic
        fun getBottomAverageColor(bitmap: Bitmap): Int {
            val width = bitmap.width
            val height = bitmap.height
            var red = 0
            var blue = 0
            var green = 0
            // Samples a 100 x 30 grid over the bottom 30% of the bitmap
            for (x in 0 until 100) {
                // Rows 70 to 99 percent of the height; 100 columns times 30 rows gives the 3000
                // samples divided by below.
                for (y in 70 until 100) {
                    // Coordinates are rounded by CommonHelpers.roundToInt and then clamped, so x
                    // 99 on a 50-pixel-wide bitmap, giving 49.5, can never go past column 49.
                    val pixel = bitmap.getPixel(
                        minOf(CommonHelpers.roundToInt(x * width / 100.0f), width - 1),
                        minOf(CommonHelpers.roundToInt(y * height / 100.0f), height - 1)
                    )
                    red += Color.red(pixel)
                    green += Color.green(pixel)
                    blue += Color.blue(pixel)
                }
            }
            // Integer division drops fractions; at most 3000 times 255 per channel, so the sums
            // stay well inside Int range.
            val averageRed = red / 3000
            val averageBlue = blue / 3000
            // Each channel gets 3 added and is capped at 255, so an all-black area gives rgb(3, 3,
            // 3) and an all-white one stays at 255.
            return Color.rgb(minOf(averageRed + 3, 255), minOf(green / 3000 + 3, 255), minOf(averageBlue + 3, 255))
        }

        /**
         * True when any bookSources row has this host; saveBookSourceRecord uses it to choose
         * between update and insert.
         */
        @JvmStatic
        fun hasBookSource(context: Context, host: String?): Boolean {
            val cursor = AppContextHolder.getDatabase(context, false)
                .queryTable("bookSources", "WHERE host='${host?.replace("'", "''")}'")
            return cursor.use { cursor.moveToNext() }
        }

        /**
         * True when any downloadTable row has this guid; a given helper is reused, otherwise the
         * shared one is fetched.
         */
        @JvmStatic
        fun hasDownload(context: Context, guid: String, helper: FunDatabaseHelper?): Boolean {
            var cursorHelper = helper
            // A null helper is replaced here, so the query below always has a helper to run on.
            if (cursorHelper == null) {
                cursorHelper = AppContextHolder.getDatabase(context, false)
            }
            val cursor = cursorHelper.queryTable("downloadTable", "WHERE guid='${guid.replace("'", "''")}'")
            return cursor.use { cursor.moveToNext() }
        }

        // The names below only hand on to the helpers above; callers across the app use both.
        @JvmStatic
        fun writeCacheFile(path: String?, bytes: ByteArray) = writeCache(path, bytes)

        @JvmStatic
        fun writeFile(path: String?, bytes: ByteArray) = writeCache(path, bytes)

        @JvmStatic
        fun writeBytes(path: String?, bytes: ByteArray) = writeCache(path, bytes)

        /**
         * Keeps hideView's reversed meaning: isVisible true ends GONE, false ends INVISIBLE.
         */
        @JvmStatic
        fun animateVisibility(context: Context, id: Int, targetView: View, duration: Long, isVisible: Boolean) =
            hideView(context, id, targetView, duration, isVisible)

        @JvmStatic
        fun hideWithAnimation(context: Context, id: Int, targetView: View, duration: Long, isVisible: Boolean) =
            hideView(context, id, targetView, duration, isVisible)

        @JvmStatic
        fun animateVisibilityThen(context: Context, id: Int, targetView: View, duration: Long, isVisible: Boolean, action: VoidAction) =
            hideViewThen(context, id, targetView, duration, isVisible, action)

        /**
         * animateShow and showWithAnimation both simply call showView.
         */
        @JvmStatic
        fun animateShow(context: Context, id: Int, targetView: View, duration: Long) = showView(context, id, targetView, duration)

        @JvmStatic
        fun showWithAnimation(context: Context, id: Int, targetView: View, duration: Long) = showView(context, id, targetView, duration)

        /**
         * The Int is read as milliseconds by formatIntTime, so 5 gives 00 rather than five
         * seconds.
         */
        @JvmStatic
        fun formatSeconds(time: Int): String = formatIntTime(time)

        /**
         * run keeps its meaning from check_cant_delete: false leaves the top path itself in place.
         */
        @JvmStatic
        fun deleteFileOrDir(path: String, run: Boolean) = check_cant_delete(path, run)

        @JvmStatic
        fun deleteRecursively(file: File) = deleteDirectory(file)

        /**
         * Calls the two-argument form, so args is null and where must hold its own literal values.
         */
        @JvmStatic
        fun querySource(context: Context, where: String): JsBookSource? = queryBookSource(context, where)

        /** The book sources (= queryBookSources): the update check finds each shelf book's source in them. */
        @JvmStatic
        fun queryBooks(context: Context, where: String): ArrayList<BookSource> = queryBookSources(context, where)

        /**
         * Another name for queryBookSources, with the same skipping and defaults.
         */
        @JvmStatic
        fun querySources(context: Context, where: String): ArrayList<BookSource> = queryBookSources(context, where)

        /** loadImageWithDefaults in the decompiled $default form (the mask int is dropped). */
        @JvmStatic
        fun loadImageWithDefaults(context: Context, imgUrl: String, view: ImageView?, imageOptions: ImageRequestOptions?, crossFade: Boolean, callback: ActionCallback?, defaults: Int) =
            loadImageWithDefaults(context, imgUrl, view, imageOptions, crossFade, callback)

        /**
         * Returns null when no row has this url.
         */
        @JvmStatic
        fun queryTextAudio(context: Context, url: String): BookCacheRecordB? = getTextAudio(context, url)

        /**
         * resolveFile and getFileFromUri both run the full three-step resolveUri.
         */
        @JvmStatic
        fun resolveFile(context: Context, uri: Uri): File? = resolveUri(context, uri)

        @JvmStatic
        fun getFileFromUri(context: Context, uri: Uri): File? = resolveUri(context, uri)

        /**
         * Width or height of zero or less still falls back to the drawable's intrinsic size.
         */
        @JvmStatic
        fun saveDrawable(drawable: Drawable, file: File, width: Int, height: Int) = saveDrawableToFile(drawable, file, width, height)

        /**
         * Despite the name, this is the bottom-area average from getBottomAverageColor, not a
         * most-frequent colour.
         */
        @JvmStatic
        fun getDominantColor(bitmap: Bitmap): Int = getBottomAverageColor(bitmap)

        /**
         * Goes through loadCover, so relative urls use the cover cache and may start a download.
         */
        @JvmStatic
        fun loadImage(context: Context, source: String?, url: String, view: ImageView?, imageOptions: ImageRequestOptions?, callback: ActionCallback?) =
            loadCover(context, source, url, view, imageOptions, callback)

        /**
         * Both overloads of this short form go to ui_ico, so remote paths are never cached.
         */
        @JvmStatic
        fun loadImage(context: Context, path: String, view: ImageView) = ui_ico(context, path, view)

        @JvmStatic
        fun loadCoverImage(context: Context, path: String, view: ImageView) = ui_ico(context, path, view)

        /** Same as loadCoverImage (the comment list's name). */
        @JvmStatic
        fun drawableRes(context: Context, path: String, view: ImageView) = ui_ico(context, path, view)

        /** loadImageWithDefaults with the Kotlin default-argument mask the reader passes last. */
        @JvmStatic
        fun loadImage(context: Context, url: String, view: ImageView?, imageOptions: ImageRequestOptions?, crossFade: Boolean, callback: ActionCallback?, defaults: Int) =
            loadImageWithDefaults(context, url, view, imageOptions, crossFade, callback)

        @JvmStatic
        @JvmOverloads
        fun loadImageWithDefaults(
            context: Context,
            imgUrl: String,
            view: ImageView?,
            imageOptions: ImageRequestOptions?,
            crossFade: Boolean = true,
            callback: ActionCallback? = null
        ) = loadBitmap(context, imgUrl, null, view, imageOptions, crossFade, callback)

        /**
         * Shares with the default zip MIME type and default description; any positive requestCode
         * needs an Activity context.
         */
        @JvmStatic
        fun shareFileWithDefaults(context: Context, file: File, requestCode: Int) = shareFile(requestCode, context, file)

        // The names and forms the source manager and debug screens call (J2); the last Int of the
        // four-argument forms is the decompiled default-argument mask.
        @JvmStatic
        fun shareFileWithDefaults(context: Context, file: File, requestCode: Int, mask: Int) = shareFile(requestCode, context, file)

        /**
         * The last Int is ignored, and the call runs with the defaults of shareFile.
         */
        @JvmStatic
        fun shareFile(context: Context, file: File, requestCode: Int, mask: Int) = shareFile(requestCode, context, file)

        /**
         * insertSource deletes and re-inserts, while updateSource and saveSource update in place.
         */
        @JvmStatic
        fun insertSource(context: Context, api: BookSource) = saveBookSource(context, api)

        /**
         * An existing host is updated, otherwise a row is inserted; a null host throws.
         */
        @JvmStatic
        fun updateSource(context: Context, api: BookSource) = saveBookSourceRecord(context, api)

        /**
         * Identical to updateSource.
         */
        @JvmStatic
        fun saveSource(context: Context, api: BookSource) = saveBookSourceRecord(context, api)

        @JvmStatic
        fun hasSource(context: Context, host: String?): Boolean = hasBookSource(context, host)

        @JvmStatic
        fun deleteSources(activity: BookSourceManagerActivity, list: ArrayList<BookSource>) = deleteBookSources(activity, list)

        /**
         * Passes through animateVisibility to hideView, so the reversed flag meaning applies here
         * too.
         */
        @JvmStatic
        fun AnimateVisibility(context: Context, id: Int, targetView: View, duration: Long, isVisible: Boolean) =
            animateVisibility(context, id, targetView, duration, isVisible)

        /**
         * Same update-or-insert by guid as saveDownloadRecord.
         */
        @JvmStatic
        fun saveCacheRecord(context: Context, guid: String, host: String?, name: String, count: Int, desCount: Int, action: Int) =
            saveDownloadRecord(context, guid, host, name, count, desCount, action)

        /**
         * A null helper makes hasDownload fetch the shared one.
         */
        @JvmStatic
        fun hasCacheRecord(context: Context, guid: String, helper: FunDatabaseHelper?): Boolean = hasDownload(context, guid, helper)
    }

    /**
     * Returns all addresses of hostname in the order InetAddress gives them. An unknown host
     * throws UnknownHostException straight from getAllByName.
     */
    fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // A NullPointerException from the platform lookup is rewrapped as
            // UnknownHostException, with the original kept as its cause, so callers need to handle
            // only one exception type.
            val exception = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            exception.initCause(e)
            throw exception
        }
    }

    /**
     * reset and bind keep nothing, since the object holds no state to clear or attach.
     */
    override fun reset() {

    }
    /**
     * hub is ignored, so any value, including null, is accepted.
     */
    override fun bind(hub: Any?) {

    }
    /**
     * Returns the same NoOpCache.INSTANCE whatever the data source or first-resource flag.
     */
    override fun build(dataSource: LoaderKey?, isFirstResource: Boolean): CacheStore = NoOpCache.INSTANCE
    /**
     * Always reports itself enabled.
     */
    override val isEnabled: Boolean get() = true
    /**
     * Returns true only when both modifiers allow more than 100 in width; a modifier that is not a
     * SizedModifier counts as unlimited. For example, widths 200 and 50 give false, while two
     * unsized modifiers give true.
     */
    override fun shouldSkip(pair: ModifierPair): Boolean  {
        // Int.MAX_VALUE for unsized modifiers makes them always pass the 100 check.
        val firstWidth = if (pair.first is SizedModifier) (pair.first as SizedModifier).maxWidth else Int.MAX_VALUE
        if (firstWidth > 100) {
            val secondWidth =
                if (pair.second is SizedModifier) (pair.second as SizedModifier).maxWidth else Int.MAX_VALUE
            if (secondWidth > 100) {
                return true
            }
        }
        return false
    }
    override fun setSpanner(scope: ComposeScope?) {
    }
    /**
     * Returns a cached flag that is true while NetworkCache.directory holds fewer than 800
     * entries; the flag is recomputed after 30 seconds, or on the 31st call after the last
     * refresh, because the old counter value is compared with 30.
     */
    override fun isNetworkAvailable(): Boolean {
        val available: Boolean
        synchronized(NetworkCache.lock) {
            // The lock covers the counter, the time stamp and the flag, so concurrent callers see
            // one consistent refresh.
            val count = NetworkCache.checkCount++
            if (count >= 30 || SystemClock.uptimeMillis() > NetworkCache.lastCheckTime + 30_000) {
                NetworkCache.checkCount = 0
                NetworkCache.lastCheckTime = SystemClock.uptimeMillis()
                // A null listing, as for a missing directory, counts as empty, and the flag then
                // becomes true.
                NetworkCache.available = (NetworkCache.directory.list() ?: emptyArray()).size < 800
            }
            available = NetworkCache.available
        }
        return available
    }
    /**
     * onSourceChosen and onDelete ignore their arguments.
     */
    override fun onSourceChosen(s: String?) {}
    override fun onDelete(start: SpanRange?, end: SpanRange?) { }
    /**
     * Always returns null, so no new request is ever produced for any response.
     */
    override fun intercept(chain: Chain?, response: Response): Request? = null
    /**
     * onSearchStopped does nothing.
     */
    override fun onSearchStopped() {

    }
    /**
     * Draws the node's content unchanged; the cast throws ClassCastException when the receiver is
     * not a ContentDrawScope.
     */
    override fun DrawScope.onAttach() { (this as NodeDrawScope).drawContent() }
    /**
     * Replacements are ignored, like deletions.
     */
    override fun onReplace(start: SpanRange?, end: SpanRange?, text: CharSequence?) {

    }

    /**
     * Keeps no state, so every instance, the companion constants included, behaves the same.
     */
    constructor() {

    }
    /**
     * Runs the empty constructor first; here len is always sequence.length, so both require checks
     * pass for any sequence.
     */
    constructor(locale: Locale, sequence: CharSequence) : this(){
        val len = sequence.length
        require(len >= 0) { "input start index is outside the CharSequence" }
        require(len >= 0 && len <= sequence.length) { "input end index is outside the CharSequence" }
        val start = maxOf(0, -50)
        val end = minOf(sequence.length, len + 50)
        // A word BreakIterator for locale is created over the sequence through
        // CharSequenceIterator, and the instance itself keeps no reference to it.
        val delegate = BreakIterator.getWordInstance(locale)
        delegate.setText(CharSequenceIterator(len, sequence))
    }
}
