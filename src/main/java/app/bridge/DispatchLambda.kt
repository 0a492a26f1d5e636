package app.bridge

import app.search.SearchResultViewHolder
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.ActionLambda
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.bookrule.TChapter
import com.qualeren.telvino.five.bookrule.TSearchInfo
import com.qualeren.telvino.five.services.BookDownloadService
import com.qualeren.telvino.five.services.SelteNiaService
import com.qualeren.telvino.five.ui.BookInfoActivity
import com.qualeren.telvino.five.ui.SelteNiaActivity
import com.qualeren.telvino.five.ui.ComposeCache
import com.qualeren.telvino.five.ui.OSPLActivity
import com.qualeren.telvino.five.ui.OsplLicenses
import com.qualeren.telvino.five.ui.SearchActivity
import com.qualeren.telvino.five.ui.source.debug.DebugDetailActivity
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.reader.ui.ReadCommentView
import app.debug.search.SearchFragment
import app.download.BookDownloadTask
import app.download.BookTask
import app.download.DownloadState
import kotlin.jvm.internal.Lambda
import app.rank.RankFragment
import app.theme.AppThemeKt
import app.http.PostedViewAction
import app.http.ObservableList
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
/* Imports used only by the R8-merged library kinds below that are kept as decompiled but not compiled:
import app.lang.ActivityRef
import androidx.compose.ui.platform.AndroidComposeView
import composed.ModifierMaterializer
import contexts.CoroutineElement
import flows.FlowHolder
import flowscope.ScopedJob
import jobkeys.JobKeys
import app.bookshelf.CoroutineJob
import app.bookshelf.CoroutineParent
import jobs.JobBase
import listops.ListOps
import snapshots.SnapshotApplied
import snapshots.SnapshotStateSet
import textinput.PlatformTextInputFactory
import textinput.TextInputAdapter
import textinput.TextInputEngine
import textinput.TextInputHolder
import textinput.TextInputPlatform
import uicore.BaseModifier
import uicore.ComposedElement
import uicore.ModifierElement
import uicore.UiModifier
*/

/**
 * Two-argument callback whose behaviour is chosen by [caseId]; [target] is the object it acts on.
 */
class DispatchLambda(val target: Any?, val caseId: Int) : Function2<Any?, Any?, Any?>, Lambda<Any?>(2) {

