package androidx.activity

import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.util.Log
import android.util.TypedValue
import android.widget.Toast

import app.debug.ui.LogFragment
import app.catlog.CatlogFragment
import app.listener.ClickHandler
import debug.ui.DebugConsoleFragment
import debug.ui.DebugHttpFragment
import debug.ui.DebugHeadersFragment

import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TSearchInfo
import com.qualeren.telvino.five.services.CodeDebugService
import com.qualeren.telvino.five.ui.BookInfoActivity
import com.qualeren.telvino.five.ui.MainActivity
import com.qualeren.telvino.five.ui.SourceLoginActivity
import com.qualeren.telvino.five.ui.WelcomeActivity
import com.qualeren.telvino.five.ui.book.ReadBookActivity
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity
import com.qualeren.telvino.five.ui.source.debug.pages.search.PrintSearchInfo
import com.google.gson.Gson

import app.debug2.ChapterFragment
import app.dialog.Md3AlertDialog

import io.github.rosemoe.sora.widget.CodeEditor

import java.io.File

import app.reader2.Chapter
import app.debug.search.SearchFragment
import app.debug.search.SearchInfoListToken
import app.core.AppContextHolder
import app.dispatch.BookTask
import app.display.AppUtils
import app.task.BackgroundTask
import com.qualeren.telvino.five.widgets.LoadView
/* Imports used only by the R8-merged library code below that is kept as decompiled but not compiled:
import android.app.Activity
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.b2_2
import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.platform.h2_2
import androidx.compose.ui.platform.i0_2
import com.bumptech.glide.c_2
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import j1.h1_2
import java.lang.ref.WeakReference
import app.bookshelf.w_2
import seekbar.ThumbIndicator
*/

/**
 * Runnable whose action is picked by c, with d cast to the type that branch expects. A d of the
 * wrong type throws ClassCastException when run. A c without its own branch does nothing.
 */
class b_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {

    private fun a() {
        val page = d as SearchFragment
        val contentView = page.view
        if (contentView != null) {
            contentView.setOnClickListener(ClickHandler(page, 12))
        }
        // When saved results exist they are loaded straight into the list instead of running a
        // search.
        if (File(TelviNo.debugDir + "search.json").exists()) {
            val type = SearchInfoListToken().type
            val json = File(TelviNo.debugDir + "search.json").readText()
            val list = Gson().fromJson<ArrayList<PrintSearchInfo>>(json, type) ?: arrayListOf()
            for (info in list) {
                val searchInfo = TSearchInfo()
                // Throws if the page has no source or the source has no key.
                searchInfo.latestChapter = page.engine!!.key!!
                searchInfo.author = info.name
                searchInfo.url = info.author
                searchInfo.title = info.detail
                searchInfo.tags = info.cover
                searchInfo.id = info.category
                searchInfo.cover = info.status
                searchInfo.intro = info.summary
                searchInfo.source = info.words
                searchInfo.updateTime = info.update
                searchInfo.status = info.lastChapter
                searchInfo.results = info.tags
                page.adapter.addSearch(searchInfo)
            }
            val dump = com.bumptech.glide.d_2.J0(list)
            val view = page.view
            if (view != null) {
                // The dump text is shown in the console after a 100 ms delay, only while the page
                // still has a content view.
                view.postDelayed({ DebugConsoleFragment.logger.logMessage(dump) }, 100L)
            }
        } else {
            // With no saved results, a default keyword is set and a refresh starts a real search.
            page.keyword = "我的"
            page.refreshLayout?.autoRefresh()
        }
    }

