/*
 * Holds one bookshelf book's metadata and reading position, and serves the text of its chapters.
 * loadChapterList must run first: getContent, getLocalBookContent and getEpubImage all index the
 * chapter list it loads, and getContent returns a list-error chapter while that list is null. For
 * a valid index, getContent starts a background prefetch of nearby uncached chapters through
 * ServiceActions.startCacheChapter. It then either reads a local book directly or reads the
 * md5-named cache file under booksDir/guid/chapters. If no cache file exists, it queues that
 * chapter and returns a loading chapter. EPUB paths go through resolveEpubFile, which rejects
 * paths that leave the book's OEBPS directory.
 */
package com.qualeren.telvino.five.bookrule

import app.format.ContentFormatter
import app.core.AppContextHolder
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.bookrule.data.TBookContentData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.book.BookType
import app.book.ServiceActions
import app.util.CommonUtils
import eb.LoadErrorListener
import eb.LoadListener
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.nio.charset.Charset
import app.http.HttpUtils
import app.bookshelf.BookShelfUtils
import app.reader2.Chapter
import app.task.BackgroundTask

class TBookInfo {
    var name: String = ""
    var author: String = ""
    var guid: String = ""
    var category: String? = null
    var intro: String? = null
    var cover: String? = null
    var wordCount: String? = null
    /**
     * Starts as a fixed status text until whatever loads the book overwrites it.
     */
    var status: String? = "连载"
    var lastUpdateDate: Long = 0
    var sourceList: ArrayList<TBookSourceInfo>? = null
    var tags: ArrayList<String>? = null
    var books: ArrayList<String>? = null
    var chapterId: String? = null

    var ruleHost: String? = null
    var charset: String? = null

    /**
     * Null until loadChapterList assigns it; getContent copies it into a local so one call sees a
     * single consistent list.
     */
    private var chapterList: ArrayList<TChapter>? = null

    var bookId: String? = null
    var localBook: Boolean = false
    var type: BookType = BookType.TXT
    var isUpdateing: Boolean = false

    /** The name BookShelfUtils writes localBook under. */
    var isLocalBook: Boolean
        get() = localBook
        /**
         * The JVM setter is named setIsLocalBook, and it shares the localBook field with the
         * property above.
         */
        @JvmName("setIsLocalBook") set(value) {
            localBook = value
        }

    var groupName: String? = null

    var chapterCount: Int = 0

    private var mLoadListener: LoadListener? = null
    private var mLoadErrorListener: LoadErrorListener? = null

    var lastChapter: String? = null
    var update:String? = null


    var isGroup: Boolean = false

    // ------------------- 设置项 -----------------
    var lastReadChapter: String = ""   // 最后读到的章节
    var lastReadChapterIndex: Int = 0  // 最后读到的章节索引
    var lastReadPageIndex: Int = 0     // 最后读到的章节内页索引
    var lastReadDate: Long = 0L        // 最后阅读日期

    // 编辑界面专用、未选中状态：false；选中状态：true
    var isChecked: Boolean = false
    /** A chapter's cached text (booksDir/<guid>/chapters/md5(url)); null while it is not cached. */
    private val TChapter.chapterContent: String?
        get() {
            val url = chapterUrl
            if (url.isNullOrBlank()) return null
            // The path matches the one getContent reads and writes: for a url u, the file is
            // booksDir + guid + "/chapters/" + md5(u).
            val file = File(TelviNo.booksDir + guid + "/chapters/" + HttpUtils.md5(url))
            return if (file.isFile) CommonUtils.readFileText(file) else null
        }

    /** Urls of this book's chapters queued for the chapter cache. */
    private val downloadingUrls: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    /**
     * The flag lives in the synchronized downloadingUrls set rather than on the chapter, so the
     * background prefetch thread can mark chapters; a chapter with a null url reads false, and
     * setting its flag does nothing.
     */
    private var TChapter.isDownloading: Boolean
        get() = chapterUrl != null && downloadingUrls.contains(chapterUrl!!)
        set(value) {
            val url = chapterUrl ?: return
            if (value) downloadingUrls.add(url) else downloadingUrls.remove(url)
        }

    /** = isChecked (BookShelfView's name). */
    var checked: Boolean
        /**
         * The renamed accessors stop the JVM from generating a second setChecked, which would
         * clash with the setter of isChecked.
         */
        @JvmName("getCheckedAlias") get() = isChecked
        @JvmName("setCheckedAlias") set(value) { isChecked = value }

    var playIndex = -1;