    override fun invoke(a: Any?, b: Any?): Any? {
        when (caseId) {
            // Composable content: (composer, changed flags)
            8 -> renderContent(a as Composer?, (b as Number).toInt())

            // Aligns content of the given size: (size, layoutDirection) -> offset
            0 -> {
                val size = a as IntSize
                val layoutDirection = b as LayoutDirection
                return (target as BiasAlignment).align(IntSize.Zero, size, layoutDirection)
            }

            // Cover bitmap loaded: (tag, bitmap) -> handled
            6, 7 -> return applyBitmap(a as Any, b as Bitmap?)

            // Chapter key: "<prefix>_<chapter name or url>_<index>"
            10 -> {
                val intValue = (a as Number).toInt()
                val msg = b as TChapter
                val bUrl = target as String?
                val sb = StringBuilder().append(bUrl).append('_')
                var chapterName = msg.chapterName
                if (chapterName == null) {
                    chapterName = msg.chapterUrl ?: ""
                }
                sb.append(chapterName).append('_').append(intValue)
                return sb.toString()
            }

            // Search result clicked: (results, viewHolder)
            9, 11, 12 -> openBookDetail(a as ArrayList<TSearchInfo>, b as SearchResultViewHolder)

            // Comment data loaded: (user, data)
            13 -> {
                val user = a as JsonObject
                val data = b as JsonArray
                val view = target as ReadCommentView
                // The pager is reset before the panel update. The panel work is posted to the
                // panel's queue, so it runs later rather than inside this call.
                view.pager?.setCurrentItem(1, true)
                view.commentPanel?.let { panel ->
                    val actualImpl = ActionLambda(panel, 16, user, data)
                    panel.post(PostedViewAction(actualImpl, panel, 0))
                }
            }

            /* R8-merged library kind 1 (Compose snapshot apply observer of SnapshotStateObserver), kept as decompiled, not compiled: nothing builds this kind and it reads private library internals.
            // Snapshot apply observer: records the applied set and schedules notification
            1 -> {
                val applied = a as Set<*>
                val delta = b as SnapshotApplied
                val set2 = target as SnapshotStateSet
                // The state is updated with a compare-and-set retry loop. If another thread
                // replaces it between the read and the swap, the new value is rebuilt from the
                // fresh state and tried again, so no applied set is lost.
                while (true) {
                    val old = set2.state.get()
                    val newVal: Any? = when (old) {
                        null -> applied
                        is Set<*> -> com.bumptech.glide.c_2.a0(old, applied)
                        is List<*> -> {
                            ListOps.concat(com.bumptech.glide.c_2.Z(applied), old)
                        }
                        else -> {
                            // Any state that is not null, a Set or a List ends here with an
                            // exception, and the state is left unchanged.
                            com.bumptech.glide.c_2.A("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    if (set2.state.compareAndSet(old, newVal)) {
                        // The change callback runs only after this thread's swap succeeded, and
                        // only when drainChanges reports true.
                        if (SnapshotStateSet.drainChanges(set2)) {
                            set2.onChanged.invoke(ActivityRef(set2, 5))
                        }
                        return Unit
                    }
                }
            }
            */

            // Shelf entry callback: (index, entry); has no effect
            14 -> {
                (a as Number).toInt()
                b as ObservableList
                val bView = target as BookShelfView
                BookShelfView.sharedHelper
                return Unit
            }

            // Download finished: starts the next waiting download
            5 -> {
                val guid = a as String
                val bookInfo = b as BookTask
                val bService = target as BookDownloadService
                // The finished task leaves the active list first. Then at most one waiting
                // BookDownloadTask is started, the first one in taskList order.
                val activeTasks = bService.activeTasks
                activeTasks.remove(bookInfo)
                for (task in bService.taskList as ArrayList<BookTask>) {
                    if (task.state == DownloadState.WAIT && task is BookDownloadTask) {
                        if (task.state == DownloadState.WAIT) {
                            activeTasks.add(task)
                            task.start()
                            break
                        }
                    }
                }
            }

            /* R8-merged library kind 4 (Compose AndroidComposeView text input service factory), kept as decompiled, not compiled: nothing builds this kind and it reads private library internals.
            // Creates the text input service for the compose view
            4 -> {
                val factory = a as PlatformTextInputFactory
                val platformTextInput = b as TextInputPlatform
                val composeView = target as AndroidComposeView
                val adapter = TextInputAdapter(composeView)
                val session = androidx.compose.ui.platform.h0_2.B.invoke(adapter)
                return TextInputHolder(session as TextInputEngine, adapter)
            }
            */

            // Marks the book as updating when the guid is in its book list
            15 -> {
                val guid = a as String
                val slotId = b as Int?
                val bInfo = target as TBookInfo
                // When the book list is null, updateing keeps its previous value.
                bInfo.books?.let { list -> bInfo.isUpdateing = list.contains(guid) }
            }

            /* R8-merged library kinds 2 and else (Compose ComposedModifier materialize fold, kotlinx Flow invariant check of SafeCollector), kept as decompiled, not compiled: nothing builds these kinds and they read private library internals.
            // Folds modifiers, materializing composed elements
            2 -> {
                val acc = a as UiModifier
                var element: UiModifier = b as ModifierElement
                // Composed elements are built with the composer before chaining, and plain
                // elements are chained as they are. acc.then keeps the fold order.
                if (element is ComposedElement) {
                    val composer = target as ComposeHost
                    element = ModifierMaterializer.materialize(
                        composer,
                        element.factory.invoke(BaseModifier.instance, composer, 0) as UiModifier
                    )
                }
                return acc.then(element)
            }

            else -> {
                // Counts context elements and checks that emission stays in the collecting coroutine
                val result = (a as Number).toInt()
                val gElement = b as CoroutineElement
                val key = gElement.key
                val context = (target as FlowHolder).context
                val existing = context.get(key)
                if (key === JobKeys.jobKey) {
                    val level = existing as CoroutineJob?
                    var parent = gElement as CoroutineJob?
                    var jobValue: CoroutineJob? = null
                    // This walks up from the emitting job through ScopedJob parents. It stops at
                    // the collector's own job or at the first job that is not a ScopedJob. The job
                    // it stops at must be the collector's job, or emission came from another
                    // coroutine.
                    while (parent != null) {
                        if (parent === level || parent !is ScopedJob) {
                            jobValue = parent
                            break
                        }
                        val cp = JobBase.parentHandleField.get(parent as JobBase) as CoroutineParent?
                        parent = cp?.parent
                    }
                    if (jobValue !== level) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                    jobValue + ", expected child of " + level + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
                        )
                    } else if (level != null) {
                        // A job entry counts as one matching element only when the collector's
                        // context has a job of its own.
                        return result + 1
                    } else {
                        return result
                    }
                } else if (gElement !== existing) {
                    // Int.MIN_VALUE marks a mismatch. Later +1 steps cannot bring the total back
                    // up to a real count, so any mismatch keeps it negative.
                    return Int.MIN_VALUE
                } else {
                    // Each non-job element identical to the collector's adds one. For example,
                    // three matching elements fold from 0 to 3.
                    return result + 1
                }
            }
            */
        }
        // Cases without their own return yield Unit.
        return Unit
    }