    /* R8-merged library helpers of kinds 23 and 25 (a seek-bar thumb indicator's layout, sora-editor's bracket highlight refresh), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
    private fun b() {
        val indicator = d as ThumbIndicator
        if (indicator.customView == null) {
            // A view is added only when the indicator has no children yet, so running this again
            // never adds a second child.
            if (indicator.childCount == 0) {
                // -2 is WRAP_CONTENT for both width and height.
                val params = FrameLayout.LayoutParams(-2, -2)
                indicator.addView(indicator.defaultView, params)
            }
        } else if (indicator.childCount == 0) {
            indicator.addView(indicator.customView, FrameLayout.LayoutParams(-2, -2))
        }
        indicator.bindSeekBar(indicator.seekBar)
        ThumbIndicator.updateLocation(indicator)
        // The offset is derived only while it is 0, so a value already set is kept. With
        // thumbRadius 12 and spacing 4, the offset becomes -8.
        if (indicator.offset == 0) {
            val seekBar = indicator.seekBar
            indicator.offset = -(seekBar?.thumbRadius ?: 0) + indicator.spacing
        }
        androidx.transition.y_2.a(indicator, indicator.transition)
        // The indicator becomes visible only after binding and positioning.
        indicator.setVisibility(View.VISIBLE)
    }

    private fun c() {
        val matcher = d as w9.e_2
        val provider = matcher.g as i0.n_2?
        val editor = (matcher.d as WeakReference<*>).get() as CodeEditor?
        if (provider != null && editor != null && !editor.cursor.c() && editor.n0) {
            val text = editor.text
            val index = editor.cursor.c.a
            // try the character before the cursor first, then the one at it
            val before = if (index > 0) provider.g(text, index - 1) else null
            matcher.f = before ?: provider.g(text, index)
            editor.invalidate()
        }
    }
    */
    override fun run() {
        when (c) {
            0 -> {
                val activity = d as ComponentActivity
                activity.invalidateOptionsMenu()
            }
            /* R8-merged library kinds 1-8 (AndroidX report-drawn callback, Compose AndroidComposeView hover exit and accessibility semantics diff, ActivityRecreator, ProcessLifecycleOwner pause/stop), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            1 -> {
                val reporter = d as j_2
                // The callback is cleared after running, so a second run does nothing until a new
                // one is set.
                reporter.d?.run()
                reporter.d = null
            }
            2 -> {
                m_2.a(d as m_2)
            }
            4 -> {
                b0.t_2.a(d as b0.t_2)
            }
            5 -> {
                val view = d as AndroidComposeView
                // x0 is reset before the event is replayed. The stored event must be the hover
                // exit (action 10), or check throws IllegalStateException.
                view.x0 = false
                val event = view.r0!!
                check(event.actionMasked == 10) { "The ACTION_HOVER_EXIT event was not cleared." }
                view.A(event)
            }
            6 -> {
                // reports semantics changes since the previous check as accessibility events
                val delegate = d as i0_2
                val view = delegate.a
                h1_2.d(view)
                delegate.w(view.semanticsOwner.a(), delegate.y)
                val newNodes = delegate.h()
                val scrollNodes = delegate.B
                // The previous scroll nodes are copied before the list is cleared, so a node seen
                // last pass can be found again by id and reused instead of rebuilt.
                val oldScrollNodes = ArrayList(scrollNodes)
                scrollNodes.clear()
                for (rawId in newNodes.keys) {
                    val id = (rawId as Number).toInt()
                    val oldNode = delegate.x[id] as d0_2? ?: continue
                    val newNode = (newNodes[id] as c2_2?)?.a!!
                    val config = newNode.f
                    val oldConfig = oldNode.b
                    val entries = config.iterator()
                    var propertyChanged = false
                    while (entries.hasNext()) {
                        val entry = entries.next() as Map.Entry<*, *>
                        var scrollNodeAdded = false
                        if (entry.key == l1.m_2.n || entry.key == l1.m_2.o) {
                            var scrollNode = h2_2.u(id, oldScrollNodes)
                            if (scrollNode == null) {
                                scrollNode = b2_2(id, scrollNodes)
                                scrollNodeAdded = true
                            }
                            scrollNodes.add(scrollNode)
                        }
                        // A scroll node created in this pass is always processed, even when the
                        // property value equals the old one. Otherwise an unchanged entry is
                        // skipped.
                        if (!scrollNodeAdded && entry.value == c_2.N(oldConfig, entry.key as l1.p_2)) {
                            continue
                        }
                        val property = entry.key as l1.p_2
                        val paneTitle = l1.m_2.d
                        if (property == paneTitle) {
                            val title = entry.value as String
                            if (oldConfig.a(paneTitle)) {
                                delegate.u(id, 8, title)
                            }
                            continue
                        }
                        if (property == l1.m_2.b || property == l1.m_2.v || property == l1.m_2.c) {
                            i0_2.t(delegate, delegate.q(id), 2048, 64, 8)
                            i0_2.t(delegate, delegate.q(id), 2048, 0, 8)
                            continue
                        }
                        val selected = l1.m_2.u
                        if (property == selected) {
                            val role = c_2.N(newNode.g(), l1.m_2.p) as l1.d_2?
                            if (role != null && role.a == 4) {
                                if (c_2.N(newNode.g(), selected) == true) {
                                    val event = delegate.d(delegate.q(id), 4)
                                    val merged = l1.k_2(newNode.a, true)
                                    val descriptions = c_2.N(merged.g(), l1.m_2.a) as List<*>?
                                    val description = if (descriptions != null) w_2.O(descriptions) else null
                                    val texts = c_2.N(merged.g(), l1.m_2.r) as List<*>?
                                    val textValue = if (texts != null) w_2.O(texts) else null
                                    if (description != null) {
                                        event.contentDescription = description
                                    }
                                    if (textValue != null) {
                                        event.text.add(textValue)
                                    }
                                    delegate.r(event)
                                    continue
                                }
                            } else {
                                i0_2.t(delegate, delegate.q(id), 2048, 64, 8)
                            }
                            i0_2.t(delegate, delegate.q(id), 2048, 0, 8)
                            continue
                        }
                        if (property == l1.m_2.a) {
                            delegate.s(delegate.q(id), 2048, 4, entry.value as List<*>)
                            continue
                        }
                        if (property == l1.m_2.s) {
                            if (h2_2.z(newNode)) {
                                val oldText: CharSequence = i0_2.j(oldConfig) ?: ""
                                val newText: CharSequence = i0_2.j(config) ?: ""
                                val trimmed = i0_2.B(newText)
                                // Common prefix and suffix give the edited span. For old "abc" and
                                // new "abXc": start = 2, end = 1, removedCount = 3 - 1 - 2 = 0,
                                // addedCount = 4 - 1 - 2 = 1, so one character was inserted at
                                // index 2.
                                val oldLength = oldText.length
                                val newLength = newText.length
                                val minLength = if (oldLength > newLength) newLength else oldLength
                                var start = 0
                                while (start < minLength && oldText[start] == newText[start]) {
                                    start++
                                }
                                var end = 0
                                // The suffix scan stops at minLength - start, so prefix and suffix
                                // never overlap and neither count goes negative.
                                while (end < minLength - start
                                    && oldText[oldLength - 1 - end] == newText[newLength - 1 - end]) {
                                    end++
                                }
                                val removedCount = oldLength - end - start
                                val addedCount = newLength - end - start
                                val oldSemanticsNode = oldNode.a
                                // These flags are set only when the value checked by h2_2.l flips
                                // between the old and new node. A flip sends a different event,
                                // followed by a second one carrying the selection range.
                                val flagAdded = h2_2.z(oldSemanticsNode) && !h2_2.l(oldSemanticsNode) && h2_2.l(newNode)
                                val flagRemoved = h2_2.z(oldSemanticsNode) && h2_2.l(oldSemanticsNode) && !h2_2.l(newNode)
                                val event: AccessibilityEvent
                                if (!flagAdded && !flagRemoved) {
                                    event = delegate.d(delegate.q(id), 16)
                                    event.fromIndex = start
                                    event.removedCount = removedCount
                                    event.addedCount = addedCount
                                    event.beforeText = oldText
                                    event.text.add(trimmed)
                                } else {
                                    event = delegate.e(delegate.q(id), 0, 0, newLength, trimmed)
                                }
                                event.className = "android.widget.EditText"
                                delegate.r(event)
                                if (flagAdded || flagRemoved) {
                                    val range = (config.c(l1.m_2.t) as n1.v_2).a
                                    // The selection is packed in one Long, with the start in the
                                    // high 32 bits.
                                    event.fromIndex = (range shr 32).toInt()
                                    event.toIndex = n1.v_2.a(range)
                                    delegate.r(event)
                                }
                                continue
                            }
                            i0_2.t(delegate, delegate.q(id), 2048, 2, 8)
                            continue
                        }
                        val selection = l1.m_2.t
                        val nodeId = newNode.g
                        if (property == selection) {
                            val text = i0_2.j(config)?.c ?: ""
                            val range = config.c(selection) as n1.v_2
                            val virtualId = delegate.q(id)
                            val packed = range.a
                            delegate.r(delegate.e(virtualId, (packed shr 32).toInt(), n1.v_2.a(packed), text.length,
                                i0_2.B(text)))
                            delegate.v(nodeId)
                            continue
                        }
                        if (property == l1.m_2.n || property == l1.m_2.o) {
                            delegate.l(newNode.c)
                            val scrollNode = h2_2.u(id, scrollNodes)!!
                            scrollNode.i = c_2.N(config, l1.m_2.n) as l1.e_2?
                            scrollNode.j = c_2.N(config, l1.m_2.o) as l1.e_2?
                            if (!scrollNode.n()) {
                                continue
                            }
                            val snapshotObserver = delegate.a.snapshotObserver
                            val observer = androidx.compose.ui.platform.u_2(1, scrollNode, delegate)
                            snapshotObserver.a(scrollNode, delegate.C, observer)
                            continue
                        }
                        if (property != l1.m_2.k) {
                            val customActions = l1.f_2.p
                            if (property == customActions) {
                                val newActions = config.c(customActions) as List<*>
                                val oldActions = c_2.N(oldConfig, customActions) as List<*>?
                                if (oldActions != null) {
                                    val newLabels = LinkedHashSet<Any?>()
                                    // Any non-empty list of custom actions ends in a thrown
                                    // exception. Only empty lists reach the label comparison.
                                    if (newActions.size > 0) {
                                        a8.a_2.A(newActions[0])
                                        throw NullPointerException()
                                    }
                                    val oldLabels = LinkedHashSet<Any?>()
                                    if (oldActions.size > 0) {
                                        a8.a_2.A(oldActions[0])
                                        throw NullPointerException()
                                    }
                                    if (newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels)) {
                                        propertyChanged = false
                                        continue
                                    }
                                } else if (newActions.isEmpty()) {
                                    continue
                                }
                            } else if (entry.value is l1.a_2) {
                                val action = entry.value as l1.a_2
                                val oldValue = c_2.N(oldConfig, entry.key as l1.p_2)
                                // Actions compare equal when the same instance, or when their a
                                // values match and both or neither have a b.
                                val same = when {
                                    action === oldValue -> true
                                    oldValue is l1.a_2 ->
                                        action.a == oldValue.a && (action.b == null) == (oldValue.b == null)
                                    else -> false
                                }
                                propertyChanged = !same
                                continue
                            }
                            // A property with no specific handling still marks the node as
                            // changed, so one general change event is sent after the loop.
                            propertyChanged = true
                            continue
                        }
                        if (entry.value as Boolean) {
                            delegate.r(delegate.d(delegate.q(nodeId), 8))
                        }
                        i0_2.t(delegate, delegate.q(nodeId), 2048, 0, 8)
                    }
                    // This runs only when no entry already set the flag.
                    if (!propertyChanged) {
                        // a property that disappeared from the node also counts as a change
                        val oldEntries = oldConfig.iterator()
                        while (oldEntries.hasNext()) {
                            val oldEntry = oldEntries.next() as Map.Entry<*, *>
                            if (!newNode.g().a(oldEntry.key as l1.p_2)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    if (propertyChanged) {
                        i0_2.t(delegate, delegate.q(id), 2048, 0, 8)
                    }
                }
                // Removed panes are collected first and taken out of the set after the loop, so
                // the set is never changed while it is being iterated.
                val removedPanes = n.g_2<Int>(0)
                val panes = delegate.s
                val paneIterator = n.b_2(panes)
                val oldNodes = delegate.x
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val node = (delegate.h()[paneId] as c2_2?)?.a
                    if (node != null && node.g().a(l1.m_2.d)) {
                        continue
                    }
                    removedPanes.add(paneId)
                    val old = oldNodes[paneId] as d0_2?
                    val oldConfig = old?.b
                    val title = if (old != null && oldConfig != null) {
                        c_2.N(oldConfig, l1.m_2.d) as String?
                    } else {
                        null
                    }
                    delegate.u(paneId, 32, title)
                }
                for (i in 0 until removedPanes.f) {
                    panes.remove(removedPanes.d[i] as Int)
                }
                // The old-node map is rebuilt from the current nodes, becoming the baseline for
                // the next comparison. This must come after all comparisons above.
                oldNodes.clear()
                for (entry in delegate.h().entries) {
                    val node = (entry.value as c2_2).a
                    val paneTitle = l1.m_2.d
                    // panes.add is true only for a pane not seen before, so each pane's appear
                    // event is sent once.
                    if (node.g().a(paneTitle) && panes.add(entry.key as Int)) {
                        delegate.u((entry.key as Number).toInt(), 16, node.f.c(paneTitle) as String)
                    }
                    oldNodes[entry.key as Int] = d0_2(node, delegate.h())
                }
                // The root snapshot and the cleared flag are stored last, after every event for
                // this pass has been sent.
                delegate.y = d0_2(view.semanticsOwner.a(), delegate.h())
                delegate.z = false
            }
            7 -> {
                val activity = d as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = false
                    // From API 28 the platform recreate() is used directly. Below that, a
                    // reflective relaunch is tried, and if any part is missing or fails, recreated
                    // stays false and the plain recreate() below runs.
                    run attempt@{
                        if (sdk >= 28) {
                            activity.recreate()
                        } else {
                            val isApi27 = sdk == 27
                            val relaunchMethod = k2.i_2.f
                            // API 27 needs the relaunch method. Every level also needs k2.i_2.e or
                            // k2.i_2.d.
                            if (isApi27 && relaunchMethod == null || k2.i_2.e == null && k2.i_2.d == null) {
                                return@attempt
                            }
                            try {
                                val token = k2.i_2.c.get(activity) ?: return@attempt
                                val receiver = k2.i_2.b.get(activity) ?: return@attempt
                                val application = activity.application
                                val callbacks = k2.h_2(activity)
                                // The lifecycle callbacks are registered before the relaunch.
                                // Their removal is posted in finally, so it happens even if the
                                // relaunch throws.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = k2.i_2.g
                                handler.post(androidx.appcompat.widget.j_2(callbacks, token, 1))
                                try {
                                    if (isApi27) {
                                        // The reflective call passes its arguments positionally,
                                        // so their count and order must match the method looked up
                                        // in k2.i_2.f.
                                        relaunchMethod.invoke(receiver, token, null, null, 0, false, null, null,
                                            false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    handler.post(androidx.appcompat.widget.j_2(application, callbacks, 2))
                                }
                            } catch (e: Throwable) {
                                // reflection failed, the plain recreate() below is used instead
                                return@attempt
                            }
                        }
                        recreated = true
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            8 -> {
                val owner = d as androidx.lifecycle.k0_2
                val registry = owner.j
                // ON_PAUSE is dispatched only when d is 0. ON_STOP needs c at 0 and the paused
                // flag set, so a stop never comes before a pause.
                if (owner.d == 0) {
                    owner.f = true
                    registry.f(androidx.lifecycle.m_2.ON_PAUSE)
                }
                if (owner.c == 0 && owner.f) {
                    registry.f(androidx.lifecycle.m_2.ON_STOP)
                    owner.g = true
                }
            }
            */
            9 -> {
                val service = d as CodeDebugService
                // Toast duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(service.getApplicationContext(), "复制完毕！", 1).show()
            }
            10 -> {
                val activity = d as BookInfoActivity
                // Throws if refreshLayout is null, before the null check below is reached.
                if ((activity.swipeRefreshLayout!!).isRefreshing) {
                    val refreshLayout = activity.swipeRefreshLayout
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false)
                    }
                }
            }
            11 -> {
                val activity = d as SourceLoginActivity
                val dialog = Md3AlertDialog(activity)
                dialog.applyTitle("错误参数")
                dialog.applyMessage("错误的参数, 无法处理")
                dialog.show()
            }
            12 -> {
                val activity = d as WelcomeActivity
                Log.e("VolDev", "window.decorView.rootView.postDelayed")
                val intent: Intent = android.content.Intent()
                intent.setClass(activity, MainActivity::class.java)
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456)
                activity.startActivity(intent)
                // The welcome screen is finished after starting the main one, so back does not
                // return to it.
                activity.finish()
            }
            13 -> {
                val activity = d as ReadBookActivity
                val readView = activity.readView
                if (readView != null) {
                    val factory = readView.factory
                    if (factory != null) {
                        factory.setChapter(
                            Chapter("非法的请求", "正在修复书籍列表, 请稍等", 0).apply { failed = true },
                            0
                        )
                    }
                }
            }
            14 -> {
                val activity = d as HttpSourceImportActivity
                if (activity.selectedItems.isEmpty()) {
                    LoadView.showError(activity.loadView, "未能加载", 2)
                    activity.toolBarLayout.setVisibility(View.GONE)
                    activity.allSelButton.setEnabled(false)
                } else {
                    activity.allSelButton.setEnabled(true)
                    activity.loadView.hide(true)
                    activity.toolBarLayout.setVisibility(View.VISIBLE)
                    val urlStr: String = activity.urlEdit.getText().toString()
                    // The URL is quoted and escaped with sqlEscapeString before it goes into the
                    // WHERE clause. use closes the cursor.
                    val exists = AppContextHolder.getDatabase(activity, false)
                        .queryTable("httpSourceHistory", "WHERE url=" + DatabaseUtils.sqlEscapeString(urlStr))
                        .use { it.moveToNext() }
                    // The URL is added to the history table and the in-memory list only when no
                    // row for it exists.
                    if (!exists) {
                        val newUrl: String = activity.urlEdit.getText().toString()
                        val database = AppContextHolder.getDatabase(activity, false)
                        database.queryTable("httpSourceHistory", "WHERE url=" + DatabaseUtils.sqlEscapeString(newUrl))
                            .use { cursor ->
                                if (!cursor.moveToNext()) {
                                    val values = ContentValues()
                                    values.put("name", null as String?)
                                    values.put("url", newUrl)
                                    database.writableDatabase.insert("httpSourceHistory", null, values)
                                }
                            }
                        val bookSourceHistoryList = activity.historyItems
                        bookSourceHistoryList.add(Pair(null, activity.urlEdit.getText().toString()))
                    }
                }
            }
            15 -> {
                val fragment = d as DebugConsoleFragment
                val view: CodeEditor? = fragment.editor
                view?.setTextSize(14.0f)
                view?.setNonPrintablePaintingFlags(80)
                view?.setDisplayLnPanel(false)
                view?.setWordwrap(true)
                view?.setHighlightBracketPair(false)
                view?.setLineNumberEnabled(false)
                view?.setPinLineNumber(false)
                view?.setTypefaceText(Typeface.MONOSPACE)
                view?.setScalable(false)
                view?.setEdgeEffectColor(0)
                view?.setBlockLineEnabled(false)
                // Line spacing: 2 extra, 1.3 times.
                view?.setLineSpacing(2.0f, 1.3f)
                view?.setTextLetterSpacing(0.01f)
                view?.setLineNumberMarginLeft(AppUtils.dpToPx(fragment.requireContext(), 15.0f))
                view?.setLineNumberAlign(Paint.Align.CENTER)
                view?.setEditable(false)
                // One TypedValue is reused for both lookups. Each color is read from data right
                // after its own resolveAttribute call.
                val typedValue = TypedValue()
                fragment.requireActivity().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                val primaryColor: Int = typedValue.data
                view?.colorScheme?.setColor(4, primaryColor)
                fragment.requireActivity().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true)
                val textColor: Int = typedValue.data
                view?.colorScheme?.setColor(5, textColor)
            }
            16 -> {
                val fragment = d as DebugHttpFragment
                val v: CodeEditor? = fragment.httpEditor
                v?.setTextSize(14.0f)
                v?.setNonPrintablePaintingFlags(80)
                v?.setDisplayLnPanel(false)
                v?.setWordwrap(true)
                v?.setHighlightBracketPair(false)
                v?.setLineNumberEnabled(false)
                v?.setPinLineNumber(false)
                v?.setTypefaceText(Typeface.MONOSPACE)
                v?.setScalable(false)
                v?.setEdgeEffectColor(0)
                v?.setBlockLineEnabled(false)
                v?.setLineSpacing(2.0f, 1.3f)
                v?.setTextLetterSpacing(0.01f)
                v?.setLineNumberMarginLeft(AppUtils.dpToPx(fragment.requireContext(), 15.0f))
                v?.setLineNumberAlign(Paint.Align.CENTER)
                v?.setEditable(false)
                val typedValue = TypedValue()
                fragment.requireActivity().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                val primaryColor: Int = typedValue.data
                v?.colorScheme?.setColor(4, primaryColor)
                fragment.requireActivity().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true)
                val textColor: Int = typedValue.data
                v?.colorScheme?.setColor(5, textColor)
            }
            17 -> {
                val page = d as CatlogFragment
                val bookId = CatlogFragment.catlogTitle
                page.loadView?.let { LoadView.showLoading(it, null, 3) }
                page.chapterList?.setList(ArrayList())
                page.items.clear()
                // The three code buffers are cleared before a new load, so output from the
                // previous book does not mix with the new one.
                DebugHttpFragment.logger.clearLog()
                DebugHeadersFragment.logger.clearLog()
                DebugConsoleFragment.logger.clearLog()
                val task = BookTask(16, page, bookId)
                BackgroundTask(task).start()
            }
            18 -> {
                val page = d as ChapterFragment
                ChapterFragment.reloadContent(page, ChapterFragment.chapterId)
                val contentView = page.view
                contentView?.setOnClickListener(ClickHandler(page, 10))
            }
            19 -> {
                val page = d as LogFragment
                val lastBookId: String? = page.bookId
                // A null, empty or blank id shows an error with the id in quotes, and nothing is
                // loaded.
                if (!lastBookId.isNullOrEmpty() && !lastBookId.isBlank()) {
                    val bookId = page.bookId
                    DebugHttpFragment.logger.clearLog()
                    DebugHeadersFragment.logger.clearLog()
                    DebugConsoleFragment.logger.clearLog()
                    page.loadView?.let { LoadView.showLoading(it, null, 3) }
                    val task = BookTask(18, page, bookId)
                    BackgroundTask(task).start()
                } else {
                    page.loadView?.let { LoadView.showError(it, "传递BookId错误\nBookId='" + page.bookId + "'", 2) }
                }
            }
            20 -> {
                a()
            }
            /* R8-merged library kinds 21-25 and else (ExoPlayer DefaultAnalyticsCollector release, seek-bar thumb indicator, sora-editor and other library internals), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            21 -> {
                DefaultAnalyticsCollector.f(d as DefaultAnalyticsCollector)
            }
            23 -> {
                b()
            }
            24 -> {
                (d as ga.p_2).c()
            }
            25 -> {
                c()
            }
            else -> {
                // The flag is cleared and the progress bar is hidden (8 is GONE).
                val window = (d as ga.e_2).o
                window.N = false
                (window.J.c as ProgressBar).setVisibility(View.GONE)
            }
            */
        }
    }
}