    // ---------------------------------------------

    fun setLoadListener(mLoadListener: LoadListener? = null) {
        this.mLoadListener = mLoadListener
    }

    fun setLoadErrorListener(mLoadErrorListener: LoadErrorListener? = null) {
        this.mLoadErrorListener = mLoadErrorListener
    }

    fun updateSourceList() {
        // Does nothing when no source list has been set.
        val sourceList = sourceList ?: return
        BookShelfUtils.updateBookSources(AppContextHolder.telviNo(), guid, sourceList)
    }

    fun updateSourceList(list: ArrayList<TBookSourceInfo>) {
        // The in-memory list is replaced first, so the object and the stored sources end up
        // matching.
        this.sourceList = list
        BookShelfUtils.updateBookSources(AppContextHolder.telviNo(), guid, list)
    }

    /**
     * For EPUB, chapterUrl holds one or more space-separated paths under OEBPS; each file is
     * parsed as HTML, and its body text is appended after a blank line before formatting.
     * Otherwise the file at bookId is decoded with charset, and the chapter's start and end are
     * character offsets into it: for example, start 100 and end 350 skip 100 characters and read a
     * 250-character buffer.
     */
    private fun getLocalBookContent(chapterIndex: Int): Chapter {
        val chapterList = this.chapterList ?: return Chapter("正文", "暂无正文内容", chapterIndex)
        try {
            if (type == BookType.EPUB) {

                if (chapterList[chapterIndex].chapterUrl.isNullOrEmpty() || chapterList[chapterIndex].chapterUrl.isNullOrBlank()) {
                    return Chapter("正文", "暂无正文内容", chapterIndex)
                }

                var chapterPaths: List<String>
                if (chapterList[chapterIndex].chapterUrl!!.contains(" ")) {
                    chapterPaths = chapterList[chapterIndex].chapterUrl!!.split(" ")
                } else {
                    chapterPaths = listOf(chapterList[chapterIndex].chapterUrl!!)
                }
                var content = ""
                for (chapterPath in chapterPaths) {
                    // A path that escapes OEBPS resolves to null and is skipped, so the chapter
                    // text can end up empty.
                    val file = resolveEpubFile(chapterPath) ?: continue
                    if (file.exists() && file.isFile) {
                        val rawContent = CommonUtils.readFileText(file)
                        val doc = CommonUtils.parseHtml(rawContent)
                        content += "\n\n" + doc.body().text()
                    }
                }

                val result = Chapter(chapterList[chapterIndex].chapterName,
                        ContentFormatter.formatter.format(null, content),
                        chapterIndex)
                return result
            } else {
                val br = BufferedReader(
                    InputStreamReader(
                        FileInputStream(bookId),
                        Charset.forName(charset)
                    )
                )
                // skip counts decoded characters, not bytes, so the offsets depend on the same
                // charset used to compute them.
                br.skip(chapterList[chapterIndex].start)
                val cache = CharArray(
                    (chapterList[chapterIndex].end - chapterList[chapterIndex].start).toInt()
                )
                br.read(cache)
                br.close()
                return Chapter(
                    chapterList[chapterIndex].chapterName.let { if (it.isNullOrEmpty()) "正文" else it },
                    String(cache),
                    chapterIndex
                )
            }
        } catch (e: Exception) {
            // Every failure becomes a chapter with isReadError set instead of propagating to the
            // reader.
            var result : Chapter
            if (e is FileNotFoundException) {
                result = Chapter(
                    chapterList[chapterIndex].chapterName.let {
                        if (it.isNullOrEmpty()) "正文" else it
                    },
                    "无法打开书籍阅读，可能是文件已被删除或本App没有文件访问权限.",
                    chapterIndex)
                result.isReadError = true
                return result
            } else if (e is IndexOutOfBoundsException) {
                result =  Chapter(
                    "",
                    "无法打开书籍阅读，可能是文件已被删除或本App没有文件访问权限.",
                    chapterIndex)
                result.isReadError = true
                return result
            } else {
                result = Chapter(
                    chapterList[chapterIndex].chapterName.let {
                        if (it.isNullOrEmpty()) "正文" else it
                    },
                    "书籍打开遇到了未知的错误, 请联系开发者反馈此问题.",
                    chapterIndex)
                result.isReadError = true
                return result
            }
        }
    }


