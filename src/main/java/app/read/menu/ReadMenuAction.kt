/*
 * Runs one read-menu command chosen by kind. Kind 0 finishes the hosting activity. Kind 1 hides
 * all five menu panels and reapplies the configured bar-hiding flags. Kind 2 opens the chapter id
 * in an external viewer when it is a web address, and any other kind toggles the comment panel.
 */
package app.read.menu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.view.m_2
import app.util.CommonUtils
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2

class ReadMenuAction(
    private val menu: ReadMenu2,
    private val kind: Int
) : () -> Unit {

    override fun invoke(): Unit = performAction()

    private fun performAction(): Unit {
        when (kind) {
            // The menu's context is assumed to be an Activity; any other context throws
            // ClassCastException here and in kind 1.
            0 -> {
                (menu.context as Activity).finish()
            }
            1 -> {
                menu.mIsShowBottomBar.value = false
                menu.mIsShowTopBar.value = false
                menu.mIsShowChapterList.value = false
                menu.mIsShowFontInterface.value = false
                menu.mIsShowSettings.value = false
                // Immersive-sticky system UI flags that hide the navigation bar
                if (TelviNo.readConfig.hideNavigationBar) {
                    m_2.u0(menu.context as Activity, 4866)
                }
                // Immersive-sticky system UI flags that hide the status bar
                if (TelviNo.readConfig.hideStatusBar) {
                    m_2.u0(menu.context as Activity, 5380)
                }
                // Runs last, after the panels are hidden and the flags are applied, and posts 0 to
                // the lock named BOOK_SOURCE_SWITCH.
                CommonUtils.obtainNamedLock("BOOK_SOURCE_SWITCH").post(0)
            }
            2 -> {
                // Only absolute http or https ids are launched; any other id is ignored without
                // feedback.
                if (menu.chapterId.startsWith("https://") || menu.chapterId.startsWith("http://")) {
                    menu.context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(menu.chapterId)
                        )
                    )
                }
            }
            else -> {
                // Flips the current value, so a second call restores the panel's earlier state.
                menu.mIsShowComment.value = !menu.mIsShowComment.value
            }
        }
    }
}
