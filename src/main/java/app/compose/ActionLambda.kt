@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.compose

import android.content.Context
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TSearchInfo
import com.qualeren.telvino.five.bookrule.data.TBookContentData
import com.qualeren.telvino.five.ui.BookInfoActivity
import com.qualeren.telvino.five.ui.book.ReadBookActivity
import com.qualeren.telvino.five.ui.source.debug.pages.search.PrintSearchInfo
import com.qualeren.telvino.five.widgets.BookCoverView
import com.qualeren.telvino.funjs.android.JSArray
import com.qualeren.telvino.funjs.android.JSContext
import com.qualeren.telvino.funjs.android.JSNull
import com.qualeren.telvino.funjs.android.JSString
import com.qualeren.telvino.funjs.android.JSUndefined
import com.qualeren.telvino.funjs.android.JSValue
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import debug.ui.DebugConsoleFragment as DebugConsole
import app.debug2.ChapterFragment as ContentDebugFragment
import app.debug2.ContentItem as ContentLine
import app.dialog.BottomDialog as ActionDialog
import app.comment.ReplyView as FilterPanel
import app.comment.CommentActionLambda as FilterTask
import app.http.HttpUtils as HttpHelper
import app.http.PostedViewAction as ViewRunnable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.toast.ToastUtils
import app.search.SearchResult
import app.image.AppDataUtils
import app.book.SourceErrorCode as RequestState
import app.book.JsSourceInfo as ScriptFile
import app.book.JsRuleEngine as ScriptHolder
import app.book.JsBookSource as SearchSource
import app.book.SourceType
import app.dispatch.LambdaDispatch
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import app.comment2.ListItemContent
import app.rank.RankFragment as SearchDebugFragment
import app.debug.search.SearchFragment as SearchPrintFragment
import app.core.AppContextHolder as AppSettings
import app.adapter.StoreFragment
import app.reader.ui.SourceFilterView as HostInputView
import app.reader.ui.SourceSearchView as SourceUpdater
import java.io.File
/* Imports used only by buildLazyList below (app code kept as decompiled but not compiled, its item composables are missing):
import model.ScreenController
import rule.FilterModel
import screens.HeaderItem
import screens.IndexedLambda
import screens.ItemKey
import screens.RowItemContent
*/

/**
 * Merged one-argument callback; [kind] selects which body runs.
 */
