/*
 * Opens the debug screens from DebugMainActivity's buttons, with each listener bound at
 * construction to one fixed action code. Codes 0 to 4 open the detail, catalog, rank, chapter and
 * account screens, taking a book id from the clicked view's tag where one is needed. Any other
 * code treats the tag as a login address and picks the web login or the debug login screen. The
 * tag must hold the value that the action code expects.
 */
package app.debug

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.toast.ToastUtils
import app.util.CommonUtils
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.SourceLoginWebActivity
import com.qualeren.telvino.five.ui.source.debug.DebugAccountActivity
import com.qualeren.telvino.five.ui.source.debug.DebugCatlogActivity
import com.qualeren.telvino.five.ui.source.debug.DebugChapterActivity
import com.qualeren.telvino.five.ui.source.debug.DebugDetailActivity
import com.qualeren.telvino.five.ui.source.debug.DebugLoginActivity
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity
import com.qualeren.telvino.five.ui.source.debug.DebugRankActivity
import com.qualeren.telvino.five.ui.source.debug.pages.detail.PrintDetailInfo
import com.google.gson.Gson
import java.io.File
import java.util.Locale

class DebugMenuClickListener2(
    private val activity: DebugMainActivity,
    private val action: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        val activity = activity
        // Only action decides the branch; the clicked view supplies data through its tag and
        // nothing else.
        when (action) {
            0 -> {
                // If detail.json exists in the debug folder, the detail screen gets the book id,
                // name and author from it, plus the cover under "cover". Otherwise only the tag
                // goes in, under "bookId". For example, with no file and a tag of "42", the screen
                // gets bookId=42.
                val f = File("${TelviNo.debugDir}detail.json")
                val intent: Intent
                val value: String
                val cover: String?
                if (f.exists()) {
                    val printDetailInfo =
                        Gson().fromJson(CommonUtils.readFileText(f), PrintDetailInfo::class.java)
                    intent = Intent(activity, DebugDetailActivity::class.java)
                        .putExtra("bookId", printDetailInfo.bookId)
                        .putExtra("bookName", printDetailInfo.name)
                        .putExtra("bookAuthor", printDetailInfo.author)
                    value = "cover"
                    cover = printDetailInfo.cover
                } else {
                    intent = Intent(activity, DebugDetailActivity::class.java)
                    value = "bookId"
                    // Casting with as String throws if the tag is null or not a String.
                    cover = v.tag as String
                }
                // A single putExtra call covers both branches, because value and cover hold the
                // key and value chosen above.
                activity.startActivity(intent.putExtra(value, cover))
            }
            1 -> {
                val activity2 = activity
                activity2.startActivity(
                    Intent(activity2, DebugCatlogActivity::class.java)
                        .putExtra("bookId", v.tag as String)
                )
            }
            2 -> {
                val activity2 = activity
                activity2.startActivity(Intent(activity2, DebugRankActivity::class.java))
            }
            3 -> {
                val activity2 = activity
                activity2.startActivity(
                    Intent(activity2, DebugChapterActivity::class.java)
                        .putExtra("bookId", v.tag as String)
                        .putExtra("chapter", activity.findViewById<TextView>(R.id.contentText).text.toString())
                )
            }
            4 -> {
                val activity2 = activity
                activity2.startActivity(Intent(activity2, DebugAccountActivity::class.java))
            }
            else -> {
                val activity = activity
                // The nullable cast lets a missing tag reach the blank check instead of throwing.
                val url = v.tag as String?
                when {
                    // A null, empty or whitespace-only tag, such as "  ", shows a toast and opens
                    // no screen.
                    url.isNullOrEmpty() || url.isBlank() -> {
                        ToastUtils.show(activity, "不支持登录的源")
                    }
                    else -> {
                        val lowercase = url.lowercase(Locale.ROOT)
                        val intent = if (lowercase.startsWith("http") ||
                            lowercase.startsWith("https")
                        ) {
                            Intent(activity, SourceLoginWebActivity::class.java).apply {
                                putExtra("url", activity.account)
                                putStringArrayListExtra("cookies", activity.chapters)
                            }
                        } else {
                            Intent(activity, DebugLoginActivity::class.java)
                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
