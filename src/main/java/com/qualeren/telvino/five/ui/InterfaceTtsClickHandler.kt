/*
 * Turns a click into one of several actions on the TTS interface list screen, chosen by the mode
 * given at construction. Mode 1 asks to confirm deleting the selected interfaces, mode 0 opens a
 * bottom sheet for creating or importing an interface, and mode 3 toggles select-all. Mode 2 and
 * any other mode show a wait dialog and then run work on an IO coroutine. That work is either the
 * export task or speech generation for the row whose position is in the view's tag. The running
 * Job is stored on activity.dataSource.
 */
package com.qualeren.telvino.five.ui

import app.adapter.DialogClickListener
import com.qualeren.telvino.five.ui.TtsCancelListener as WaitDialogCancelListener
import com.qualeren.telvino.five.ui.ExportTtsSourcesTask as BatchInterfaceTask
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.qualeren.telvino.five.R
import app.dialog.BottomDialog
import app.dialog.Md3AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.DialogClickHandler

/**
 * 批量操作按钮
 *
 * @property activity 所属的TTS接口界面
 * @property mode 按钮类型
 */
class InterfaceTtsClickHandler(private val activity: InterfaceTtsActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            1 -> {
                Md3AlertDialog(activity).run {
                    applyTitle("删除接口")
                    // A null selection value counts as 0 selected.
                    applyMessage("是否删除所选 ${(activity.selectedIds.value as Set<*>?)?.size ?: 0} 个接口?")
                    applyButton(DialogInterface.BUTTON_POSITIVE, "删除", DialogClickHandler(activity, 3))
                    applyButton(DialogInterface.BUTTON_NEGATIVE, "取消", DialogClickListener(8))
                    show()
                }
            }

            2 -> {
                // The wait dialog is kept from closing on outside touches, so pressing back is the
                // only way to cancel it. Cancelling it runs the cancel listener with argument 1.
                val waitDialog = AlertDialog.Builder(activity)
                    .setView(R.layout.layout_wait)
                    .also { activity.setFinishOnTouchOutside(false) }
                    .setOnCancelListener(
                        WaitDialogCancelListener(activity, 1)
                    ).show().also { dialog ->
                        dialog.setCanceledOnTouchOutside(false)
                        // The window background is made transparent so that only the layout's own
                        // drawing shows.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                // Assigning the new Job to activity.dataSource replaces any Job that was stored
                // there before.
                activity.dataSource = CoroutineScope(Dispatchers.IO).launch {
                    BatchInterfaceTask(activity, waitDialog).execute()
                }.also {
                    it.start()
                }
            }

            0 -> {
                BottomDialog(activity).run {
                    // inside run, activity is the sheet's own (null until it is shown)
                    val bottomView = LayoutInflater.from(this@InterfaceTtsClickHandler.activity).inflate(
                        R.layout.layout_menu_interface_create,
                        null, false
                    )
                    // Each menu entry gets its own listener, given the sheet, the screen and an
                    // index of 0, 1 or 2 to tell the entries apart.
                    bottomView.findViewById<View>(R.id.import_file)
                        .setOnClickListener((InterfaceCreateMenuClickListener(this, activity, 0)))
                    bottomView.findViewById<View>(R.id.import_http)
                        .setOnClickListener((InterfaceCreateMenuClickListener(this, activity, 1)))
                    bottomView.findViewById<View>(R.id.createNewSource)
                        .setOnClickListener((InterfaceCreateMenuClickListener(this, activity, 2)))
                    windowGravity = -1
                    // The content view has to be set before showDialog so the sheet has something
                    // to display.
                    contentView = bottomView
                    showDialog()
                }
            }

            3 -> {
                // If the selection is not the same size as items, every index of records is added,
                // and indices already in the set make no difference. For example, with 5 items and
                // 3 selected, indices 0 to 4 are added. If the sizes match, the selection is
                // cleared.
                val selectedIds = activity.selectedIds
                // 未全选时选中全部, 否则清空选择
                if ((selectedIds.value as Set<*>).size != activity.items.size) {
                    activity.records.forEachIndexed { index, _ ->
                        InterfaceTtsActivity.addSelectedId(selectedIds, index)
                    }
                } else {
                    InterfaceTtsActivity.clearSelectedIds(selectedIds)
                }
                // All rows are re-highlighted so that each one shows the new selection.
                activity.getInterfaceAdapter().refreshHighlights(activity.records.size)
            }

            else -> {
                // The clicked view must carry an Int position in its tag, or the cast throws.
                val repalyPos = view.tag as Int
                // The text view with id textView5 must exist in layout_wait, or the !! throws.
                // This dialog's cancel listener gets argument 0.
                val waitDialog = AlertDialog.Builder(activity)
                    .setView(R.layout.layout_wait)
                    .also { activity.setFinishOnTouchOutside(false) }
                    .setOnCancelListener(
                        WaitDialogCancelListener(activity, 0)
                    )
                    .show().also { dialog ->
                        dialog.findViewById<TextView>(R.id.textView5)!!
                            .setText("正在生成语音, 请稍等")
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                activity.dataSource = CoroutineScope(Dispatchers.IO).launch {
                    // Every Exception is caught and printed, including the CancellationException
                    // thrown when the Job is cancelled, so neither failure nor cancel reaches the
                    // scope.
                    try {
                        TtsdialogAPI(repalyPos).execute(activity, waitDialog)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.also {
                    it.start()
                }
            }
        }
    }
}
