package app.bookshelf

import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import app.core.AppContextHolder
import app.book.BookType
import app.book.ServiceActions
/*
import buffering.BufferDefaults
import buffering.OverflowMode
*/
import java.lang.IllegalArgumentException as CheckFailedException
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.bookrule.TChapter
import com.qualeren.telvino.five.bookrule.setGuid
import com.qualeren.telvino.five.bookrule.setPlayIndex
import com.qualeren.telvino.five.services.SelteNiaService
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
/*
import equality.Equivalences
import fontmeta.FontMetadata
import guard.Requirements
*/
import app.http.HttpUtils as HashUtils
/*
import kinds.Kind
import markers.Marker
import pipeline.AbortCollection
import pipeline.ChannelSource
import pipeline.DiscardingCollector
import pipeline.LatestTransformFlow
import provider.FontQuery
import provider.ProviderValues
*/
import render.CanvasZOrder
/*
import selectors.KeySelectors
import sharing.ShareConfig
import source.ValueSource
import streams.DistinctSource
import streams.FirstCollector
import streams.FirstMatchCollector
import streams.LatestActionBlock
import streams.ReadOnlyStateView
import streams.SourceFlow
import streams.StartPolicy
import streams.StateCell
import streams.StateSharingBlock
import streams.StateSource
import streams.UpstreamFlow
import tasks.TaskScope
*/
import app.image.AppDataUtils
import net.lingala.zip4j.io.inputstream.NumberedSplitFileInputStream as NumberedSplitReader
import net.lingala.zip4j.io.inputstream.SplitFileInputStream as SplitFileReader
import zipio.StandardSplitReader
import net.lingala.zip4j.model.ZipModel as ZipArchiveModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteOrder
/*
import java.nio.MappedByteBuffer
*/
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