    /**
     * 获取目标章节文本。
     * @param chapterIndex   章节索引
     * @return 如果该章节已存在缓存，则直接返回该章节内容，否则返回一个等待下载的章节
     */
    fun getContent(chapterIndex: Int,
                   forceRefresh: Boolean = false,
                   prioritySequence: Int = 0,
                   loadListener: Serializable? = null): Chapter {

        val chapterList = this.chapterList
        if (chapterList == null) {
            val chapter = Chapter("未能加载章节列表0", chapterIndex)
            chapter.isListError = true
            chapter.errorMessage = "未能加载章节列表0"
            return chapter
        }


        // An index past the end yields an end-of-book placeholder and starts no download.
        if (chapterIndex >= chapterList.size) {
            val chapter = Chapter(
                "已读至最新章节",
                "**//**",
               chapterIndex)
            chapter.isPlaceholder = true
            return chapter
        }

        // Negative indexes collapse to -1: for example, chapterIndex -5 becomes -1, which is then
        // served as the cover page.
        var internalIndex = if (chapterIndex < -1) -1 else chapterIndex
        internalIndex = if (internalIndex >= chapterList.size) chapterList.size - 1 else internalIndex
        // The cover chapter always carries index -1 and both codes set to "000".
        if (internalIndex <= -1) {
            val chapter = Chapter(
                "书封页",
                "*#*#",
                -1)
            chapter.isCover = true
            chapter.code = "000"
            chapter.subCode = "000"
            return chapter
        }

        // Queues the chapters around the requested one that are not cached yet
        BackgroundTask {
            // The window starts one chapter earlier when the previous chapter is not cached. For
            // example, with internalIndex 5 and an inheritance setting of 2, the value becomes 3,
            // and idx runs from 4 to 9. Indexes past the list end are dropped, and only uncached
            // chapters are kept.
            var startIndex = internalIndex
            if (startIndex - 1 > -1 &&
                chapterList[startIndex - 1].chapterContent.isNullOrBlank()) {
                startIndex -= 1
            }

            // 检查目标章节是否在之前下载过？
            val inheritance = TelviNo.appConfig!!.inheritance.toInt() + 1
            val nextIndex = internalIndex + 1
            val chapters = ArrayList<Int>()
            for (idx in startIndex..(nextIndex + inheritance)) {
                if (idx < 0) continue
                if (idx >= chapterList.size) continue
                if (chapterList[idx].chapterContent.isNullOrBlank()) {
                    chapters.add(idx)
                }
            }

            for (idx in chapters) {
                // URL-less chapters are marked here too, but the setter ignores null urls, so only
                // fetchable chapters enter downloadingUrls.
                chapterList[idx].isDownloading = true
            }
            // Only chapters with a URL can be fetched; the service takes their URLs beside the indexes.
            chapters.removeAll { chapterList[it].chapterUrl.isNullOrBlank() }
            // The service receives two parallel lists: each index sits at the same position as its
            // chapter's URL.
            ServiceActions.startCacheChapter(
                AppContextHolder.telviNo(),
                guid, chapters, ArrayList(chapters.map { chapterList[it].chapterUrl!! }), loadListener
            )
        }.start()

        // Local books skip the chapter cache, although the prefetch task has already been started
        // above.
        if (localBook) {
            return getLocalBookContent(internalIndex)
        }

        // Volume headers and chapters without a usable URL return an empty placeholder instead of
        // triggering a download.
        if (chapterList[internalIndex].chapterUrl.isNullOrEmpty() ||
            chapterList[internalIndex].chapterUrl.isNullOrBlank()

            || chapterList[internalIndex].volume) {
            return Chapter(
                chapterList[internalIndex].chapterName,
                "",
                internalIndex
            ).apply { isPlaceholder = true }
        }

        // The cache file name is the md5 of the chapter URL, the same name that chapterContent
        // checks.
        var fileName = HttpUtils.md5(
            chapterList[internalIndex].chapterUrl!!
        )
        val dirPath = TelviNo.booksDir + guid + "/chapters/"
        val path = File(dirPath)
        if (!path.exists() || !path.isDirectory) {
            path.mkdirs();
        }

        fileName = path.path + "/" + fileName

        val destFile = File(fileName)
        // When forceRefresh is set, deleting the file makes the code below fall through to a fresh
        // download.
        if (destFile.exists() && forceRefresh) {
            destFile.delete()
        }

        var result: Chapter
        // A zero-length file counts as not cached.
        if (destFile.exists() && destFile.isFile &&
            CommonUtils.readFileBytes(destFile).isNotEmpty()) {
            val content = CommonUtils.readFileText(destFile)
            var data: TBookContentData
            // Cache files hold TBookContentData JSON; if parsing fails, the raw text is used as
            // the content with no comment.
            try {
                val gson = Gson()
                data = gson.fromJson(content, TBookContentData::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                data = TBookContentData()
                data.content = content
            }

            result = Chapter(
                chapterList[internalIndex].chapterName,
                ContentFormatter.formatter.format(null, data.content),
                data.comment,
                internalIndex)
            return result
        }

        // This call passes the URL explicitly, while the background prefetch passes null.
        // (The prefetch passes its chapters' URLs too now: the cache service requires the list.)
        val chapterIndices = arrayListOf(internalIndex)
        // Only this chapter is queued, and the method returns at once with an isLoading chapter
        // instead of waiting for the download.
        ServiceActions.startCacheChapter(
            AppContextHolder.telviNo(),
            guid, chapterIndices,
            arrayListOf(chapterList[internalIndex].chapterUrl ?: ""),
            loadListener)

        result = Chapter(
            this.chapterList!![chapterIndex].chapterName, chapterIndex
        )
        result.isLoading = true
        return result
    }


    /**
     * Returns null for non-EPUB books, missing files, or paths outside OEBPS. The image url is
     * taken relative to the directory of the chapter's first path: for example, first path
     * "Text/ch1.xhtml" and url "../Images/a.jpg" give OEBPS/Images/a.jpg.
     */
    fun getEpubImage(chapterIndex: Int, url: String) : Bitmap? {
        if (!type.equals(BookType.EPUB)) {
            return null;
        }
        val chapterSrc = chapterList!![chapterIndex];
        var chapterPaths: List<String>
        if (chapterSrc.chapterUrl!!.contains(" ")) {
            chapterPaths = chapterSrc.chapterUrl!!.split(" ")
        } else {
            chapterPaths = listOf(chapterSrc.chapterUrl!!)
        }
        var fullPath = chapterPaths[0]
        // When the path has no slash, lastIndexOf returns -1, the prefix becomes empty, and the
        // url is resolved directly under OEBPS.
        val relativePath = fullPath.substring(0, fullPath.lastIndexOf("/") + 1)

        val file = resolveEpubFile(relativePath + url) ?: return null
        Log.e("FRead", "PATH: " + file.path + "    " + file.exists())

        if (file.exists() && file.isFile) {
            return BitmapFactory.decodeFile(file.path);
        }
        return null;
    }


    /**
     * Canonicalising resolves ".." segments, so a file is accepted only if it lies strictly inside
     * OEBPS. The directory itself fails the separator check, and an IOException yields null.
     */
    private fun resolveEpubFile(relative: String): File? {
        return try {
            val base = File(TelviNo.booksDir + guid + "/OEBPS/").canonicalFile
            val file = File(TelviNo.booksDir + guid + "/OEBPS/" + relative).canonicalFile
            if (file.path.startsWith(base.path + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Reads the sources JSON from the first bookShelf row whose guid matches; it returns an empty
     * list when there is no row, the column is null, or the JSON fails to parse.
     */
    fun getSources(): ArrayList<TBookSourceInfo> {
        val read = AppContextHolder.telviNo()
        val database = AppContextHolder.database(read, false)

        var table1 = "bookShelf";
        // Single quotes are doubled so the guid stays inside the SQL literal
        var condition = "WHERE guid='" + guid.replace("'", "''") + "'"
        val cursor = database.queryTable(table1, condition)
        // use closes the cursor on every return path, including the early return from inside the
        // try.
        cursor.use {
            if (cursor.moveToNext()) {
                val dataIndex = cursor.getColumnIndexOrThrow("sources");
                var data = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                if (data != null) {
                    var type = object : TypeToken<ArrayList<TBookSourceInfo>>() {}.getType()
                    return try {
                        Gson().fromJson(data, type)
                    } catch (e: Exception) {
                        ArrayList()
                    }
                }
            }
            return ArrayList();
        }
    }

    /**
     * Replaces any earlier list; if the loader yields null, the field stays null while callers
     * still receive an empty list.
     */
    fun loadChapterList() : ArrayList<TChapter> {
        chapterList = BookShelfUtils.loadChapterList(AppContextHolder.telviNo(), this.guid);
        return this.chapterList ?: ArrayList();
    }

    companion object
}

/** Kotlin callers that write the guid and playIndex through setter calls. */
fun TBookInfo.setGuid(guid: String) {
    this.guid = guid
}

fun TBookInfo.setPlayIndex(playIndex: Int) {
    this.playIndex = playIndex
}
