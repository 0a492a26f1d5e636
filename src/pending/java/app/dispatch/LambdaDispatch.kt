package app.dispatch

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.ui.book.ReadBookActivity
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView
import com.qualeren.telvino.funjs.android.JSContext
import com.qualeren.telvino.funjs.android.JSNull
import com.qualeren.telvino.funjs.android.JSString
import com.qualeren.telvino.funjs.android.JSUndefined
import com.qualeren.telvino.funjs.android.JSValue
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Type

import kotlin.jvm.internal.Lambda

import app.comment.CommentView
import app.image.AppDataUtils
import app.bookshelf.menu.DialogClickListener
import app.bookshelf.menu.GroupMenuView
import app.core.AppContextHolder
import app.dialog.BottomDialog
import app.http.PostedViewAction
import app.reader.ReadActionLambda
import app.book.JsBookSource
import app.book.JsRuleEngine
import app.book.JsSourceInfo
import app.adapter.StoreFragment
import app.adapter.RankInfoListToken
import com.qualeren.telvino.five.bookrule.TRankInfo
import app.util.CommonUtils

/**
 * This is a single callback type whose behaviour depends on kind. The receiver, payload and
 * argument are cast to the types that kind expects, so a mismatched combination fails with
 * ClassCastException.
 */
class LambdaDispatch(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Most kinds return Unit. Kind 25 returns a JsBookSource.
     */
    override fun invoke(unused: Any?): Any? {
        when (kind) {
            // The script is evaluated under the name url + ".js", and every hasFunction check
            // below uses that same name. The url is checked only after evaluation. A null url
            // throws from the !! and an empty one throws NoSuchFieldError.
            25 -> {
                val runtime = unused as JSContext
                val jsRuleEngine = receiver as JsRuleEngine
                if (jsRuleEngine.baseUrl.isNullOrEmpty()) {
                    throw java.lang.Exception("还未加载书源")
                } else {
                    System.currentTimeMillis()
                    val path = jsRuleEngine.baseUrl
                    val bookSourceInfo = payload as JsSourceInfo
                    runtime.evaluate(path, bookSourceInfo.url + ".js")
                    val jsBookSource = JsBookSource()
                    jsBookSource.name = bookSourceInfo.name
                    val url = bookSourceInfo.url
                    jsBookSource.author = url
                    if (url!!.length == 0) {
                        throw java.lang.NoSuchFieldError("无效书源, 书源信息内不存在 url 记录, 必须指定 url 记录")
                    } else {
                        jsBookSource.sourceType = bookSourceInfo.type
                        jsBookSource.key = bookSourceInfo.authorization
                        jsBookSource.priority = 2
                        jsBookSource.url = jsRuleEngine.baseUrl
                        jsBookSource.items = bookSourceInfo.cookies
                        jsBookSource.retryCount = bookSourceInfo.threadCount
                        jsBookSource.delayMs = bookSourceInfo.threadSleep
                        jsBookSource.cacheSeconds = bookSourceInfo.commentTimeout
                        jsBookSource.cover = bookSourceInfo.group
                        // Any failure inside this block is rethrown unchanged by getOrThrow.
                        runCatching {
                            val rank = JsRuleEngine.hasJsMethod(jsRuleEngine, runtime, "rank", bookSourceInfo.url + ".js")
                            if (!rank) {
                                throw java.lang.NoSuchMethodException("无效书源, 书源文件内不存在 search 方法")
                            }
                            val evaluate = runtime.evaluate(
                                "JSON.stringify(ranks);\n",
                                bookSourceInfo.url + ".js",
                                JSValue::class.java
                            )
                            // The ranks field is set only when JSON.stringify(ranks) yields
                            // something other than undefined or null. Otherwise it keeps its
                            // default.
                            if (evaluate !is JSUndefined && evaluate !is JSNull) {
                                val cast = evaluate.cast(JSString::class.java)
                                jsBookSource.intro = cast.getString()
                            }
                        }.getOrThrow()
                        // The remaining required functions are checked in the order search,
                        // detail, catalog and chapter. The first missing one throws, and no source
                        // is returned.
                        val search = JsRuleEngine.hasJsMethod(jsRuleEngine, runtime, "search", "" + bookSourceInfo.url + ".js")
                        if (!search) {
                            throw java.lang.NoSuchMethodException("无效书源, 书源文件内不存在 search 方法")
                        } else {
                            val detail =
                                JsRuleEngine.hasJsMethod(jsRuleEngine, runtime, "detail", "" + bookSourceInfo.url + ".js")
                            if (!detail) {
                                throw java.lang.NoSuchMethodException("无效书源, 书源文件内不存在 detail 方法")
                            } else {
                                val catalog = JsRuleEngine.hasJsMethod(jsRuleEngine, runtime,
                                    "catalog",
                                    "" + bookSourceInfo.url + ".js"
                                )
                                if (!catalog) {
                                    throw java.lang.NoSuchMethodException("无效书源, 书源文件内不存在 catalog 方法")
                                } else {
                                    if (JsRuleEngine.hasJsMethod(jsRuleEngine, runtime,
                                            "chapter",
                                            "" + bookSourceInfo.url + ".js"
                                        )
                                    ) {
                                        return jsBookSource
                                    } else {
                                        throw java.lang.NoSuchMethodException("无效书源, 书源文件内不存在 chapter 方法")
                                    }
                                }
                            }
                        }
                    }
                }
            }

            26 -> {
                val bookFilterView = unused as BookFilterView
                val book = receiver as StoreFragment
                val host = payload as String?
                val singleLive = AppDataUtils.queryBookSource(
                    book.requireContext(),
                    "WHERE host='" + host?.replace("'", "''") + "'"
                )
                // The current source is replaced even when the query returns null. The list and
                // filters are only reset when the source has ranks.
                book.listAdapter = singleLive
                if (singleLive != null) {
                    val l = singleLive.intro
                    if (l != null) {
                        val sourceloader = book.presenter
                        if (sourceloader != null) {
                            sourceloader.loadByHost(AppContextHolder.getConfig().storeHost)
                        }
                        val sourcesCache = book.items
                        // The removed range covers every old item, since its size is read before
                        // the cache is cleared.
                        book.adapter.notifyItemRangeRemoved(0, sourcesCache.size)
                        sourcesCache.clear()
                        val view = book.getView()
                        val textview = if (view != null) {
                            view.findViewById<View>(R.id.sourceNameText) as TextView?
                        } else {
                            null
                        }
                        if (textview != null) {
                            val bookshelfguid = book.listAdapter
                            var c: String? = null
                            if (bookshelfguid != null) {
                                c = bookshelfguid.name
                            }
                            textview.text = c
                        }

                        // The TypeToken subclass keeps the generic list type, so Gson parses the ranks
                        // JSON as the list of rank infos the filter view shows.
                        val type: Type = RankInfoListToken().type

                        val arrayList = Gson().fromJson<Any>(l, type)

                        val arrayList2 = arrayList as ArrayList<TRankInfo>

                        bookFilterView.setDatas(arrayList2)
                        return Unit
                    } else {
                        return Unit
                    }
                } else {
                    return Unit
                }

            }

            27 -> {
                val view = unused as View?
                if (view != null) {
                    val editText = view.findViewById<View>(R.id.editTextText) as EditText
                    val groupMenuView = receiver as GroupMenuView
                    editText.setText(groupMenuView.group)
                    val moveButton = view.findViewById<View>(R.id.btnMoveGroup)
                    val groupItem = payload as BottomDialog
                    moveButton!!.setOnClickListener(
                        DialogClickListener(
                            editText,
                            0,
                            groupMenuView,
                            groupItem
                        )
                    )
                    return Unit
                } else {
                    return Unit
                }
            }

            28 -> {
                val bitmap = unused as Bitmap?
                if (bitmap != null) {
                    val reader = receiver as ReadBookActivity
                    val coverImage = reader.mIndexLayout.findViewById<View>(R.id.coverImage) as ImageFilterView
                    val coverAction = ReadActionLambda(reader, 5)
                    // The cover update is posted first. The index update is posted 50 ms later,
                    // after the cover file work below.
                    coverImage.post(
                        PostedViewAction(
                            coverAction,
                            coverImage,
                            0
                        )
                    )
                    val file = File(TelviNo.booksDir + (payload as TBookInfo).guid)
                    // The book directory is created when the path is missing or is not a
                    // directory.
                    if (!file.exists() || !file.isDirectory()) {
                        file.mkdirs()
                    }
                    val file2 = File(file.path + "/cover.jpg")
                    // An existing cover file is never overwritten, and a recycled bitmap is
                    // skipped. PNG is lossless, so the quality value 100 has no effect.
                    if (!file2.exists()) {
                        val file3 = File(file.path + "/cover.jpg")
                        if (!bitmap.isRecycled) {
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                            val byteArray = byteArrayOutputStream.toByteArray()
                            byteArrayOutputStream.close()
                            val path = file3.path
                            CommonUtils.writeBytesToFile(byteArray, File(path))
                        }
                    }
                    val indexLayout = reader.mIndexLayout
                    val indexAction = ReadActionLambda(reader, 6)
                    indexLayout.postDelayed(
                        PostedViewAction(indexAction, indexLayout, 1),
                        50L
                    )
                }
                return Unit
            }

            else -> {
                // The receiver is a JSON array whose elements must all be objects. asJsonObject
                // throws on the first non-object, and elements before it stay added.
                val array = JsonParser.parseString(receiver as String).asJsonArray
                val iterator = array.iterator()

                while (iterator.hasNext()) {
                    val jsonElement = iterator.next()
                    val commentAdapter = (payload as CommentView).adapter
                    val jsonObject = jsonElement.asJsonObject
                    commentAdapter.items.add(jsonObject)
                    // Each row is announced at its own index as it is appended. For example, with
                    // 3 existing items the new one is inserted at 3.
                    commentAdapter.notifyItemInserted(commentAdapter.items.size - 1)
                }
                return Unit
            }
        }
    }
}