object BookShelfUtils {
    @JvmField
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)
    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    @JvmField
    val NONE_STATE = Marker("NONE", 1)
    @JvmField
    val PENDING_STATE = Marker("PENDING", 1)
    @JvmField
    val ZERO_KIND = Kind(0)
    @JvmField
    val ONE_KIND = Kind(1)
    */

    @JvmStatic
    fun checkNotNull(`object`: Any?) {
        if (`object` == null) {
            throw CheckFailedException("Object must not be null")
        }
    }

    @JvmStatic
    fun checkNotEmpty(string: String?) {
        // Whitespace-only strings pass; only null and "" fail.
        if (string == null || string.isEmpty()) {
            throw CheckFailedException("String must not be empty")
        }
    }

    /**
     * Tests bit index of flags, but an index of 32 or more tests bit 0 instead. For example,
     * isBitSet(0b100, 2) and isBitSet(0b1, 40) are both true. A negative index is masked by shl to
     * its low five bits, so -1 tests bit 31.
     */
    @JvmStatic
    fun isBitSet(flags: Int, index: Int): Boolean {
        var flags = flags
        if (index < 32) {
            flags = flags and (1 shl index)
        } else {
            flags = flags and 0b1
        }
        return flags != 0
    }

    /**
     * Sets bit index under the same rule, so an index of 32 or more sets bit 0.
     */
    @JvmStatic
    fun setBit(flags: Int, index: Int): Int {
        var flags = flags
        if (index < 32) {
            flags = flags or (1 shl index)
        } else {
            flags = flags or 0b1
        }
        return flags
    }

    /**
     * Clears every bit of selectableMask when indeterminate, otherwise sets them. For example,
     * flags 0b1111 with mask 0b0110 gives 0b1001 when indeterminate and 0b1111 otherwise.
     */
    @JvmStatic
    fun updateBitMask(flags: Int, selectableMask: Int, indeterminate: Boolean): Int {
        var flags = flags
        if (indeterminate) {
            flags = flags and selectableMask.inv()
        } else {
            flags = flags or selectableMask
        }
        return flags
    }

    @JvmStatic
    fun checkRequirement(expression: Boolean) {
        if (!expression) {
            throw CheckFailedException("Must be true")
        }
    }

    @JvmStatic
    fun checkNotEmpty(
        string: String?,
        errorMessage: String
    ) {
        if (string == null || string.isEmpty()) {
            throw CheckFailedException(errorMessage)
        }
    }

    /** Every HTTP method except GET and HEAD may carry a request body. */
    @JvmStatic
    fun allowsRequestBody(method: String): Boolean {
        // The comparison is case-sensitive, so "get" counts as allowing a body.
        return method != "GET" && method != "HEAD"
    }

    /** Adds [element] to [current], turning a single value into a list once a second one arrives. */
    @JvmStatic
    fun appendElement(current: Any?, element: Any?): Any? {
        // A list passed as current is added to in place and returned as the same instance. A
        // single value that is itself an ArrayList is therefore appended to rather than wrapped.
        var result = current
        // When current and element are both null the result stays null, so the next call starts
        // again from a single value.
        if (result == null) {
            result = element
        } else if (result is ArrayList<*>) {
            @Suppress("UNCHECKED_CAST")
            (result as ArrayList<Any?>).add(element)
        } else {
            val list = ArrayList<Any?>(4)
            list.add(result)
            list.add(element)
            result = list
        }
        return result
    }

    @JvmStatic
    val emojiConsistencySet: Set<Any?>
        get() {
            // The class is looked up by reflection. Any failure, a null result, or an element
            // other than IntArray gives an empty set, so this getter never throws.
            try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val getSet = clazz.getMethod("getEmojiConsistencySet")
                val ret = getSet.invoke(null) ?: return Collections.emptySet()

                @Suppress("UNCHECKED_CAST")
                val set = ret as Set<Any?>
                for (element in set) {
                    if (element !is IntArray) {
                        return Collections.emptySet()
                    }
                }
                return set
            } catch (ignored: Throwable) {
                return Collections.emptySet()
            }
        }

    @JvmStatic
    fun deleteBook(appCx: Context, guid: String) {
        // An empty guid would turn the cache path below into the books directory itself.
        if (guid.isEmpty()) return
        if (guid.isBlank()) return
        // The row goes first, then any download and playback of this book are stopped before its
        // cache directory is removed. The shelf view is updated last.
        val db = AppContextHolder.getDatabase(appCx, false)
        db.deleteRows("bookShelf", "guid='${escapeSql(guid)}'")
        ServiceActions.cancelDownload(appCx, guid)
        if(SelteNiaService.currentBookGuid == guid){
            ServiceActions.stopPlayService(appCx)
        }
        ServiceActions.deleteCacheFile(appCx, File("${TelviNo.booksDir}${guid}/"))
        BookShelfView.removeBook(guid)
    }

    @JvmStatic
    fun saveChapterList(appCx: ContextWrapper, guid: String, chapterList: ArrayList<TChapter>) {
        // Returning on an empty list keeps last() from throwing and leaves the stored count and
        // last chapter unchanged.
        if (chapterList.isEmpty()) return
        // The file is written before the row is updated, so chapterCount describes the list on
        // disk.
        val json = GsonBuilder().setPrettyPrinting().create().toJson(chapterList)
        val dir = File("${TelviNo.booksDir}$guid/")
        if (!dir.exists() || !dir.isDirectory)
            dir.mkdirs()
        val chapterFile = File("${TelviNo.booksDir}${guid}/chapter.json")
        AppDataUtils.writeCacheFile(chapterFile.path, json.toByteArray(Charsets.UTF_8))

        val cv = ContentValues()
        cv.put("chapterCount", chapterList.size)
        cv.put("lastChapter", chapterList.last().chapterName)
        cv.put("lastUpdateDate", System.currentTimeMillis())

        val db = AppContextHolder.getDatabase(appCx, false)
        db.updateRows("bookShelf","guid='${escapeSql(guid)}'",cv)
    }

    @JvmStatic
    fun loadChapterList(appCx: ContextWrapper, guid: String): ArrayList<TChapter> {
        val chapterFile = File("${TelviNo.booksDir}${guid}/chapter.json")
        // A missing file or JSON that fails to parse gives an empty list. Read errors from
        // readBytes still propagate.
        if (!chapterFile.exists() || !chapterFile.isFile) {
            return arrayListOf()
        }
        val bytes = chapterFile.readBytes()
        val json = String(bytes, Charsets.UTF_8)
        val type = object : TypeToken<ArrayList<TChapter>>() {}.type
        return try {
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            arrayListOf()
        }

    }

    @JvmStatic
    fun existsByNameAndAuthor(
        appCx: Context,
        name: String,
        author: String
    ): Boolean {
        // The guid here is the MD5 of "name-author", for example "A-B" for name A and author B.
        // Local books are keyed by a hash of their file content, so they never match here.
        val guid = HashUtils.md5("$name-$author")
        return bookExists(appCx, guid)
    }

    @JvmStatic
    fun bookExists(
        appCx: Context,
        guid: String
    ): Boolean {
        val db = AppContextHolder.getDatabase(appCx, false)
        val sql = "WHERE guid='${escapeSql(guid)}'"
        val cursor = db.queryRows("bookShelf",sql)
        return cursor.use { it.moveToNext() }
    }

    @JvmStatic
    fun getBookInfo(
        appCx: Context,
        md5: String
    ): TBookInfo? {
        val db = AppContextHolder.getDatabase(appCx, false)
        val sql = "WHERE guid='${escapeSql(md5)}'"
        val cursor = db.queryRows("bookShelf",sql)
        return cursor.use {
            if (it.moveToNext()) {
                val book = TBookInfo()
                // A row without a guid or name yields null instead of a partial book.
                book.setGuid(it.getString(it.getColumnIndexOrThrow("guid")) ?: return null)
                book.name = it.getString(it.getColumnIndexOrThrow("name")) ?: return null
                book.author = it.getString(it.getColumnIndexOrThrow("author"))?:""
                book.cover = it.getString(it.getColumnIndexOrThrow("cover"))
                // type is stored as an ordinal. Reordering BookType changes how existing rows
                // load, and an out-of-range value throws.
                book.type =
                    BookType.values()[it.getInt(it.getColumnIndexOrThrow("type"))]
                // A null local column counts as a local book here, while queryBookInfos reads it
                // as 0 and so not local.
                book.isLocalBook = it.getColumnIndexOrThrow("local").let { index ->
                    if (it.isNull(index)) 1 else it.getInt(index)
                } == 1
                book.category = it.getString(it.getColumnIndexOrThrow("category"))?:""
                book.status = it.getString(it.getColumnIndexOrThrow("status"))?:"连载"
                book.ruleHost = it.getString(it.getColumnIndexOrThrow("host"))?:""
                book.bookId = it.getString(it.getColumnIndexOrThrow("infoId"))?:""
                book.intro = it.getString(it.getColumnIndexOrThrow("intro"))?:appCx.getString(R.string.book_intro_none)
                book.update = it.getString(it.getColumnIndexOrThrow("updateDate"))?:""
                book.wordCount = it.getString(it.getColumnIndexOrThrow("words"))?:""
                book.lastReadChapter = it.getString(it.getColumnIndexOrThrow("lastReadChapter"))?:""
                // -1 marks a book with no play position, and lastReadChapterIndex uses the same
                // value.
                book.playIndex = it.getColumnIndexOrThrow("playIndex").let { index ->
                    if (it.isNull(index)) -1 else it.getInt(index)
                }
                book.lastReadDate = it.getLong(it.getColumnIndexOrThrow("lastReadDate"))
                book.lastChapter = it.getString(it.getColumnIndexOrThrow("lastChapter"))
                book.chapterCount =
                    it.getInt(it.getColumnIndexOrThrow("chapterCount"))
                book.groupName =
                    it.getString(it.getColumnIndexOrThrow("groupName"))
                book.charset =
                    it.getString(it.getColumnIndexOrThrow("charset"))
                book.chapterId =
                    it.getString(it.getColumnIndexOrThrow("chapterId"))
                book.lastReadChapterIndex =
                    it.getColumnIndexOrThrow("lastReadChapterIndex").let { index ->
                        if (it.isNull(index)) -1 else it.getInt(index)
                    }
                book.lastReadPageIndex =
                    it.getInt(it.getColumnIndexOrThrow("lastReadPageIndex"))
                // A null or unparsable sources column leaves an empty source list, never null.
                it.getString(it.getColumnIndexOrThrow("sources"))?.let {
                    val type = object : TypeToken<ArrayList<Any>>() {}.type
                    book.sourceList = try {
                        Gson().fromJson(it, type)
                    } catch (e: Exception) {
                        arrayListOf()
                    }
                }?: kotlin.run {
                    book.sourceList = arrayListOf()
                }
                book.isUpdateing = TelviNo.updatingBooks.containsKey(book.guid)
                book
            } else
                null
        }
    }

    @JvmStatic
    fun insertLocalBook(
        chapterCount: Int,
        appCx: Context,
        file: File,
        charset: String,
        lastChapterName: String?
    ) {
        val cv = ContentValues()
        var name = file.name
        var type = BookType.TXT
        // Extensions match regardless of case, so "Story.EPUB" becomes "Story" with type EPUB. Any
        // other extension keeps the full name and type TXT.
        if (name.endsWith(".txt", true)) {
            name = name.substring(0, name.length - 4)
        } else if (name.endsWith(".pdf", true)) {
            name = name.substring(0, name.length - 4)
            type = BookType.PDF
        } else if (name.endsWith(".epub", true)) {
            type = BookType.EPUB
            name = name.substring(0, name.length - 5)
        }
        val md5bytes = try {
            val bytes = ByteArray(8192)
            val digest = MessageDigest.getInstance("MD5")
            val inputStream = FileInputStream(file)
            var read = inputStream.read(bytes)
            do {
                if (read == -1) break
                digest.update(bytes, 0, read)
                read = inputStream.read(bytes)
            } while (true)
            inputStream.close()
            digest.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        // BigInteger drops leading zeros, so a digest starting with 0x0a gives a guid of 31 hex
        // digits. If hashing failed, the row is inserted with a null guid.
        cv.put("guid", if (md5bytes != null) BigInteger(1, md5bytes).toString(16) else null)
        cv.put("name", name)
        cv.put("type", type.ordinal)
        cv.put("local", 1)
        // For local books infoId holds the file path.
        cv.put("infoId", file.path)
        cv.put("status", "完本")
        cv.put("charset", charset)
        cv.put("chapterCount", chapterCount)
        cv.put("createTime", System.currentTimeMillis())
        cv.put("lastChapter", lastChapterName)
        val db = AppContextHolder.getDatabase(appCx, false)
        db.writableDatabase.insert("bookShelf",null,cv)
    }


    @JvmStatic
    fun queryBookInfos(
        appCx: Context,
        where: String?
    ): ArrayList<TBookInfo> {
        val books = arrayListOf<TBookInfo>()
        // where is raw SQL, so callers must quote any values in it themselves. Text starting with
        // "order" is used as is, for example "order by lastReadDate DESC". Anything else gets a
        // WHERE prefix, and null selects every row.
        val finalWhere = where?.let {
            if (it.startsWith("order")) {
                where
            } else {
                ("WHERE $it")
            }
        } ?: ""
        val db = AppContextHolder.getDatabase(appCx, false)
        db.queryRows("bookShelf",finalWhere).use {
            while (it.moveToNext()) {
                val book = TBookInfo()
                // A row with a null name or guid is skipped through continue, so later rows are
                // still returned.
                book.name = it.getString(it.getColumnIndexOrThrow("name")) ?: continue
                book.author = it.getString(it.getColumnIndexOrThrow("author"))?:""
                book.cover = it.getString(it.getColumnIndexOrThrow("cover"))
                book.type =
                    BookType.values()[it.getInt(it.getColumnIndexOrThrow("type"))]
                book.intro = it.getString(it.getColumnIndexOrThrow("intro"))?:""
                book.isLocalBook = it.getInt(it.getColumnIndexOrThrow("local")) == 1
                book.category = it.getString(it.getColumnIndexOrThrow("category"))?:""
                book.status = it.getString(it.getColumnIndexOrThrow("status"))?:"连载"
                book.ruleHost = it.getString(it.getColumnIndexOrThrow("host"))?:""
                book.bookId = it.getString(it.getColumnIndexOrThrow("infoId"))?:""
                book.update = it.getString(it.getColumnIndexOrThrow("updateDate"))?:""
                book.wordCount = it.getString(it.getColumnIndexOrThrow("words"))?:""
                book.setPlayIndex(it.getColumnIndexOrThrow("playIndex").let { index ->
                    if (it.isNull(index)) -1 else it.getInt(index)
                })
                book.lastReadChapter = it.getString(it.getColumnIndexOrThrow("lastReadChapter"))?:""
                book.lastReadDate = it.getLong(it.getColumnIndexOrThrow("lastReadDate"))
                book.lastChapter = it.getString(it.getColumnIndexOrThrow("lastChapter"))
                book.setGuid(it.getString(it.getColumnIndexOrThrow("guid")) ?: continue)
                book.chapterCount =
                    it.getInt(it.getColumnIndexOrThrow("chapterCount"))
                book.groupName =
                    it.getString(it.getColumnIndexOrThrow("groupName"))
                book.charset =
                    it.getString(it.getColumnIndexOrThrow("charset"))
                book.chapterId =
                    it.getString(it.getColumnIndexOrThrow("chapterId"))
                book.lastReadChapterIndex =
                    it.getColumnIndexOrThrow("lastReadChapterIndex").let { index ->
                        if (it.isNull(index)) -1 else it.getInt(index)
                    }
                book.lastReadPageIndex =
                    it.getInt(it.getColumnIndexOrThrow("lastReadPageIndex"))
                it.getString(it.getColumnIndexOrThrow("sources"))?.let {
                    val type = object : TypeToken<ArrayList<Any>>() {}.type
                    book.sourceList = try {
                        Gson().fromJson(it, type)
                    } catch (e: Exception) {
                        arrayListOf()
                    }
                }?: kotlin.run {
                    book.sourceList = arrayListOf()
                }
                book.isUpdateing = TelviNo.updatingBooks.containsKey(book.guid)
                books.add(book)
            }
        }
        return books
    }

    @JvmStatic
    fun moveBooksToGroup(newGroup:String,list:ArrayList<String>){
        val db = AppContextHolder.getDatabase(AppContextHolder.getApp(), false)
        // One UPDATE runs per guid, each one escaped. An empty list changes nothing.
        list.forEachIndexed { _, guid ->
            db.execSql("UPDATE bookShelf SET groupName='${escapeSql(newGroup)}' WHERE guid='${escapeSql(guid)}'")
        }
    }

    @JvmStatic
    fun getAllGroupNames(context: Context): HashSet<String> {
        val groups = HashSet<String>()
        val db = AppContextHolder.getDatabase(context, false)
        // DISTINCT in the column list turns this into SELECT DISTINCT groupName. Null and empty
        // names are left out.
        db.readableDatabase.query(" bookShelf", arrayOf("DISTINCT groupName"), "", null, null, null, null).use { cursor ->
             while (cursor.moveToNext()) {
                 cursor.getString(cursor.getColumnIndexOrThrow("groupName"))?.let { name ->
                     if (name.isNotEmpty()) groups.add(name)
                 }
             }
        }
        return groups
    }

    @JvmStatic
    fun getGuidsByGroup(context: Context, group: String): ArrayList<String> {
        val list = arrayListOf<String>()
        val db = AppContextHolder.getDatabase(context, false)
        // Most recently read books come first.
        val query = "WHERE groupName='${escapeSql(group)}' order by lastReadDate DESC "
        db.queryRows("bookShelf", query).use { cursor ->
            while (cursor.moveToNext()) {
                 cursor.getString(cursor.getColumnIndexOrThrow("guid"))?.let { guid ->
                     if (guid.isNotEmpty()) list.add(guid)
                 }
            }
        }
        return list
    }

    @JvmStatic
    fun getGroupedGuids(context: Context): HashMap<String, ArrayList<String>> {
        val groupMap = hashMapOf<String, ArrayList<String>>()
        val db = AppContextHolder.getDatabase(context, false)
        db.queryRows("bookShelf","").use { cursor ->
            while (cursor.moveToNext()) {
                val guid = cursor.getString(cursor.getColumnIndexOrThrow("guid")) ?: continue
                // Books with no group are absent from the map.
                val groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName")) ?: continue
                if (groupName.isNotEmpty() && guid.isNotEmpty()) {
                    groupMap.getOrPut(groupName) { arrayListOf() }.add(guid)
                }
            }
        }
        return groupMap
    }

    @JvmStatic
    fun renameGroup(group: String, newGroup: String) {
        val db = AppContextHolder.getDatabase(AppContextHolder.getApp(), false)
        // If newGroup already exists, the two groups merge.
        db.execSql("UPDATE bookShelf SET groupName='${escapeSql(newGroup)}' WHERE groupName='${escapeSql(group)}'")
    }

    /** Doubles single quotes so a value can sit inside a quoted SQL literal. */
    private fun escapeSql(value: String): String = value.replace("'", "''")

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    /**
     * Shares [upstream] as a read-only state that starts with [initialValue].
     */
    @JvmStatic
    fun collectFlow(
        upstream: UpstreamFlow,
        scope: TaskScope,
        started: StartPolicy,
        initialValue: Float?
    ): ReadOnlyStateView {
        // The capacity is one slot below the default, so a default of 64 gives 63 and a default
        // below 1 gives 0.
        var capacity = BufferDefaults.capacity.coerceAtLeast(1) - 1
        val suspendMode = OverflowMode.SUSPEND
        var fused: ShareConfig? = null
        val source: Any = upstream
        // A channel source whose operators can be dropped is shared with its own context and
        // overflow mode.
        if (source is ChannelSource) {
            val dropped = source.dropOperators()
            if (dropped != null) {
                val overflow = source.overflow
                val sourceCapacity = source.capacity
                if (sourceCapacity != -3 && sourceCapacity != -2 && sourceCapacity != 0) {
                    capacity = sourceCapacity
                } else if (overflow != suspendMode || sourceCapacity == 0) {
                    capacity = 0
                }
                fused = ShareConfig(capacity, source.context, overflow, dropped)
            }
        }
        val config = fused ?: ShareConfig(capacity, EmptyCoroutineContext, suspendMode, upstream)
        // A null initialValue is stored as NULL_MARKER, so the cell never holds a plain null.
        val state = StateCell(initialValue ?: ProviderValues.NULL_MARKER)
        val context = config.context as CoroutineContext
        val flow = config.upstream as SourceFlow
        // Eager sharing uses start mode 1, every other policy mode 4.
        val startMode = if (started == StartPolicy.EAGER) 1 else 4
        val block = StateSharingBlock(started, flow, state, initialValue, null)
        val taskContext = androidx.core.view.m_2.i0(scope, context)
        val task = if (startMode == 2) {
            LazyTask(taskContext, block)
        } else {
            ActiveTask(taskContext, true)
        }
        task.startWith(startMode, task, block)
        return ReadOnlyStateView(state)
    }
    */

    @JvmStatic
    fun updateBookSources(activity: TelviNo,md5:String,list: ArrayList<*>){
        // Nothing is written for a book that is not on the shelf.
        if(bookExists(activity, md5)) {
            val cv = ContentValues()
            cv.put("sources", Gson().toJson(list))
            val db = AppContextHolder.getDatabase(activity, false)
            db.updateRows("bookShelf", "WHERE guid='${escapeSql(md5)}'", cv)
        }
    }

    /**
     * Copies collection into an array sized from size(), but follows the iterator. If the
     * collection changes during the copy, the result holds exactly the elements iterated.
     */
    @JvmStatic
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        var result: Array<Any?> = EMPTY_ARRAY
        // An empty collection returns the shared EMPTY_ARRAY instance, not a new array.
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                result = arrayOfNulls(size)
                var index = 0
                while (true) {
                    val next = index + 1
                    result[index] = iterator.next()
                    // When the array is full and elements remain, it grows by half. For example,
                    // 10 slots grow to (10 * 3 + 1) >>> 1 = 15.
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grow by half, capped just below the maximum array size.
                        var newSize = (next * 3 + 1) ushr 1
                        // If next * 3 + 1 wraps past Int.MAX_VALUE, the shifted result is no
                        // larger than next, so the size is pinned at 2147483645. Once next reaches
                        // that cap, a further element cannot fit.
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // The iterator yielded fewer elements than size reported, so the array is
                        // trimmed to the count actually read.
                        return result.copyOf(next)
                    }
                    index = next
                }
            }
        }
        return result
    }

    /**
     * Follows the Collection.toArray(array) contract: fills os when it is large enough, otherwise
     * allocates a new array of the same component type as os.
     */
    @JvmStatic
    fun toTypedArray(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
        val size = collection.size
        var index = 0
        // An empty collection only nulls os[0], and os is returned even when it has length zero.
        if (size == 0) {
            if (os.isNotEmpty()) {
                os[0] = null
            }
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                var result: Array<Any?> = if (size <= os.size) {
                    os
                } else {
                    // Reflection keeps the runtime component type of os, so a String array in
                    // gives a String array out.
                    java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
                }
                while (true) {
                    val next = index + 1
                    result[index] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grow by half, capped just below the maximum array size.
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        if (result === os) {
                            // When os has room to spare, the slot after the last element is set to
                            // null so callers can find the end.
                            os[next] = null
                            return os
                        }
                        return result.copyOf(next)
                    }
                    index = next
                }
            }
            if (os.isNotEmpty()) {
                os[0] = null
            }
        }
        return os
    }

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    @JvmStatic
    fun wrapFlow(flow: SourceFlow): SourceFlow {
        // A StateSource, or a DistinctSource using the identity key and default equivalence, is
        // returned as is. Every other flow is wrapped once in DistinctSource.
        return when (flow) {
            is StateSource -> flow
            is DistinctSource ->
                if (flow.keySelector === KeySelectors.IDENTITY && flow.areEquivalent === Equivalences.DEFAULT) flow
                else DistinctSource(flow)

            else -> DistinctSource(flow)
        }
    }
    */

    @JvmField
    var insertInorderBarrierMethod: Method? = null
    @JvmField
    var insertReorderBarrierMethod: Method? = null
    @JvmField
    var barrierMethodsResolved = false

    @JvmStatic
    fun setCanvasBarrier(canvas: Canvas, inOrder: Boolean) {
        // From API 29 the public call is used. Older versions reach the declared Canvas barrier
        // methods by reflection.
        if (Build.VERSION.SDK_INT >= 29) {
            CanvasZOrder.setEnabled(canvas, inOrder)
        } else {
            if (!barrierMethodsResolved) {
                try {
                    if (Build.VERSION.SDK_INT == 28) {
                        // On API 28 the lookup itself goes through a reflected getDeclaredMethod.
                        val getDeclaredMethodMethod: Method =
                            Class::class.java.getDeclaredMethod(
                                "getDeclaredMethod",
                                String::class.java,
                                arrayOf<Class<*>>()::class.java
                            )
                        insertReorderBarrierMethod = getDeclaredMethodMethod.invoke(
                            Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()
                        ) as Method
                        insertInorderBarrierMethod = getDeclaredMethodMethod.invoke(
                            Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()
                        ) as Method
                    } else {
                        insertReorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        insertInorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    insertReorderBarrierMethod?.isAccessible = true
                    insertInorderBarrierMethod?.isAccessible = true
                } catch (ignored: IllegalAccessException) {
                } catch (ignored: InvocationTargetException) {
                } catch (ignored: NoSuchMethodException) {
                }
                // This is set even when lookup failed, so lookup runs once per process. A method
                // that was not found stays null, and its call below does nothing.
                barrierMethodsResolved = true
            }
            try {
                // true inserts the reorder barrier and false inserts the in-order barrier.
                if (inOrder) {
                    insertReorderBarrierMethod?.invoke(canvas)
                }
                if (!inOrder) {
                    insertInorderBarrierMethod?.invoke(canvas)
                }
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            }
        }
    }

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    @JvmStatic
    @Throws(IOException::class)
    fun readMetadataList(buffer: MappedByteBuffer): FontMetadata {
        // This works on a duplicate, so the caller's position and byte order are left as they
        // were. The duplicate shares the same bytes.
        val data = buffer.duplicate()
        val reader = androidx.emoji2.text.x_2(data)

        // Skip version.
        reader.e(4)
        val tableCount = data.short.toInt() and 0xffff
        // A font claiming more than 100 tables is rejected instead of scanned.
        if (tableCount > 100){
            throw IOException("Cannot read metadata.")
        }

        // Skip the remaining font header fields.
        reader.e(6)

        var metaOffset = -1L
        for (i in 0 until tableCount) {
            val tag: Int = reader.a.getInt()
            // Skip checksum.
            reader.e(4)
            val offset = reader.d()
            // Skip length.
            reader.e(4)
            // 'meta' table tag.
            if (1835365473 == tag) {
                metaOffset = offset
                break
            }
        }

        if (metaOffset != -1L) {
            // Move to the start of the 'meta' table, then skip its header fields.
            reader.e((metaOffset - data.position()).toInt())
            reader.e(12)
            val mapCount = reader.d()
            var index = 0
            while (index < mapCount) {
                val tag: Int = reader.a.getInt()
                // Offset of the data map, relative to the 'meta' table.
                val dataOffset = reader.d()
                // Skip data length.
                reader.d()
                // 'Emji' or 'emji' data map tag.
                if (1164798569 != tag && 1701669481 != tag) {
                    index++
                    continue
                }

                (data as Buffer).position((dataOffset + metaOffset).toInt())
                val metadata = FontMetadata()
                // The font tables above are read big-endian, which is the order a duplicated
                // buffer always starts in. The metadata map is little-endian, and the returned
                // buffer keeps that order.
                data.order(ByteOrder.LITTLE_ENDIAN)
                // The first int of the data map is the offset from here to the root table, read
                // little-endian. For example, at position 1000 an offset of 12 puts the table at
                // 1012.
                val metadataTableOffset = data.getInt(data.position())
                val metadataTablePosition = data.position() + metadataTableOffset
                metadata.buffer = data
                metadata.tablePosition = metadataTablePosition
                // The vtable sits before the table by the signed int stored at the table start.
                // For example, a value of 8 at 1012 puts the vtable at 1004, and the first short
                // there is its size.
                val vtableOffset = metadataTablePosition - data.getInt(metadataTablePosition)
                metadata.vtableStart = vtableOffset
                metadata.vtableSize = metadata.buffer.getShort(vtableOffset).toInt()
                return metadata
            }
        }
        // This is thrown both when there is no 'meta' table and when that table has no emoji data
        // map.
        throw IOException("Cannot read metadata.")
    }
    */

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    /** Returns the first value of [source], or throws when it completes without one. */
    @JvmStatic
    suspend fun collectFirst(source: ValueSource): Any? {
        // NULL_MARKER means no value yet, so a null first element is still returned rather than
        // treated as missing.
        val result = Ref.ObjectRef<Any?>()
        result.element = ProviderValues.NULL_MARKER
        val collector = FirstCollector(result)
        try {
            source.collectInto(collector)
        } catch (e: AbortCollection) {
            // An abort from this collector is how collection stops after the first value. Aborts
            // raised for other collectors are rethrown.
            if (e.owner !== collector) {
                throw e
            }
        }
        if (result.element === ProviderValues.NULL_MARKER) {
            throw NoSuchElementException("Expected at least one element")
        }
        return result.element
    }
    */

    /** compute the scale given bounds and fit mode, and return scale as a double.  */
    @JvmStatic
    fun computeScale(
        srcWidth: Int,
        srcHeight: Int,
        selectedWidth: Int,
        selectedHeight: Int,
        fitMode: Int
    ): Double {
        // For a 200x100 source in 100x100 bounds, widthScale is 0.5 and heightScale is 1.0, so
        // mode 1 returns 1.0 and mode 2 returns 0.5. A zero source size gives an infinite or NaN
        // scale, not an exception.
        val widthScale = selectedWidth.toDouble() / srcWidth.toDouble()
        val heightScale = selectedHeight.toDouble() / srcHeight.toDouble()
        // Mode 0 throws NullPointerException, and any mode other than 1 or 2 throws as well.
        if (fitMode == 0) {
            throw NullPointerException()
        }
        val scale: Double
        // Mode 1 fills the bounds, mode 2 fits inside them.
        when (fitMode - 1) {
            0 -> scale = Math.max(widthScale, heightScale)
            1 -> scale = Math.min(widthScale, heightScale)
            else -> throw NoWhenBranchMatchedException()
        }
        return scale
    }

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    /** Returns the first value of [flow] matching [predicate], or throws when there is none. */
    @JvmStatic
    suspend fun collectFirstMatching(flow: SourceFlow, predicate: suspend (Any?) -> Boolean): Any? {
        val result = Ref.ObjectRef<Any?>()
        result.element = ProviderValues.NULL_MARKER
        val collector = FirstMatchCollector(predicate, result)
        try {
            flow.collectInto(collector)
        } catch (e: AbortCollection) {
            if (e.owner !== collector) {
                throw e
            }
        }
        if (result.element === ProviderValues.NULL_MARKER) {
            throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
        }
        return result.element
    }
    */

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    @JvmStatic
    fun unwrapResult(state: Any?): Result<Any?> {
        // Only a FailedResult becomes a failure. Any other value, null included, is a success.
        return if (state is FailedResult) Result.failure(state.cause) else Result.success(state)
    }
    */

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    @JvmStatic
    fun createEmojiConfig(context: Context): androidx.emoji2.text.m_2? {
        val loader = if (Build.VERSION.SDK_INT >= 28) {
            androidx.emoji2.text.d_2()
        } else {
            androidx.emoji2.text.c_2()
        }
        val pm = context.packageManager
        Requirements.requireNonNull(
            pm,
            "Package manager required to locate emoji font provider"
        )

        val emojiProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        val matchingProviders =
            pm.queryIntentContentProviders(emojiProviderIntent, 0)
        var providerInfo: ProviderInfo? = null
        // Find the first pre-installed system emoji font provider.
        for (resolveInfo in matchingProviders) {
            val tempInfo = resolveInfo.providerInfo
            if (tempInfo != null) {
                // A provider without applicationInfo is passed over.
                if (tempInfo.applicationInfo != null && ((tempInfo.applicationInfo.flags
                            and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                            )
                ) {
                    providerInfo = tempInfo
                    break
                }
            }
        }

        var request: FontQuery? = null
        if (providerInfo != null) {
            try {
                val authority = providerInfo.authority
                val packageName = providerInfo.packageName
                val signatures = loader.getSignatures(pm, packageName)
                val certificates = ArrayList<ByteArray>()
                // All signatures go into one certificate set, which becomes the single entry of
                // the query list.
                for (signature in signatures) {
                    certificates.add(signature.toByteArray())
                }
                val queries = Collections.singletonList(certificates)
                request = FontQuery(
                    authority, packageName,
                    "emojicompat-emoji-font",
                    queries
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // If the provider's package cannot be found when its signatures are read, no
                // config is made.
                Log.wtf(
                    "emoji2.text.DefaultEmojiConfig",
                    e
                )
                request = null
            }
        }

        // Returns null when no system provider exists or its signatures could not be read.
        return if (request != null) androidx.emoji2.text.m_2(context, request) else null
    }
    */

    /* R8-merged kotlinx.coroutines / emoji2 internals. Their types are library-internal and not
     * in the tree, and nothing calls them, so they are kept as they were but not compiled:
    /** Runs [action] for each value of [flow], cancelling the previous run when a new value arrives. */
    @JvmStatic
    suspend fun collectLatestValues(flow: SourceFlow, action: suspend (Any?) -> Unit) {
        LatestTransformFlow(
            LatestActionBlock(action, null), flow, EmptyCoroutineContext, -2, OverflowMode.SUSPEND
        )
            .withBuffer(EmptyCoroutineContext, 0, OverflowMode.SUSPEND)
            .collectInto(DiscardingCollector)
    }
    */

    @JvmStatic
    @Throws(IOException::class)
    fun createArchiveReader(model: ZipArchiveModel): SplitFileReader {
        // The suffix check is case-sensitive. A name ending in ".zip.001" is read as a numbered
        // split set; any other name is read as a standard split archive using the end record's
        // disk number.
        return if (model.zipFile.name.endsWith(".zip.001")) {
            NumberedSplitReader(model.zipFile)
        } else {
            StandardSplitReader(model.endRecord.diskNumber, model.splitArchive, model.zipFile)
        }
    }
}

// ZipArchiveModel is zip4j's ZipModel; these name its members as the reader above does.
private val ZipArchiveModel.endRecord get() = endOfCentralDirectoryRecord
private val net.lingala.zip4j.model.EndOfCentralDirectoryRecord.diskNumber get() = numberOfThisDisk
private val ZipArchiveModel.splitArchive get() = isSplitArchive