    fun renderContent(a: Composer?, b: Int) {
        when (caseId) {
            /* R8-merged library kind 3 (a Compose platform content lambda), kept as decompiled, not compiled: nothing builds this kind and it calls a private library member.
            3 -> {
                // The mask 11 (0b1011) keeps the tested change bits. The group is skipped only
                // when they equal 2 and the composer is skipping. For example, b = 6 gives 6 and
                // 11 = 2.
                if ((b and 11) != 2 || !(a as ComposeHostImpl).isSkipping()) {
                    (target as androidx.compose.ui.platform.a_2).a(a, 8)
                } else {
                    a.skipToGroupEnd()
                }
            }
            */
            else -> {
                // The colours are resolved from the current theme on every composition, before
                // AppTheme renders. The shared TypedValue is overwritten by each resolveAttribute,
                // so each colour is read right after its lookup.
                if ((b and 11) != 2 || !a!!.skipping) {
                    val typedValue = TypedValue()
                    val theme = (target as OSPLActivity).getTheme()
                    theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                    OsplLicenses.cardColor = Color(typedValue.data).value.toLong()
                    theme.resolveAttribute(R.attr.mainTextColor, typedValue, true)
                    OsplLicenses.titleColor = Color(typedValue.data).value.toLong()
                    theme.resolveAttribute(R.attr.secondaryTextColor, typedValue, true)
                    OsplLicenses.bodyColor = Color(typedValue.data).value.toLong()
                    val isDark = AppCompatDelegate.getDefaultNightMode() == 2
                    val cacheComposable = ComposeCache.content
                    AppThemeKt.AppTheme(isDark, false, cacheComposable, a, 384, 2)
                } else {
                    a!!.skipToGroupEnd()
                }
            }
        }
    }

    fun applyBitmap(tag: Any, bitmap: Bitmap?): Boolean {
        when (caseId) {
            6 -> {
                // A bitmap whose tag is not the current book guid returns false and leaves the
                // cover and notification untouched.
                if (tag == SelteNiaService.currentBookGuid) {
                    val svc = target as SelteNiaService
                    svc.coverBitmap = bitmap
                    svc.updateNotification()
                    return true
                }
                return false
            }
            else -> {
                // Only the cover for the current book guid is shown. A null bitmap is passed on to
                // the view as it is.
                if (tag == SelteNiaService.currentBookGuid) {
                    val activity = target as SelteNiaActivity
                    activity.coverImageView?.setImageBitmap(bitmap)
                    return true
                }
                return false
            }
        }
    }

    fun openBookDetail(array: ArrayList<TSearchInfo>, viewHolder: SearchResultViewHolder) {
        when (caseId) {
            9 -> {
                val ctx = target as SearchActivity
                SearchActivity.DEFAULT_VALUE
                val view = viewHolder.itemView
                // The new screen scales up from the clicked item's measured bounds.
                val options = ActivityOptions.makeScaleUpAnimation(
                    view, 0, 0, view.measuredWidth, viewHolder.itemView.measuredHeight
                )
                // This needs at least two results, since index 0 and index 1 are both read. Fewer
                // results throw IndexOutOfBoundsException. The full list is passed as
                // bookSourceList.
                val intent = Intent(ctx, BookInfoActivity::class.java).apply {
                    putExtra("bookName", array[0].author)
                    putExtra("bookAuthor", array[0].url)
                    putExtra("bookIntro", array[0].intro)
                    putExtra("bookType", array[0].id)
                    putExtra("bookState", array[0].cover)
                    putExtra("bookSource", array[1].latestChapter)
                    putExtra("bookCover", array[0].tags)
                    putParcelableArrayListExtra("bookSourceList", array)
                }
                ctx.startActivity(intent, options.toBundle())
            }
            11 -> {
                val fragment = target as RankFragment
                // This reads index 1, so the list must hold at least two results.
                val intent = Intent(fragment.requireContext(), DebugDetailActivity::class.java).apply {
                    putExtra("bookId", array[1].title)
                    putExtra("intro", array[1].intro)
                    putExtra("bookName", array[1].author)
                    putExtra("bookAuthor", array[1].url)
                    putExtra("cover", array[1].tags)
                    putExtra("tags", array[1].results)
                    putExtra("cate", array[1].id)
                    putExtra("state", array[1].cover)
                }
                fragment.startActivity(intent)
            }
            else -> {
                val fragment = target as SearchFragment
                val intent = Intent(fragment.requireContext(), DebugDetailActivity::class.java).apply {
                    putExtra("bookId", array[1].title)
                    putExtra("intro", array[1].intro)
                    putExtra("bookName", array[1].author)
                    putExtra("bookAuthor", array[1].url)
                    putExtra("cover", array[1].tags)
                    putExtra("tags", array[1].results)
                    putExtra("cate", array[1].id)
                    putExtra("state", array[1].cover)
                }
                fragment.startActivity(intent)
            }
        }
    }
}
