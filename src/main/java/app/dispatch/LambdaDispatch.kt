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
/* Imports used only by the R8-merged library code below that is kept as decompiled but not compiled:
import android.graphics.Typeface
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import java.util.concurrent.CancellationException
import data.TypefaceFactory
import drawing.ContentScope
import drawing.DrawHelpers
import effects.DisposableResult
import embedding.EmbeddedViewHolder
import focus.ComposeScope
import fontcache.FontCacheHolder
import fonts.DefaultFamily
import fonts.FontLoaderHolder
import fonts.FontRequest
import fonts.FontResult
import fonts.ImmutableFontResult
import fonts.NamedFamily
import geometry.ComposeOffset
import gestures.DragParams
import gestures.DragState
import gestures.ListHolder
import gestures.ListenerEntry
import gestures.ValueHolder
import graphics.DrawBrush
import graphics.DrawPath
import graphics.ModifierHolder
import graphics.ModifierHolder2
import helpers.ViewHost
import input.TouchHolder
import input.TouchState
import interaction.EffectHolder
import interaction.EffectHolderImpl
import interaction.EffectListener
import items.BookListHolder
import items.ListItem
import lambdas.LambdaBase
import lambdas.SwitchHolder
import layout.PlaceableScope
import layout.PlaceableValue
import locks.TypefaceCacheLock
import modifiers.ModifierChain
import node.BookSourceHolder
import node.DrawHost
import runtime.Awaiter
import runtime.ComposeHolder
import runtime.LoadState
import runtime.MutableStateHolder
import runtime.StateSetter
import runtime.ToggleState
import semantics.ActionCallbackHolder
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsDelegates
import semantics.SemanticsKeys
import semantics.SemanticsScope
import structures.ValueSet
import support.QueryBook
import support.StyleMapper
import text.StyledText
import textfield.ReadElementCallback
import textfield.TextController
import typefaces.FontCallback
*/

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

    /* R8-merged library members (Compose placement, draw, semantics and kotlinx completion handlers of the library kinds), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
    fun drawLayout(scope: PlaceableScope) {
        when (kind) {
            7 -> {
                // The payload item is skipped in the loop and drawn after all others, so it always
                // comes last. The comparison is by identity, so an equal but distinct item is
                // still drawn in the loop. A null payload draws only the list.
                val iterator = (receiver as List<ListItem>).iterator()
                while (iterator.hasNext()) {
                    val listitem = iterator.next()
                    if (listitem !== payload) {
                        listitem.draw(scope)
                    }
                }
                val listitem = payload as ListItem?
                listitem?.draw(scope)
            }

            // Kind 15 takes its layer block from ModifierHolder and other kinds from
            // ModifierHolder2. Both place at offset 0, 0.
            15 -> scope.place(receiver as PlaceableValue, 0, 0, layerBlock = (payload as ModifierHolder).layerBlock)

            else -> scope.place(receiver as PlaceableValue, 0, 0, layerBlock = (payload as ModifierHolder2).layerBlock)
        }
    }

    fun onCompletion(cause: Throwable?) {
        var cause = cause
        when (kind) {
            4 -> {
                // Kinds 4, 11 and 12 unregister the payload from the receiver's collection on
                // completion, whatever the cause.
                val list = (receiver as ListHolder).entries
                val item = payload as ListenerEntry
                list.remove(item)
                return
            }

            11 -> {
                val holder = receiver as MutableStateHolder
                val holder2 = payload as SwitchHolder
                // The awaiter removal happens while holding the receiver's lock.
                synchronized(holder.lock) {
                    val awaiter = holder2.value
                    holder.awaiters.remove(awaiter as Awaiter)
                    return
                }
            }

            12 -> {
                val bookListHolder = receiver as BookListHolder
                val queryBook = payload as QueryBook
                synchronized(bookListHolder.lock) {
                    (bookListHolder.items as MutableList<Any?>).remove(queryBook)
                    return
                }
            }

            else -> {
                // Kind 13 closes the receiver: when the payload holds an earlier failure, a
                // non-cancellation cause is attached to it as suppressed and the payload becomes
                // the close cause. A CancellationException is dropped. A null payload gives a null
                // close cause whatever the incoming cause. For example, payload IOException with
                // cause IllegalStateException stores the IOException with the other one
                // suppressed.
                val composeHolder = receiver as ComposeHolder
                val holder = payload as Throwable?
                synchronized(composeHolder.stateLock) {
                    if (holder != null) {
                        if (cause != null) {
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                holder.addSuppressed(cause)
                            }
                        }
                        cause = holder
                    } else {
                        cause = null
                    }
                    // The close cause is stored before the state becomes ShutDown, and both happen
                    // while holding stateLock.
                    composeHolder.closeCause = cause
                    composeHolder.state.set(LoadState.ShutDown)
                    return
                }
            }
        }
    }

    fun applySemantics(semantics: SemanticsScope) {
        when (kind) {
            2 -> {
                val state = receiver as ToggleState
                val checked = ToggleStates.isChecked(state)
                SemanticsKeys.toggleKey.setValue(
                    semantics,
                    SemanticsDelegates.properties[4],
                    checked
                )
                val actioncallbackholder = ActionCallbackHolder(
                    null,
                    BookViewHolder2(payload as ComposeScope, state)
                )
                (semantics as SemanticsConfig).set(SemanticsActionKeys.toggleAction, actioncallbackholder)
                return
            }
            else -> {
                // The text is exposed as a single-element list.
                val list = listOf(receiver as StyledText)
                val config = semantics as SemanticsConfig
                config.set(SemanticsKeys.textKey, list)
                val actioncallbackholder2 = ActionCallbackHolder(null, ReadElementCallback(payload as TextController, 1))
                config.set(SemanticsActionKeys.textAction, actioncallbackholder2)
                return
            }
        }
    }

    fun drawContent(scope: ContentScope) {
        when (kind) {
            0 -> {
                (scope as DrawHost).drawContent()
                ViewHost.clip(receiver)
                throw NullPointerException()
            }
            else -> {
                (scope as DrawHost).drawContent()
                // The path is drawn after the content, so it is painted over it.
                DrawHelpers.drawPath(
                    scope,
                    receiver as DrawPath,
                    payload as DrawBrush
                )
                return
            }
        }
    }
    */

    /**
     * Most kinds return Unit. Kind 25 returns a JsBookSource.
     */
    override fun invoke(unused: Any?): Any? {
        when (kind) {
            /* R8-merged library kinds 0-24 (Compose draw/scroll/drag, pointer interop, font resolution and cache, semantics, AndroidView embedding, kotlinx internals), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            0 -> {
                drawContent(unused as ContentScope)
                return Unit
            }

            1 -> {
                drawContent(unused as ContentScope)
                return Unit
            }

            2 -> {
                applySemantics(unused as SemanticsScope)
                return Unit
            }

            4 -> {
                onCompletion(unused as Throwable?)
                return Unit
            }

            5 -> {
                val a = (unused as ComposeOffset).packed
                val state = receiver as DragState
                // When reverseDirection is set, the delta goes through ComposeOffset.negate before
                // dispatch and the result goes through it again. This way the returned offset is
                // expressed the same way as the incoming one.
                val a1 = state.dispatchDelta(payload as DragParams, if ((state.reverseDirection)) ComposeOffset.negate(a, -1.0f) else a, 2)
                val l: Long = if ((state.reverseDirection)) ComposeOffset.negate(a1, -1.0f) else a1
                return ComposeOffset(l)
            }

            6 -> {
                (unused as Number).toLong()
                val state = receiver as ValueHolder
                // The pending delta is cleared before the callback runs, so a delta accumulated
                // while the callback runs stays for the next call instead of being overwritten.
                val useState = state.pendingDelta
                state.pendingDelta = 0.0f
                (payload as ActionCallback).invoke(useState)
                return Unit
            }

            7 -> {
                drawLayout(unused as PlaceableScope)
                return Unit
            }

            8 -> {
                val effectHolder = receiver as EffectHolder
                val listeners = (effectHolder as EffectHolderImpl).listeners
                val listener = payload as EffectListener
                listeners.add(listener)
                // The listener is added immediately. The returned result carries the same holder
                // and listener pair.
                return DisposableResult(5, effectHolder, listener)
            }

            9 -> {
                this.applySemantics(unused as SemanticsScope)
                return Unit
            }

            11 -> {
                onCompletion(unused as Throwable?)
                return Unit
            }

            12 -> {
                onCompletion(unused as Throwable?)
                return Unit
            }

            13 -> {
                this.onCompletion(unused as Throwable?)
                return Unit
            }

            14 -> {
                val holder = receiver as StateSetter
                // The value is always recorded. It is added to the set only when a set is given.
                holder.record(unused)
                val tristateCheckboxKt = payload as ValueSet?
                tristateCheckboxKt?.add(unused)
                return Unit
            }

            15 -> {
                drawLayout(unused as PlaceableScope)
                return Unit
            }

            16 -> {
                drawLayout(unused as PlaceableScope)
                return Unit
            }

            18 -> {
                val event = unused as MotionEvent
                // A masked action of 0 is MotionEvent.ACTION_DOWN. Only the down event's Boolean
                // result sets the mode, to 2 when handled and 3 when not. Later events are
                // forwarded and their result is ignored.
                if (event.getActionMasked() == 0) {
                    val state2 = receiver as TouchState
                    val function1 = (payload as TouchHolder).onTouchEvent
                    state2.mode = if (!(function1.invoke(event) as Boolean)) 3 else 2
                } else {
                    val function12 = (payload as TouchHolder).onTouchEvent
                    function12.invoke(event)
                }
                return Unit
            }


            21 -> {
                val platformFontLoader = receiver as FontLoaderHolder
                val typefaceRequest = payload as FontRequest
                val typefaceSource = platformFontLoader.typefaceSource
                val fontFamily = typefaceRequest.family
                // A null family is handled as the default family.
                val isDefaultFamily = if (fontFamily == null) true else fontFamily is DefaultFamily
                val style = typefaceRequest.style
                val fontWeight = typefaceRequest.weight
                var result: Any? = null
                if (isDefaultFamily) {
                    val typeface = when ((typefaceSource.d as TypefaceFactory).variant) {
                        0 -> TypefaceFactory.createBasic(null, fontWeight, style)
                        else -> TypefaceFactory.createStyled(null, fontWeight, style)
                    }
                    result = ImmutableFontResult(typeface, true)
                } else if (fontFamily is NamedFamily) {
                    val typeface = when ((typefaceSource.d as TypefaceFactory).variant) {
                        0 -> TypefaceFactory.createBasic(fontFamily.name, fontWeight, style)
                        else -> {
                            val name = fontFamily.name
                            // Family name with a suffix matching the weight group, e.g. "-light"
                            val weightGroup = fontWeight.value / 100
                            val styledName = if (weightGroup >= 0 && weightGroup < 2) {
                                name + "-thin"
                            } else if (!(2 <= weightGroup && weightGroup < 4)) {
                                if (weightGroup != 4) {
                                    if (weightGroup == 5) {
                                        name + "-medium"
                                    } else if (!(6 <= weightGroup && weightGroup < 8)
                                        && (8 <= weightGroup && weightGroup < 11)
                                    ) {
                                        name + "-black"
                                    } else {
                                        name
                                    }
                                } else {
                                    name
                                }
                            } else {
                                name + "-light"
                            }
                            var candidate: Any? = null
                            if (styledName.length != 0) {
                                val styled = TypefaceFactory.createStyled(styledName, fontWeight, style)
                                // The suffixed typeface is kept only when it differs from both the
                                // platform default and the nameless styled typeface at this weight
                                // and style. Otherwise the suffixed family is taken as unresolved
                                // and the bare family name is used.
                                if (styled != Typeface.create(Typeface.DEFAULT, StyleMapper.toTypefaceStyle(fontWeight, style))
                                    && styled != TypefaceFactory.createStyled(null, fontWeight, style)
                                ) {
                                    candidate = styled
                                }
                            }
                            candidate ?: TypefaceFactory.createStyled(name, fontWeight, style)
                        }
                    }
                    result = ImmutableFontResult(typeface, true)
                }
                // A family that is neither null, DefaultFamily nor NamedFamily leaves the result
                // null and ends here.
                if (result == null) {
                    throw IllegalStateException("Could not load font")
                }
                return result
            }

            22 -> {
                val finalResult = unused as FontResult
                val fontCacheHolder = receiver as FontCacheHolder
                val asyncTypefaceCache = fontCacheHolder.lock as TypefaceCacheLock
                val callback = payload as FontRequest
                synchronized(asyncTypefaceCache) {
                    // A cacheable result is stored under its request. A non-cacheable one removes
                    // any entry for that request, so an older cached typeface is not returned for
                    // it. Both paths run while holding the cache lock.
                    if ((finalResult as ImmutableFontResult).cacheable) {
                        ((fontCacheHolder.cache) as FontCallback).put(callback, finalResult)
                    } else {
                        ((fontCacheHolder.cache) as FontCallback).remove(callback)
                    }
                    return Unit
                }
            }

            23 -> {
                val l: ModifierChain = unused as ModifierChain
                val holder3 = receiver as BookSourceHolder
                val modifier = payload as ModifierChain
                // The argument chain comes first and the payload chain second in the combination.
                holder3.setModifier(l.combine(modifier))
                return Unit
            }

            24 -> {
                val view = unused as? AndroidComposeView
                if (view != null) {
                    view.x(androidx.compose.ui.platform.u_2(0, view, receiver as EmbeddedViewHolder))
                }
                val holder2 = payload as SwitchHolder
                val layoutnode = receiver as EmbeddedViewHolder
                // The embedded view moves to the payload holder, and the receiver no longer
                // references it.
                holder2.value = layoutnode.view
                layoutnode.view = null
                return Unit
            }
            */

            // The script is evaluated under the name url + ".js", and every hasFunction check
            // below uses that same name. The url is checked only after evaluation. A null url
            // throws from the !! and an empty one throws NoSuchFieldException.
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
                        throw java.lang.NoSuchFieldException("无效书源, 书源信息内不存在 url 记录, 必须指定 url 记录")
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
