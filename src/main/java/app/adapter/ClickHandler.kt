/*
 * Routes every click to one of fifteen behaviours chosen by the integer `kind`, so one listener
 * class serves many screens and lists. Each branch casts `target` and `extra` to the pair of types
 * that kind expects, and most branches read the clicked row's position from the view's tag. The
 * branches either forward the click to callbacks held by their target or build a dialog, popup
 * menu, intent or launcher call on the spot. They share no state except the app-wide configuration
 * from `AppContextHolder` and the selection sets stored in activity state holders.
 */
package app.adapter

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.activity.result.ActivityResultLauncher

import com.qualeren.telvino.five.services.BookDownloadService
import com.qualeren.telvino.five.ui.AppBackupActivity
import com.qualeren.telvino.five.ui.AppInterfaceManager
import com.qualeren.telvino.five.ui.BookDownloadActivity
import com.qualeren.telvino.five.ui.InterfaceSyncActivity
import com.qualeren.telvino.five.ui.SearchActivity
import com.qualeren.telvino.five.ui.ThemeActivity
import com.qualeren.telvino.five.ui.DialogDismissClickListener
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity
import com.qualeren.telvino.five.ui.PopupMenuClickHandler
import com.qualeren.telvino.five.ui.AppMenuItemClickListener
import com.qualeren.telvino.five.ui.WebDevAdapter
import com.qualeren.telvino.five.ui.HostDeleteListener
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView


import java.io.OutputStream

import app.search.SearchResultAdapter
import app.search.SearchResultViewHolder
import app.book.ServiceActions
import app.reader.ui.ClearListRunnable
import app.reader.ui.FilterMoreView
import app.reader.ui.ReadCommentView
import app.source.ui.SourceItemHolder
import app.source.ui.SourceViewHolder
import app.comment.CommentAdapter
import app.dialog.BottomDialog
import app.dialog.BottomMenuDialog
import app.dialog.Md3AlertDialog
import app.dialog.SheetDialog
import app.image.AppDataUtils
import app.bookshelf3.BookShelfViewHolder
import app.core.AppContextHolder
import app.display.AppUtils
import app.search.JuHeBookInfo
import app.toast.ToastUtils
import app.cache.BookCacheRecord
import app.cache.BookCacheRecordC
import app.book.BookApi
import app.download.DownloadStatus
/* Imports used only by the R8-merged library kinds below that are kept as decompiled but not compiled:
import com.google.android.material.snackbar.Snackbar
import io.github.rosemoe.sora.widget.CodeEditor
import app.compose.CodeEditorHolder
*/

class ClickHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {
    /**
     * Handles one click: the `when` on `kind` picks the branch, and that branch's casts must match
     * what was passed to the constructor, or the click throws `ClassCastException`. Branches that
     * read `view1.tag as Int` need the clicked view to carry its adapter position as an `Int` tag.
     * A `kind` with no branch does nothing.
     */
    override fun onClick(view1: View) {
        when (kind) {
            0 -> {
                val fragment = target as BottomDialog
                val host = extra as ShelfFragment
                val launcher: ActivityResultLauncher<in String>
                val data: String
                // The sheet is dismissed first, so the launched picker or permission request is
                // not shown under it.
                fragment.dismiss()
                // Picks the launcher and its argument. From API 30 on, the choice depends only on
                // whether all-files access is granted, and the argument is an empty string. Below
                // 30, a result other than 0 (`PERMISSION_GRANTED`) sends the permission name to
                // `bookImportLauncher`. For example, API 28 without the permission launches
                // `bookImportLauncher` with "android.permission.READ_EXTERNAL_STORAGE".
                data = if (Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {
                        launcher = host.filePickLauncher
                        ""
                    } else {
                        launcher = host.pickResultLauncher
                        ""
                    }
                } else if (host.requireActivity()
                        .checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                ) {
                    launcher = host.bookImportLauncher
                    "android.permission.READ_EXTERNAL_STORAGE"
                } else {
                    launcher = host.pickResultLauncher
                    ""
                }
                launcher.launch(data)
            }

            1 -> {
                val owner = target as BottomMenuDialog
                val dialog = extra as SheetDialog
                val nestedScrollView = owner.customView
                // Only a `ReadCommentView` content has the two-page pager that the back step
                // handles; any other content closes the dialog at once.
                if (nestedScrollView is ReadCommentView) {
                    val viewPager = nestedScrollView.pager
                    if (viewPager != null && viewPager.currentItem == 1) {
                        // Go back to the first page instead of closing the dialog
                        viewPager.setCurrentItem(0, true)
                        // The runnable is posted 100 ms after the animated switch to page 0 is
                        // requested, with the comment view and 0.
                        viewPager.postDelayed(ClearListRunnable(nestedScrollView, 0), 100)
                    } else {
                        dialog.dismiss()
                    }
                } else {
                    dialog.dismiss()
                }
            }

            2 -> {
                val context = target as AppBackupActivity
                val adapter = extra as WebDevAdapter
                val position = view1.tag as Int
                val popupMenu = PopupMenu(context, view1)
                val menu = popupMenu.menu
                // The sync account is matched by the string "url - title" built from this item, the
                // form AppMenuItemClickListener stores.
                // Id 1 (cancel) appears only for that account, id 0 (set) for every other one.
                if (AppContextHolder.getConfig().syncType == 1 && AppContextHolder.getConfig().syncGuid == "${(adapter.items[position] as BookCacheRecordC).author} - ${(adapter.items[position] as BookCacheRecordC).title}") {
                    val syncType = AppContextHolder.getConfig().syncType
                    if (syncType == 1 && AppContextHolder.getConfig().syncGuid == "${(adapter.items[position] as BookCacheRecordC).author} - ${(adapter.items[position] as BookCacheRecordC).title}") {
                        menu.add(0, 1, 0, "取消自动同步账号")
                    }
                } else {
                    menu.add(0, 0, 0, "设为自动同步账号")
                }
                // Ids 2 and 3 are added for every item, so the menu always has three entries.
                // `AppMenuItemClickListener` tells them apart by id.
                menu.add(0, 2, 0, "编辑信息")
                menu.add(0, 3, 0, "删除")
                // The listener gets the adapter, the row position, the anchor view and the
                // activity, which is enough to act on the chosen item after the popup closes.
                popupMenu.setOnMenuItemClickListener(AppMenuItemClickListener(adapter, position, view1, context))
                popupMenu.show()
            }

            3 -> {
                val context = target as AppInterfaceManager
                val adapter = extra as MultiTypeListAdapter
                val position = view1.tag as Int
                val items = context.interfaces
                // The url is read now, at click time, and handed to the delete listener. Deletion
                // then goes by the url captured at click time together with the position.
                val url = (items[position] as BookCacheRecord).url
                val alert = Md3AlertDialog(context)
                alert.applyTitle("删除接口")
                alert.applyMessage("是否确定删除接口<${(items[position] as BookCacheRecord).title}>?")
                // -1 and -2 are `DialogInterface.BUTTON_POSITIVE` and `BUTTON_NEGATIVE`. The final
                // 0 passed to `HostDeleteListener` is what separates this screen from the sync
                // screen, which passes 1.
                alert.applyButton(-1, "删除", HostDeleteListener(adapter, position, context, url, 0))
                alert.applyButton(-2, "取消", DialogClickListener(4))
                alert.show()
            }

            4 -> {
                val context = target as BookDownloadActivity
                val adapter = extra as MultiTypeListAdapter
                val position = view1.tag as Int
                // The task is looked up by the row's guid. When no task exists, `handled` stays
                // false and the download is started. For example, a state with ordinal 2 is
                // started again, while ordinal 0 sends a pause.
                val bookTask = ServiceActions.findTask((context.bookList[position] as DownloadStatus).guid)
                var handled = false
                if (bookTask != null) {
                    // Tasks in states 0, 1 and 5 get paused, any other state is started again
                    val ordinal = bookTask.state.ordinal
                    if (ordinal != 0 && ordinal != 1 && ordinal != 5) {
                        ServiceActions.startDownload(context, (context.bookList[position] as DownloadStatus).guid)
                    } else {
                        val itemGuid = (context.bookList[position] as DownloadStatus).guid
                        // Pausing goes through the download service: the intent carries the action
                        // "pause" and the guid under the key "guid".
                        val intent = Intent(context, BookDownloadService::class.java)
                        intent.action = "pause"
                        intent.putExtra("guid", itemGuid)
                        context.startService(intent)
                    }
                    handled = true
                }
                if (!handled) {
                    ServiceActions.startDownload(context, (context.bookList[position] as DownloadStatus).guid)
                }
            }

            5 -> {
                val activity = target as InterfaceSyncActivity
                val adapter = extra as MultiTypeListAdapter
                val position = view1.tag as Int
                val url = (activity.items[position] as BookCacheRecord).url
                val alert = Md3AlertDialog(activity)
                alert.applyTitle("删除接口")
                alert.applyMessage("是否确定删除接口<${(activity.items[position] as BookCacheRecord).title}>?")
                // Same confirm flow as kind 3, but on the sync activity's list and with mode 1 for
                // `HostDeleteListener`.
                alert.applyButton(-1, "删除", HostDeleteListener(adapter, position, activity, url, 1))
                alert.applyButton(-2, "取消", DialogClickListener(7))
                alert.show()
            }

            6 -> {
                val context = target as ThemeActivity
                val adapter = extra as MultiTypeListAdapter
                val position = view1.tag as Int
                val popupMenu = PopupMenu(context, view1)
                val menu = popupMenu.menu
                // Positions 0 to 4 get day-theme entries and position 5 onward gets night-theme
                // entries, with menu ids 0 to 3. For example, position 3 with `dayDefaultTheme` 3
                // gets id 0, and position 7 that is not the night default gets id 3.
                if (position < 5) {
                    if (AppContextHolder.getConfig().dayDefaultTheme == position) {
                        menu.add(0, 0, 0, "清除默认")
                    } else {
                        menu.add(0, 1, 0, "设为白天默认")
                    }
                } else {
                    if (AppContextHolder.getConfig().nightDefaultTheme == position) {
                        menu.add(0, 2, 0, "清除默认")
                    } else {
                        menu.add(0, 3, 0, "设为夜间默认")
                    }
                }
                popupMenu.show()
                // The listener is set after `show()`, which still works because it is only read
                // when an item is chosen. `PopupMenuClickHandler` gets the adapter, the position
                // and mode 1.
                popupMenu.setOnMenuItemClickListener(PopupMenuClickHandler(adapter, position, 1))
            }

            7 -> {
                val adapter = target as CommentAdapter
                val imageUrl = extra as String
                val recyclerView = adapter.host
                // Shows the comment image full screen in a plain dialog built on the recycler
                // view's context.
                val dialog = Dialog(recyclerView.context)
                val imageView = ImageView(recyclerView.context).apply {
                    scaleType = ImageView.ScaleType.CENTER
                    adjustViewBounds = true
                    AppDataUtils.loadImage(context, imageUrl, this)
                }
                // A freshly built `ImageView` has no layout params, so this normally takes the
                // null branch and uses match-parent for both sides (-1, -1). Existing params would
                // get match-parent width and wrap-content height (-2).
                var params = imageView.layoutParams as FrameLayout.LayoutParams?
                if (params != null) {
                    params.width = -1
                    params.height = -2
                } else {
                    params = FrameLayout.LayoutParams(-1, -1)
                }
                // 15 dp is converted to pixels for the current density and used on all four sides.
                val padding = AppUtils.dpToPx(recyclerView.context, 15)
                imageView.setPadding(padding, padding, padding, padding)
                imageView.layoutParams = params
                dialog.setContentView(imageView)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // The transparent background plus a match-parent window size make the image appear
                // over the screen without the default dialog frame.
                dialog.window?.setLayout(-1, -1)
                dialog.show()
                // Tapping the image closes the dialog. The listener is attached after `show()`,
                // which works because taps arrive only later.
                imageView.setOnClickListener(DialogDismissClickListener(dialog, 1))
            }

            8 -> {
                val imageView = target as ImageView
                val context = extra as Context
                val drawable = imageView.drawable
                // Only a bitmap-backed drawable can be saved. With any other drawable, nothing is
                // written and no toast appears.
                if (drawable is BitmapDrawable) {
                    val bitmap = drawable.bitmap
                    val resolver = AppContextHolder.getContext().contentResolver
                    // The current time in milliseconds makes each saved name distinct, for example
                    // `fun_comment_image_1700000000000.jpg`.
                    val fileName = "fun_comment_image_${System.currentTimeMillis()}.jpg"
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    }
                    val insertedUri =
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // Writing happens only if the insert returns a uri and a stream opens. `use`
                    // closes the stream, and the JPEG is written at quality 100. The toast is
                    // shown whenever the drawable was a bitmap.
                    insertedUri?.let { uri ->
                        val stream: OutputStream? = resolver.openOutputStream(uri)
                        stream?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    }
                    ToastUtils.show(context, "图片已保存到相册")
                }
            }

            9 -> {
                val adapter = target as SearchResultAdapter
                val holder = extra as SearchResultViewHolder
                val position = view1.tag as Int
                // Passes the books of the tapped search entry and its holder to the adapter's
                // listener, if one is set. The entry is read from the differ's current list, so
                // the position must index that list.
                adapter.listener?.invoke((adapter.differ.currentList[position] as JuHeBookInfo).books, holder)
            }

            10 -> {
                val activity = target as BookSourceManagerActivity
                val holder = extra as SourceViewHolder
                val position = view1.tag as Int
                // In edit mode a tap only toggles the checkbox and the selection. The set is changed
                // in place and then set again, so observers hear of it.
                if (activity.isEditMode) {
                    holder.checkBox.isChecked = !holder.checkBox.isChecked
                    val selectionState = activity.selectionData
                    // `selectionState.value` must not be null here, or `!!` throws. The set holds
                    // row positions. For example, a set of {2} with a tap on row 2 becomes {}, and
                    // a tap on row 4 makes it {2, 4}.
                    if (selectionState.value!!.contains(position)) {
                        selectionState.value!!.remove(position)
                    } else {
                        selectionState.value!!.add(position)
                    }
                    selectionState.value = selectionState.value
                } else {
                    // Outside edit mode, a tap opens `SearchActivity` with the row's `author`
                    // field under the key "source".
                    val intent = Intent(activity, SearchActivity::class.java)
                    intent.putExtra("source", (activity.sourceList[position] as BookApi).author)
                    activity.startActivity(intent)
                }
            }

            11 -> {
                val holder = target as SourceItemHolder
                val activity = extra as LocalSourceImportActivity
                val position = view1.tag as Int
                // Always toggles, with no edit-mode check. `remove` and `add` use `?.`, but the
                // `!!` in the `contains` check already throws on a null set. Setting the value
                // again notifies observers, as in kind 10.
                holder.checkBox.isChecked = !holder.checkBox.isChecked
                val selectionState = activity.selectionState
                if (selectionState.value!!.contains(position)) {
                    selectionState.value?.remove(position)
                } else {
                    selectionState.value?.add(position)
                }
                selectionState.value = selectionState.value
            }

            12 -> {
                // The cast is unchecked, so a wrong function type fails only when it is invoked.
                // The callback receives `extra`, not the clicked view.
                val callback = target as (View) -> Unit
                val button = extra as View
                callback.invoke(button)
            }

            13 -> {
                val moreView = target as FilterMoreView
                val adapter = extra as MultiTypeListAdapter
                val position = view1.tag as Int
                // The new index is stored before the notifications so that both rebinds read it.
                // The old and new rows are refreshed only when the previous index lies in [0,
                // filters.size). For example, a previous index of -1 refreshes nothing.
                val previous = moreView.selectedIndex
                moreView.selectedIndex = position
                if (previous >= 0 && previous < moreView.filters.size) {
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(position)
                }
                Log.e("FRead", "选择:$position")
                // The tab listener receives the new position whether or not any row was refreshed.
                moreView.tabClickListener?.invoke(Integer.valueOf(position))
            }

            14 -> {
                val shelfView = target as BookShelfView
                val holder = extra as BookShelfViewHolder
                val position = view1.tag as Int
                // Forwards the holder and tag position to the shelf's item listener. Nothing
                // happens if no listener is set.
                shelfView.onItemListener?.onItemClicked(holder, position)
            }

            /* R8-merged library kinds 15 and else (Material Snackbar action click, a sora-editor holder), kept as decompiled, not compiled: nothing builds these kinds and they call private library members.
            15 -> {
                Snackbar.a(target as Snackbar, extra as View.OnClickListener, view1)
            }

            else -> {
                val holder = target as CodeEditorHolder
                val editor = extra as CodeEditor
            }
            */
        }
    }
}