class ActionLambda(
    @JvmField val arg1: Any?,
    @JvmField val kind: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /* R8-merged library kinds 0, 3 and 4 (activity-compose BackHandler registration, foundation's lazy-layout pinning and saveable disposables), kept as decompiled, not compiled: nothing builds these kinds and they use private library classes.
    fun createDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                val dispatcher = arg1 as OnBackPressedDispatcher
                val owner = arg2 as LifecycleOwner
                val callback = arg3 as BackCallback
                // Registered against the owner's lifecycle, so the callback is only enabled while
                // the owner is started and is removed when the owner is destroyed.
                dispatcher.addCallback(owner, callback)
                return DisposeAction(callback, 0)
            }

            3 -> {
                val state = arg1 as MutableState<*>
                val map = arg2 as Map<*, *>
                val holder = arg3 as t.n_2
                return q.s_2(state, 0, map, holder)
            }

            else -> {
                // arg3 receives arg1 only when the check on arg2 passes. The returned result is
                // built from arg3 either way.
                if (q.y0_2.d(arg2 as MutableState<*>)) {
                    val pinnedState = arg3 as MutableState<Any?>
                    val pinnable = arg1 as androidx.compose.foundation.lazy.layout.x_2?
                    pinnable?.b()
                    pinnedState.value = pinnable
                }
                val pinnedState = arg3 as MutableState<*>
                return q.u0_2(pinnedState, 0)
            }
        }
    }
    */

    /**
     * Cancel stops the updater and dismisses the dialog. Stop toggles the updater: a running task
     * is stopped, otherwise the updater is bound to the current book and restarted. Other ids are
     * ignored.
     */
    fun onMenuAction(itemId: Int) {
        when (kind) {
            14 -> {
                if (itemId != R.id.cancel) {
                    if (itemId == R.id.stop) {
                        val updater = arg1 as SourceUpdater
                        // Throws when the updater has no task yet.
                        val task = updater.task!!
                        if (task.running.get()) {
                            updater.stop()
                        } else {
                            val activity = arg3 as BookInfoActivity
                            val bookInfo = activity.bookInfo
                            // With no book info, the updater keeps whatever book it was set to
                            // before restarting.
                            if (bookInfo != null) {
                                val ruleHost = bookInfo.ruleHost!!
                                val bookId = bookInfo.bookId!!
                                updater.setBook(ruleHost, bookId)
                            }
                            updater.start(activity.updateStart, activity.updateEnd)
                        }
                    }
                } else {
                    (arg1 as SourceUpdater).stop()
                    (arg2 as ActionDialog).dismiss()
                }
            }

            else -> {
                if (itemId != R.id.cancel) {
                    if (itemId == R.id.stop) {
                        val updater = arg1 as SourceUpdater
                        val task = updater.task!!
                        if (task.running.get()) {
                            updater.stop()
                        } else {
                            val activity = arg3 as ReadBookActivity
                            updater.setBook(activity.ruleHost, activity.bookId)
                            updater.start(activity.updateStart, activity.updateEnd)
                        }
                    }
                } else {
                    (arg1 as SourceUpdater).stop()
                    (arg2 as ActionDialog).dismiss()
                }
            }
        }
    }

    /**
     * Kind 20 fills the content debug list. Kind 21 prints search results. Any other kind prints
     * them and also passes the JSON on for search.json.
     */
    fun onListLoaded(view: RecyclerView) {
        when (kind) {
            20 -> {
                if (!ContentDebugFragment.chapterName.isNullOrBlank()) {
                    val fragment = arg1 as ContentDebugFragment
                    val adapter = fragment.adapter
                    val content = ContentDebugFragment.chapterName!!
                    // header line shown above the loaded lines
                    if (!content.isBlank()) {
                        val line = ContentLine()
                        line.styled = false
                        line.text = content
                        line.header = true
                        line.index = -666
                        adapter.items.add(line)
                    }
                    // The header and this separator use index -666, which keeps them apart from
                    // the numbered lines, which start at 0.
                    fragment.adapter.add("\n", null, -666)
                }
                val fragment = arg1 as ContentDebugFragment
                // Book sources split the text on newlines. Other types read a JSON array of
                // objects and keep each non-null "url". Any parse error yields no lines.
                val lines: Iterable<String> = if (fragment.source?.type == SourceType.BOOK) {
                    ((arg2 as Ref.ObjectRef<*>).element as CharSequence).split("\n")
                } else {
                    try {
                        val json = (arg2 as Ref.ObjectRef<*>).element as String
                        val array = JsonParser.parseString(json).asJsonArray
                        val urls = ArrayList<String>()
                        for (element in array) {
                            val url = element.asJsonObject.get("url")
                            if (!url.isJsonNull) {
                                urls.add(url.asString)
                            }
                        }
                        urls
                    } catch (e: Exception) {
                        ArrayList()
                    }
                }
                val data = arg3 as TBookContentData
                val font = data.font
                // local font file of the source, downloaded first when given as a URL
                val fontPath: String? = run {
                    if (font.isNullOrBlank()) {
                        return@run null
                    }
                    val fontName = data.font!!
                    val fontDir = TelviNo.sourceDir + fragment.source!!.host
                    // This check runs before the URL branch, so a URL font name is also checked as
                    // a relative path under the host directory.
                    if (!isInsideDir(fontDir, fontDir + "/" + fontName)) {
                        return@run null
                    }
                    if (!fontName.startsWith("http://") && !fontName.startsWith("https://")) {
                        val path = TelviNo.sourceDir + fragment.source!!.host + "/" + fontName
                        if (!File(path).exists()) {
                            return@run null
                        }
                    } else {
                        val response = HttpHelper.download(fontName)
                        if (response.first != RequestState.SUCCESS) {
                            return@run null
                        }
                        val bytes = response.second
                        if (bytes == null || bytes.isEmpty()) {
                            return@run null
                        }
                        val path = TelviNo.sourceDir + fragment.source!!.host + "/" + fontName
                        File(path).parentFile?.mkdirs()
                        File(path).writeBytes(bytes)
                    }
                    // Both branches end on this same path under the source's host directory.
                    TelviNo.sourceDir + fragment.source!!.host + "/" + fontName
                }
                val typeface = if (!fontPath.isNullOrBlank()) Typeface.createFromFile(fontPath) else null
                // The cache is replaced before any line is added.
                fragment.cache = HashMap()
                // Only non-blank lines are numbered, so the lines "a", "", "b" get indices 0 and
                // 1.
                var index = 0
                for (line in lines) {
                    if (!line.isNullOrBlank()) {
                        fragment.adapter.add(
                            if (fragment.source?.type == SourceType.COMIC) "<img src=\"$line\" />"
                            else line.replace("\n", "").replace("\r", ""),
                            typeface,
                            index,
                        )
                        index++
                    }
                }
                // A full refresh is used because items were appended directly to the adapter's
                // list.
                fragment.adapter.notifyDataSetChanged()
            }

            21 -> {
                val list = ArrayList<PrintSearchInfo>()
                val result = arg1 as SearchResult
                val fragment = arg2 as SearchDebugFragment
                val source = arg3 as SearchSource
                for (info in result.items as ArrayList<TSearchInfo>) {
                    fragment.adapter.add(info)
                    // Null optional fields become "" or an empty list, so every printed entry
                    // carries every field. A null source host throws.
                    val printInfo = PrintSearchInfo()
                    printInfo.setHost(source.host!!)
                    printInfo.setKey(fragment.keyword)
                    printInfo.setName(info.name)
                    printInfo.setAuthor(info.url)
                    printInfo.setDetail(info.detail)
                    printInfo.setCover(info.tags ?: "")
                    printInfo.setCategory(info.category ?: "")
                    printInfo.setStatus(info.cover ?: "")
                    printInfo.setSummary(info.summary ?: "")
                    printInfo.setWords(info.words ?: "")
                    printInfo.setUpdate(info.update ?: "")
                    printInfo.setLastChapter(info.lastChapter ?: "")
                    printInfo.setTags((info.results as ArrayList<String>?) ?: ArrayList())
                    list.add(printInfo)
                }
                val json = com.bumptech.glide.d_2.J0(list)
                DebugConsole.instance.print(json)
                // An empty page shows a message and passes false to both refreshLayout calls,
                // while a non-empty page passes true. A null refreshLayout is skipped.
                if (result.items.isEmpty()) {
                    ToastUtils.show(
                        fragment.requireContext(),
                        "\u672a\u80fd\u52a0\u8f7d\u66f4\u591a\u6570\u636e, \u8bf7\u91cd\u8bd5",
                    )
                    fragment.refreshLayout?.finishLoadMore(false)
                    fragment.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.refreshLayout?.finishLoadMore(true)
                    fragment.refreshLayout?.finishRefresh(true)
                }
            }

            else -> {
                val list = ArrayList<PrintSearchInfo>()
                val result = arg1 as SearchResult
                val fragment = arg2 as SearchPrintFragment
                val source = arg3 as SearchSource
                for (info in result.items as ArrayList<TSearchInfo>) {
                    fragment.adapter.add(info)
                    val printInfo = PrintSearchInfo()
                    printInfo.setHost(source.host!!)
                    printInfo.setKey(fragment.keyword)
                    printInfo.setName(info.name)
                    printInfo.setAuthor(info.url)
                    printInfo.setDetail(info.detail)
                    printInfo.setCover(info.tags ?: "")
                    printInfo.setCategory(info.category ?: "")
                    printInfo.setStatus(info.cover ?: "")
                    printInfo.setSummary(info.summary ?: "")
                    printInfo.setWords(info.words ?: "")
                    printInfo.setUpdate(info.update ?: "")
                    printInfo.setLastChapter(info.lastChapter ?: "")
                    printInfo.setTags((info.results as ArrayList<String>?) ?: ArrayList())
                    list.add(printInfo)
                }
                val json = com.bumptech.glide.d_2.J0(list)
                DebugConsole.instance.print(json)
                // Only this kind also passes the JSON, as UTF-8 bytes, along with the path
                // debugDir + "search.json".
                AppDataUtils.writeCache(TelviNo.debugDir + "search.json", json.toByteArray(Charsets.UTF_8))
                if (result.items.isEmpty()) {
                    ToastUtils.show(
                        fragment.requireContext(),
                        "\u672a\u80fd\u52a0\u8f7d\u66f4\u591a\u6570\u636e, \u8bf7\u91cd\u8bd5",
                    )
                    fragment.refreshLayout?.finishLoadMore(false)
                    fragment.refreshLayout?.finishRefresh(false)
                } else {
                    fragment.refreshLayout?.finishLoadMore(true)
                    fragment.refreshLayout?.finishRefresh(true)
                }
            }
        }
    }

    private fun isInsideDir(dir: String, path: String): Boolean {
        val base = File(dir).canonicalFile
        val target = File(path).canonicalFile
        // Canonical paths resolve "..", so a font name of "../a.ttf" lands outside dir and is
        // rejected. The separator is appended so "/x/ab" does not count as inside "/x/a". A path
        // equal to dir itself also returns false. Resolving a canonical path can throw
        // IOException.
        return target.path.startsWith(base.path + File.separator)
    }

    fun onError(throwable: Throwable?) {
        when (kind) {
            11 -> {
                val resolver = arg1 as coil.size.ViewSizeResolver<*>
                val observer = arg2 as ViewTreeObserver
                val listener = arg3 as ViewTreeObserver.OnPreDrawListener
                (if (!observer.isAlive) resolver.view.viewTreeObserver else observer)
                    .removeOnPreDrawListener(listener)
            }

            /* R8-merged library kind 25 (kotlinx BufferedChannel's undelivered-element hook), kept as decompiled, not compiled: nothing builds this kind and it reads private library symbols.
            25 -> {
                if (arg1 !== qb.e_2.l) {
                    val onUndelivered = (arg2 as qb.c_2).d
                    a8.a_2.A(arg3)
                    throw NullPointerException()
                }
            }
            */

            else -> {
                val onUndelivered = arg1 as (Any?) -> Unit
                val context = arg3 as kotlin.coroutines.CoroutineContext
                val exception = onUndelivered.callUndeliveredElementCatchingException(arg2, null)
                if (exception != null) {
                    kotlinx.coroutines.handleCoroutineException(context, exception)
                }
            }
        }
    }

    /* App code (LazyListScope builders of comment/reply lists, kinds 17-19), kept as decompiled, not compiled: its item composables (HeaderItem, RowItemContent, ItemKey, IndexedLambda, o.d_2) are missing from the tree with their bodies gone, and nothing in the start builds these kinds.
    fun buildLazyList(scope: v.j0_2) {
        when (kind) {
            17 -> {
                val controller = arg2 as ScreenController
                // The header is emitted before the items, so it always comes first in the list.
                v.j0_2.a(scope, fb.j_2.q(-2050214537, HeaderItem(controller, arg3 as FilterModel, 1), true))
                val items = arg1 as List<*>
                val keyFactory = ItemKey.INSTANCE
                val contentTypeFactory = n1.o_2.Q
                scope.b(
                    items.size,
                    IndexedLambda(keyFactory, items, 0),
                    IndexedLambda(contentTypeFactory, items, 1),
                    fb.j_2.q(-632812321, ListItemContent(items, controller, 1), true),
                )
            }

            18 -> {
                val items = arg1 as List<*>
                val state = arg2 as MutableState<*>
                val ref = arg3 as Ref.ObjectRef<*>
                scope.b(
                    items.size,
                    null,
                    o.d_2(items, 6),
                    fb.j_2.q(-1091073711, RowItemContent(items, state, items, ref, 0), true),
                )
            }

            else -> {
                val itemsState = arg1 as MutableState<*>
                // The list is read from the state once, when this runs, so the count reflects the
                // value at that moment.
                val items = itemsState.value as ArrayList<*>
                val selected = arg2 as MutableState<*>
                val context = arg3 as Context
                scope.b(
                    items.size,
                    null,
                    o.d_2(items, 7),
                    fb.j_2.q(-1091073711, RowItemContent(items, selected, context, itemsState, 1), true),
                )
            }
        }
    }
    */

    /**
     * Dispatches on kind. Any kind without its own branch falls through to onError.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            /* R8-merged library kind 0 (see createDisposableEffect above), kept as decompiled, not compiled.
            0 -> return createDisposableEffect(p1 as DisposableEffectScope)
            */
            1 -> {
                val layerScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                val alpha = arg1 as State<*>
                layerScope.alpha = (alpha.value as Number).toFloat()
                // One scale value is written to both c and d, so the two always match.
                val scale = arg2 as State<*>
                layerScope.scaleX = (scale.value as Number).toFloat()
                layerScope.scaleY = (scale.value as Number).toFloat()
                layerScope.transformOrigin = (arg3 as State<*>).value as androidx.compose.ui.graphics.TransformOrigin
                return Unit
            }

            /* R8-merged library kinds 2-8 (InfiniteTransition frame loop, lazy-layout disposables, animateScrollBy consumption check, lazy-layout semantics scrollToIndex, AndroidView attach), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            2 -> {
                val frameTimeNanos = (p1 as Number).toLong()
                val transition = arg1 as p.m0_2
                val durationScaleRef = arg2 as Ref.FloatRef
                val scope = arg3 as CoroutineScope
                val animations = transition.a
                // Long.MIN_VALUE in c means no start time is set yet. A change in the context's
                // duration scale also restarts the clock, and every animation is flagged so it
                // takes a fresh offset on the next pass.
                if (transition.c == Long.MIN_VALUE ||
                    durationScaleRef.element != ob.w_2.Q(scope.coroutineContext)
                ) {
                    transition.c = frameTimeNanos
                    val size = animations.f
                    if (size > 0) {
                        val content = animations.c
                        var i = 0
                        do {
                            (content[i] as p.h0_2).p = true
                        } while (++i < size)
                    }
                    durationScaleRef.element = ob.w_2.Q(scope.coroutineContext)
                }
                val durationScale = durationScaleRef.element
                // At scale 0 no play time is computed. Each animation is given j.d directly and
                // flagged again, so any later nonzero scale starts it from a new offset.
                if (durationScale == 0.0f) {
                    val size = animations.f
                    if (size > 0) {
                        val content = animations.c
                        var i = 0
                        do {
                            val animation = content[i] as p.h0_2
                            animation.i.b(animation.j.d)
                            animation.p = true
                        } while (++i < size)
                    }
                } else {
                    // Elapsed time is divided by the duration scale, so 16,000,000 ns since the
                    // start at scale 0.5 gives a play time of 32,000,000 ns. A scale of 0 never
                    // reaches this division.
                    val playTimeNanos = ((frameTimeNanos - transition.c) / durationScale).toLong()
                    var allFinished = true
                    val size = animations.f
                    if (size > 0) {
                        val content = animations.c
                        var i = 0
                        do {
                            val animation = content[i] as p.h0_2
                            if (!animation.o) {
                                animation.w.b.b(false)
                                // The first frame after the flag was set records the current play
                                // time as this animation's offset, so its own play time starts at
                                // 0.
                                if (animation.p) {
                                    animation.p = false
                                    animation.v = playTimeNanos
                                }
                                val playTime = playTimeNanos - animation.v
                                animation.i.b(animation.j.f(playTime))
                                animation.o = animation.j.e(playTime)
                            }
                            if (!animation.o) {
                                allFinished = false
                            }
                        } while (++i < size)
                    }
                    // Receives true while at least one animation is still unfinished, and false
                    // once all are done.
                    transition.d.b(!allFinished)
                }
                return Unit
            }

            3 -> return createDisposableEffect(p1 as DisposableEffectScope)
            4 -> return createDisposableEffect(p1 as DisposableEffectScope)
            5 -> {
                val delta = (p1 as Number).toFloat()
                val sign = if ((arg1 as r.e_2).g) 1.0f else -1.0f
                // The sign flips the delta before it is passed on and flips the result back. For
                // example, delta 10 with g false passes -10, and a result of -6 reports 6
                // consumed, which is less than 10 and cancels.
                val consumed = (arg2 as r.b1_2).a(sign * delta) * sign
                if (consumed < delta) {
                    com.bumptech.glide.d_2.D(
                        arg3 as ob.u0_2,
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)",
                    )
                }
                return Unit
            }

            6 -> {
                val index = (p1 as Number).toInt()
                val provider = arg1 as androidx.compose.foundation.lazy.layout.s_2
                // Valid indexes are 0 until the provider's count. An out-of-range index throws
                // before anything is launched.
                val inBounds = index >= 0 && index < provider.g()
                if (!inBounds) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $index, it is out of bounds [0, ${provider.g()})",
                    )
                }
                androidx.core.view.m_2.e0(
                    arg2 as CoroutineScope,
                    null,
                    0,
                    androidx.compose.foundation.lazy.layout.k0_2(
                        arg3 as androidx.compose.foundation.lazy.layout.f0_2,
                        index,
                        null,
                    ),
                    3,
                )
                return true
            }

            8 -> {
                val owner = p1 as j1.h1_2
                val composeView = owner as? AndroidComposeView
                val holder = arg1 as a2.f_2
                if (composeView != null) {
                    val layoutNode = arg2 as j1.e0_2
                    // The holder and the layout node are mapped in both directions around addView,
                    // so either one can be looked up from the other.
                    composeView.androidViewsHandler.holderToLayoutNode.put(holder, layoutNode)
                    composeView.androidViewsHandler.addView(holder)
                    composeView.androidViewsHandler.layoutNodeToHolder.put(layoutNode, holder)
                    androidx.core.view.n0_2.s(holder, 1)
                    ViewCompat.setAccessibilityDelegate(
                        holder,
                        androidx.compose.ui.platform.s_2(layoutNode, composeView, composeView),
                    )
                }
                // The view from the ref is set even when the owner is not an AndroidComposeView.
                val view = (arg3 as Ref.ObjectRef<*>).element
                if (view != null) {
                    holder.`setView$ui_release`(view as View)
                }
                return Unit
            }

            */
            // Kinds 9 and 10: coil-compose AsyncImage's state callback and state transform.
            9 -> {
                val state = p1 as AsyncImagePainter.State
                val callback: Function1<Any?, Any?>
                // The state's type picks arg1, arg2 or arg3. A null callback or any other state
                // type does nothing.
                if (state is AsyncImagePainter.State.Loading) {
                    callback = arg1 as Function1<Any?, Any?>? ?: return Unit
                } else if (state is AsyncImagePainter.State.Success) {
                    callback = arg2 as Function1<Any?, Any?>? ?: return Unit
                } else {
                    if (state !is AsyncImagePainter.State.Error) {
                        return Unit
                    }
                    callback = arg3 as Function1<Any?, Any?>? ?: return Unit
                }
                callback.invoke(state)
                return Unit
            }

            10 -> {
                var state = p1 as AsyncImagePainter.State
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = arg1 as Painter?
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val result = state.result
                    // a missing request uses its own painter, any other error the error painter
                    val painter = if (result.throwable is NullRequestDataException) arg2 as Painter? else arg3 as Painter?
                    if (painter != null) {
                        state = AsyncImagePainter.State.Error(painter, result)
                    }
                }
                // The state comes back unchanged when the chosen painter is null.
                return state
            }

            11 -> {
                onError(p1 as Throwable?)
                return Unit
            }

            12 -> {
                val context = p1 as JSContext
                val holder = arg1 as ScriptHolder
                // Fails before anything is evaluated in the context.
                if (android.text.TextUtils.isEmpty(holder.script)) {
                    throw Exception("\u8fd8\u672a\u52a0\u8f7d\u4e66\u6e90")
                }
                val file = arg2 as ScriptFile
                // The loaded script is evaluated first under the same file name, so the expression
                // in arg3 can use what it defines.
                context.evaluate(holder.script, file.name + ".js")
                val value = context.evaluate(arg3 as String, file.name + ".js", JSValue::class.java)
                var output: String? = null
                // Undefined and null give a null result. An array gives its elements joined with
                // no separator, so ["a","b"] becomes "ab". Any other value type gives "".
                if (value !is JSUndefined && value !is JSNull) {
                    val buffer = StringBuffer()
                    if (value is JSArray) {
                        val array = value.cast(JSArray::class.java)
                        val length = array.length
                        for (i in 0 until length) {
                            buffer.append(array.getProperty(i).cast(JSString::class.java).string)
                        }
                    } else if (value is JSString) {
                        buffer.append(value.cast(JSString::class.java).string)
                    }
                    output = buffer.toString()
                }
                return output
            }

            13 -> {
                val host = p1 as String?
                if (host != null) {
                    if (host.isBlank()) {
                        // A blank host clears the stored host and the listed items, but only when
                        // a host was set. An unchanged non-blank host only dismisses the dialog. A
                        // null host leaves the dialog open.
                        if (AppSettings.config().storeHost != "") {
                            AppSettings.config().storeHost = ""
                            val config = AppSettings.config()
                            val context = (arg1 as HostInputView).context
                            config.update(context)
                            val fragment = arg2 as StoreFragment
                            val adapter = fragment.adapter
                            val items = fragment.items
                            adapter.notifyItemRangeRemoved(0, items.size)
                            // The size is passed to the notify call before clearing. Clearing
                            // first would report a removed range of 0 items.
                            items.clear()
                        }
                    } else {
                        if (AppSettings.config().storeHost != host) {
                            AppSettings.config().storeHost = host
                            val config = AppSettings.config()
                            val context = (arg1 as HostInputView).context
                            config.update(context)
                            val fragment = arg2 as StoreFragment
                            val rootView = fragment.rootView
                            // Without a root view the new host is still saved, but no reload is
                            // posted.
                            if (rootView != null) {
                                val action = LambdaDispatch(26, fragment, host)
                                // The reload for the new host is posted 50 ms later through the
                                // root view.
                                rootView.postDelayed(ViewRunnable(action, rootView, 1), 50L)
                            }
                        }
                    }
                    (arg3 as ActionDialog).dismiss()
                }
                return Unit
            }

            14 -> {
                // onMenuAction switches on kind again to pick the activity type.
                onMenuAction((p1 as Number).toInt())
                return Unit
            }

            15 -> {
                onMenuAction((p1 as Number).toInt())
                return Unit
            }

            16 -> {
                val panel = arg1 as FilterPanel
                panel.refreshLayout?.setEnableLoadMore(false)
                panel.refreshLayout?.setEnableAutoLoadMore(false)
                val filters = arg2 as JsonObject
                val adapter = panel.adapter
                adapter.setData(filters, true)
                adapter.refresh()
                // The filter task runs 500 ms after the panel has been refreshed with the new
                // data.
                val task = FilterTask(1, arg3 as JsonArray, panel)
                panel.postDelayed(ViewRunnable(task, panel, 1), 500L)
                return Unit
            }

            /* App code kinds 17-19 (see buildLazyList above), kept as decompiled, not compiled: their item composables are missing from the tree.
            17 -> {
                buildLazyList(p1 as v.j0_2)
                return Unit
            }

            18 -> {
                buildLazyList(p1 as v.j0_2)
                return Unit
            }

            19 -> {
                buildLazyList(p1 as v.j0_2)
                return Unit
            }
            */

            20 -> {
                onListLoaded(p1 as RecyclerView)
                return Unit
            }

            21 -> {
                onListLoaded(p1 as RecyclerView)
                return Unit
            }

            22 -> {
                onListLoaded(p1 as RecyclerView)
                return Unit
            }

            23 -> {
                val imageView = arg1 as ImageView
                // The view must carry a cover_url_id tag, and a missing one fails the cast.
                val tag = imageView.getTag(R.id.cover_url_id) as String
                // only show the bitmap if the view still wants this cover
                if (tag == arg2 as String?) {
                    imageView.setImageBitmap(arg3 as Bitmap?)
                }
                return Unit
            }

            24 -> {
                val coverView = arg1 as BookCoverView
                // Same check as kind 23: a late bitmap for a cover the view no longer shows is
                // dropped.
                val tag = coverView.getTag(R.id.cover_url_id) as String
                if (tag == arg2 as String?) {
                    coverView.setImageBitmap(arg3 as Bitmap?)
                }
                return Unit
            }

            /* R8-merged library kind 25 (see onError above), kept as decompiled, not compiled.
            25 -> {
                onError(p1 as Throwable?)
                return Unit
            }
            */

            else -> {
                onError(p1 as Throwable?)
                return Unit
            }
        }
    }
}
