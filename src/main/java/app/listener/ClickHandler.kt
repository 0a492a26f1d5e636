package app.listener

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.config.AppConfig
import com.qualeren.telvino.five.services.CodeDebugService
import com.qualeren.telvino.five.ui.BookInfoActivity
import com.qualeren.telvino.five.ui.BaseThemeActivity
import com.qualeren.telvino.five.ui.IconMenuListener
import com.qualeren.telvino.five.ui.JSInterfaceEditActivity
import com.qualeren.telvino.five.ui.comic.ReadComicActivity
import com.qualeren.telvino.five.ui.source.debug.DebugCatlogActivity
import com.qualeren.telvino.five.widgets.CheckItemView
import com.qualeren.telvino.five.widgets.TSmoothCheckBox
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.search.SearchHistoryAdapter
import app.bookshelf.menu.BookMenuView
import app.bookshelf.menu.GroupMenuView
import app.comment.ReplyView
import app.debug.search.SearchFragment
import app.debug2.ChapterFragment
import app.dialog.BottomDialog
import app.reader.ui.ChapterListLayout
import com.qualeren.telvino.five.widgets.chapterVolumeListView.ChapterVolumeListView
import app.reader.ui.ShareFilterView
import app.reader.ui.TtsEngineItem
import app.cache.BookCacheRecord
import app.book.BookApi
import app.reader.ui.SourceFilterView
import app.reader.ui.TtsSourceFilterView
import app.bookshelf3.BookShelfDependencies
import app.image.AppDataUtils
import app.core.AppContextHolder
import app.toast.ToastUtils
import app.util.CommonUtils
import kotlin.jvm.internal.Ref
import app.debug.ui.LogFragment
import app.dispatch.BookTask
import app.task.BackgroundTask
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import app.util.CrashReportUtils
/* Imports used only by the branches below that are kept as decompiled but not compiled:
import app.tablayout.indicator.SelectionHelper
import app.misc.ClickOwner
*/

