/*
 * Runs the action that the constructor's kind selects when a dialog button is pressed, casting
 * owner to the type that action needs. The actions copy crash details to the clipboard, open this
 * app's system settings page, install an update, delete the selected TTS entries, save a cache
 * count typed into an EditText, or delete the selected book sources. ClickHandler's kind 0 builds
 * the kind 0 instance as the neutral copy button of its error-details dialog. Each branch reads
 * and changes only its owner's fields and the app's shared config or database.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.EditText
import android.widget.Toast
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.config.ReadConfig
import com.qualeren.telvino.five.ui.AppUpdateActivity
import com.qualeren.telvino.five.ui.InterfaceTtsActivity
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import app.core.AppContextHolder
import app.config2.FunDatabaseHelper
import app.image.AppDataUtils
import kotlin.jvm.internal.Ref
import app.adapter.ShelfFragment
import app.book.BookApi
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import app.util.CrashReportUtils

/**
 * kind selects the action for owner. Kinds 1 to 4 have their own branches; every other kind
 * expects a BookSourceManagerActivity.
 */
class DialogClickHandler(
    val owner: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    /**
     * No branch reads id, so every button that gets this listener runs the same action, and only
     * kind 1 dismisses the dialog itself.
     */
    override fun onClick(dialog: DialogInterface, id: Int) {
        when (kind) {
            0 -> {
                val `this` = owner as DefaultErrorActivity
                /* R8 leftover read of a static field that DefaultErrorActivity does not declare (class-init order only), kept as decompiled, not compiled.
                val errorActivityFlag = DefaultErrorActivity.M
                */
                val errorInformation =
                    CrashReportUtils.errorDetails(`this`, `this`.getIntent())
                // When the clipboard service is not available, the copy and the toast are both
                // skipped without any message.
                val clipboardManager = `this`
                    .getSystemService(
                        "clipboard"
                    ) as ClipboardManager?
                if (clipboardManager != null) {
                    // The clip gets a label from a string resource, and its text is the same error
                    // details that the dialog displays.
                    val CONTEXT: ClipData = ClipData.newPlainText(
                        `this`.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label),
                        errorInformation
                    )
                    clipboardManager.setPrimaryClip(CONTEXT)
                    Toast.makeText(
                        `this`,
                        R.string.customactivityoncrash_error_activity_error_details_copied,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                val `this` = owner as ShelfFragment
                dialog.dismiss()
                val intent = Intent()
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package:" URI opens the settings details page for this app's own package
                // name.
                intent.setData(
                    Uri.parse(
                        "package:" + `this`.requireActivity().getPackageName()
                    )
                )
                `this`.startActivity(intent)
            }

            2 -> {
                val `this` = owner as AppUpdateActivity
                /* R8 leftover read of a static field that AppUpdateActivity does not declare (class-init order only), kept as decompiled, not compiled.
                val defaultMode = AppUpdateActivity.defaultMode
                */
                `this`.installApk()
            }

            3 -> {
                val `this` = owner as InterfaceTtsActivity
                val ttsMode = InterfaceTtsActivity.DEFAULT_TTS_MODE
                val selectedIds = `this`.selectedIds
                // When the selection is null, nothing is removed and the selection is not cleared.
                val longWrapper = selectedIds.value as java.util.HashSet<Int>?
                if (longWrapper != null) {
                    // Highest index first, so the remaining indices stay valid while removing.
                    val descList = longWrapper.toList().sorted().reversed()
                    for (element in descList) {
                        val index = (element as Number).toInt()
                        // Each step tells the adapter before removing from the list. It then
                        // deletes the database row whose url matches, with single quotes doubled
                        // for the SQL literal: a'b becomes 'a''b'.
                        `this`.getAdapter().notifyItemRemoved(index)
                        val remove = `this`.mTtsApiList.removeAt(index)
                        val url = remove.url
                        val factory = FunDatabaseHelper.instance
                        AppContextHolder.getDatabase(`this`, false)
                            .deleteRows("text2audioTable", "url='" + url.replace("'", "''") + "'")
                    }
                    InterfaceTtsActivity.clearSelection(selectedIds)
                    // After all removals, the remaining rows are rebound so their positions match
                    // the shortened list.
                    `this`.getAdapter().notifyItemRangeChanged(0, `this`.mTtsApiList.size)
                }
            }

            4 -> {
                val `this` = owner as Ref.ObjectRef<*>
                val editText = `this`.element as EditText?
                if (editText != null) {
                    // Empty text sets the cache count to 0. Text that does not parse as an Int,
                    // such as "abc" or "99999999999", makes toInt throw, and the count falls back
                    // to 5. "-3" parses and is stored as -3.
                    if (editText.getText().length == 0) {
                        TelviNo.readConfig.cacheCount = 0
                    } else {
                        val readConfig: ReadConfig = TelviNo.readConfig
                        var i: Int
                        try {
                            i = editText.getText().toString().toInt()
                        } catch (e: Exception) {
                            i = 5
                        }
                        readConfig.cacheCount = i
                    }
                    // Both paths save the config, but a null EditText skips both the change and
                    // the save.
                    TelviNo.readConfig.save()
                }
            }

            else -> {
                val `this` = owner as BookSourceManagerActivity
                val defaultMode = BookSourceManagerActivity.DEFAULT_MODE
                val sources = ArrayList<BookApi>()
                val selectedIds = `this`.selectionData
                val list1 = `this`.sourceList
                // The !! throws when the selection value is null. Sources are collected in
                // descending index order while the list still holds them at their original
                // positions.
                val descList = (selectedIds.value!! as Iterable<Int>).sorted().reversed()
                for (item in descList) {
                    sources.add(list1.get(item as Int) as BookApi)
                }
                // The sources are deleted in storage before any row leaves the list, so every
                // index still points to the source it named.
                AppDataUtils.deleteBookSources(`this`, sources)
                // Highest index first, so the remaining indices stay valid while removing.
                for (idx in (selectedIds.value!! as Iterable<Int>).sorted().reversed()) {
                    list1.removeAt(idx as Int)
                    `this`.adapter.notifyItemRemoved(idx)
                    // Rows from idx onward are rebound, because each of them has moved up by one
                    // position.
                    `this`.adapter.notifyItemRangeChanged(idx, list1.size)
                    (selectedIds.value as ArrayList<Int>).remove(idx)
                    // Assigning the value to itself runs its setter again after each index is
                    // dropped from the selection.
                    selectedIds.value = selectedIds.value
                }
            }
        }
    }
}