// One listener class shared by many click actions; `kind` selects the action for `owner`.
class ClickHandler(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Each kind casts owner to its own type, so a kind paired with the wrong owner throws
     * ClassCastException. A kind without a branch, such as 14, does nothing.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val `this` = owner as DefaultErrorActivity
                /* R8 leftover read of a static field that DefaultErrorActivity does not declare (class-init order only), kept as decompiled, not compiled.
                val errorActivityFlag = DefaultErrorActivity.M
                */
                val builder = AlertDialog.Builder(`this`)
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                builder.setMessage(
                    CrashReportUtils.errorDetails(
                        `this`,
                        `this`.getIntent()
                    )
                )
                builder.setPositiveButton(
                    R.string.customactivityoncrash_error_activity_error_details_close,
                    null
                )
                builder.setNeutralButton(
                    R.string.customactivityoncrash_error_activity_error_details_copy,
                    DialogClickHandler(`this`, 0)
                )
                val dialog = builder.show()
                val textView = dialog.findViewById<TextView>(android.R.id.message)
                if (textView != null) {
                    val px: Float =
                        `this`.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
                }
            }

            /* R8-merged library kind 1 (DslTabLayout's DslSelector child click), kept as decompiled, not compiled: nothing builds this kind and it reads the library's selector internals (DslTabLayout is a stand-in without them).
            1 -> {
                val `this` = owner as SelectionHelper<Any>
                val items = `this`.list
                val index = items.indexOf(v)
                val s = `this`.state
                // Out-of-range views count as handled.
                var isCtrl = true
                if (index >= 0 && index < items.size) {
                    // A true result from the predicate consumes the click and skips select; select
                    // runs only for a view found in the list whose predicate returned false.
                    isCtrl = s.predicate.invoke(items[index], index, true, true)
                }
                if (!isCtrl) {
                    val isCtrl2 = v is CompoundButton
                    `this`.select(items.indexOf(v), true, true, true, false)
                }
            }
            */

            2 -> {
                val `this` = owner as Ref.ObjectRef<*>
                val state = CodeDebugService.runState
                val hostView = `this`.element as Switch
                // A run state of 1 means the debug service is running, so the click stops it; any
                // other state starts it. The switch is set from that state, not from its own
                // toggle.
                if (state == 1) {
                    hostView.setChecked(false)
                    val config: AppConfig = TelviNo.appConfig
                    run {
                        val localContext: Context = AppContextHolder.getApp()
                        // The "stop" action is sent as a start command first, then the service is
                        // stopped with stopService.
                        localContext.startService(
                            Intent(
                                AppContextHolder.getApp(),
                                CodeDebugService::class.java
                            ).setAction("stop")
                        )
                        AppContextHolder.getApp().stopService(
                            Intent(
                                AppContextHolder.getApp(),
                                CodeDebugService::class.java
                            )
                        )
                    }
                } else {
                    hostView.setChecked(true)
                    val config: AppConfig = TelviNo.appConfig
                    run {
                        val localContext: Context = AppContextHolder.getApp()
                        // startForegroundService obliges the service to call startForeground soon
                        // after starting, or the system ends it with an error.
                        localContext.startForegroundService(
                            Intent(AppContextHolder.getApp(), CodeDebugService::class.java)
                                .setAction("start")
                        )
                    }
                }
            }

            3 -> {
                val `this` = owner as BottomSheetDialog
                /* R8 leftover read of a static field that BottomDialog does not declare (class-init order only), kept as decompiled, not compiled.
                val dialogFlag = BottomDialog.DEFAULT_FLAG
                */
                `this`.dismiss()
            }

            4 -> {
                val `this` = owner as BaseThemeActivity
                val flagNone = BaseThemeActivity.FLAG_NONE
                `this`.finish()
            }

            5 -> {
                val `this` = owner as ChapterListLayout
                val defaultFlag = BookInfoActivity.defaultFlag
                if (`this`.chapters.isNotEmpty()) {
                    // The reversed chapters go into a new ArrayList. The item count is unchanged,
                    // so one range change over the whole list redraws every row. An empty list is
                    // left alone.
                    val newList = `this`.chapters.reversed()
                    `this`.chapters = ArrayList()
                    `this`.chapters.addAll(newList)
                    val recyclerView = `this`.chapterList
                    if (recyclerView != null) {
                        // The volume tree is rebuilt in the new order; its rows keep their indexes.
                        (recyclerView as ChapterVolumeListView).reverse()
                        val adapter = recyclerView.getAdapter()
                        // A missing RecyclerView or adapter skips the redraw, though the chapters
                        // are already reversed.
                        adapter?.notifyItemRangeChanged(0, `this`.chapters.size)
                    }
                }
            }

            6 -> {
                val `this` = owner as JSInterfaceEditActivity
                val defaultFlag = JSInterfaceEditActivity.DEFAULT_FLAG
                val popupMenu = PopupMenu(`this`, v)
                // The item ids 0, 1 and 2 are what IconMenuListener kind 2 receives.
                popupMenu.getMenu().add(0, 0, 0, "\u9009\u62e9\u56fe\u6807")
                popupMenu.getMenu().add(0, 1, 0, "\u7f51\u7edc\u56fe\u6807")
                // Removing the icon is offered only when one is set.
                val iconBytes = state.ToastUtils.iconBytes
                if (iconBytes != null && iconBytes.size != 0) {
                    popupMenu.getMenu().add(0, 2, 0, "\u53d6\u6d88\u56fe\u6807")
                }
                popupMenu.setOnMenuItemClickListener(
                    IconMenuListener(
                        `this`,
                        2
                    )
                )
                popupMenu.show()
            }

            7 -> {
                val `this` = owner as ReplyView
                // Single quotes are doubled to escape them inside the SQL literal, so a host of
                // a'b is matched as 'a''b'.
                val source = AppDataUtils.queryBookSource(
                    `this`.getContext(),
                    "WHERE host='" + `this`.host.toString().replace("'", "''") + "'"
                )
                if (source != null) {
                    // Paging restarts at 0 before the refresh and the background task of kind 12.
                    // When no source matches the host, the click does nothing.
                    `this`.page = 0
                    `this`.refreshLayout.autoRefresh()
                    val task: BookTask = BookTask(12, source, `this`)
                    BackgroundTask(task).start()
                }
            }

            8 -> {
                val `this` = owner as ReadComicActivity
                val startIndex = ReadComicActivity.START_INDEX
                val hostView = `this`.chapterLayout
                // A visible chapter layout slides out downward while the status bar slides in from
                // the top; otherwise the reverse. Both animations take 300 ms.
                if (hostView.getVisibility() == View.VISIBLE) {
                    AppDataUtils.animateShow(
                        `this`,
                        R.anim.slide_top_in,
                        `this`.statusBar,
                        300L
                    )
                    AppDataUtils.animateVisibility(
                        `this`,
                        R.anim.slide_bottom_out,
                        `this`.chapterLayout,
                        300L,
                        true
                    )
                } else {
                    AppDataUtils.animateVisibility(
                        `this`,
                        R.anim.slide_top_out,
                        `this`.statusBar,
                        300L,
                        true
                    )
                    AppDataUtils.animateShow(
                        `this`,
                        R.anim.slide_bottom_in,
                        `this`.chapterLayout,
                        300L
                    )
                }
            }

            9 -> {
                val `this` = owner as SearchHistoryAdapter
                if (`this`.itemListener != null) {
                    // The clicked view is assumed to be a TextView; its text is the history entry
                    // handed to the listener.
                    val text: String = (v as TextView).getText().toString()
                    `this`.itemListener?.invoke(text)
                }
            }

            10 -> {
                val `this` = owner as ChapterFragment
                ChapterFragment.reloadContent(`this`, ChapterFragment.chapterId)
            }

            11 -> {
                val `this` = owner as LogFragment
                val tag = LogFragment.TAG
                val bookId: String? = `this`.bookId
                val blank1 =
                    bookId == null || bookId.length == 0 || bookId.isBlank()
                if (blank1) {
                    val bookRoom = `this`.requireActivity()
                    ToastUtils.showToast(bookRoom, "\u672a\u80fd\u83b7\u5f97 Catlog")
                } else {
                    val bookRoom = `this`.requireActivity()
                    `this`.startActivity(
                        Intent(
                            bookRoom,
                            DebugCatlogActivity::class.java
                        ).putExtra("bookId", `this`.bookId)
                    )
                }
            }

            12 -> {
                val `this` = owner as SearchFragment
                val keyword = `this`.keyword
                // The same keyword goes to the result list's highlighting and to the fragment's own
                // search.
                `this`.adapter.setKeyword(keyword)
                `this`.search(`this`.keyword)
            }

            13 -> {
                val `this` = owner as CheckItemView
                /* R8 leftover read of a static field that CheckItemView does not declare (class-init order only), kept as decompiled, not compiled.
                val checkFlag = CheckItemView.DEFAULT_FLAG
                */
                val button = `this`.checkBox
                // A null checkBox counts as unchecked. The click only ever checks the item,
                // never unchecks it, and the item listener is called on every click.
                val notChecked =
                    if (button != null) !button.isChecked() else true
                if (notChecked) {
                    `this`.setChecked(true)
                }
                val listener = `this`.clickListener
                if (listener != null) {
                    listener.onClick(v)
                }
            }

            15 -> {
                val `this` = owner as ShareFilterView
                // The tag must hold the row position as an Int; a missing tag or a position
                // outside items throws.
                val value = v.getTag() as Int
                val url = (`this`.items.get(value) as BookCacheRecord).url
                if (`this`.callback != null) {
                    `this`.callback?.invoke(url)
                }
            }

            16 -> {
                val `this` = owner as SourceFilterView
                val value = v.getTag() as Int
                val key = (`this`.items.get(value) as BookApi).host
                if (`this`.callback != null) `this`.callback?.invoke(key)
            }

            17 -> {
                val `this` = owner as TSmoothCheckBox
                val boxFlag = TSmoothCheckBox.DEFAULT_FLAG
                if (`this`.isEnabled()) {
                    `this`.toggle()
                    // The tick and progress are reset so the animation always starts from the
                    // beginning in the new state.
                    `this`.tickDrawn = false
                    `this`.animProgress = 0.0f
                    if (`this`.isChecked) {
                        `this`.startCheckedAnimation()
                    } else {
                        `this`.startUncheckedAnimation()
                    }
                }
            }

            18 -> {
                val `this` = owner as TtsSourceFilterView
                val value = v.getTag() as Int
                if (`this`.callback != null) {
                    val name = (`this`.engines.get(value) as TtsEngineItem).engineName
                    `this`.callback!!.invoke(name)
                }
            }

            19 -> {
                val `this` = owner as BookShelfView
                val value = v.getTag() as Int
                val tagValue: TBookInfo = `this`.mBookList.get(value)
                val guid: String? = tagValue.guid
                // Only groups, or books whose guid is not null, empty or blank, get a menu; a
                // click on any other entry does nothing.
                if (!(guid == null || guid.length == 0 || guid.isBlank()) || tagValue.isGroup) {
                    val menuView: LinearLayoutCompat
                    val bottomDialog: BottomDialog
                    if (tagValue.isGroup) {
                        bottomDialog = BottomDialog(`this`.getContext())
                        val groupMenu = GroupMenuView(`this`.getContext())
                        menuView = groupMenu
                        groupMenu.setGroup(tagValue.name)
                        groupMenu.setDialog(bottomDialog)
                    } else {
                        bottomDialog = BottomDialog(`this`.getContext())
                        val bookMenu = BookMenuView(`this`.getContext())
                        menuView = bookMenu
                        bookMenu.setDialog(bottomDialog)
                        bookMenu.bookGuid = tagValue.guid
                        bookMenu.bindBook()
                        menuView.findViewById<View>(R.id.layout1)
                        bookMenu.setListener(
                            BookShelfDependencies(
                                bottomDialog,
                                bookMenu,
                                `this`
                            )
                        )
                    }
                    // -1 is the ARGB int 0xFFFFFFFF.
                    bottomDialog.backgroundColor = -1
                    bottomDialog.contentView = menuView
                    bottomDialog.show()
                }
            }

            /* Else branch (only casts owner to ClickOwner, a type not in the tree, and does nothing), kept as decompiled, not compiled.
            else -> {
                // Any other kind only casts owner to ClickOwner and performs no action.
                owner as ClickOwner
            }
            */
        }
    }
}
