/*
 * Runs one fixed action per kind on click: kind 0 does nothing, kind 1 shows a toast, kind 3 posts
 * 0 to the lock named runCode, and any kind outside 0 to 3 posts 0 to saveCode.
 */
package app.adapter

import android.view.View
import app.toast.ToastUtils
import app.util.CommonUtils

class OptionClickListener(val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
            }
            1 -> {
                ToastUtils.show(view.context, "默认自动同步账号")
            }
            2 -> {
                view.tag as Int
            }
            3 -> {
                CommonUtils.obtainNamedLock("runCode").post(0)
            }
            else -> {
                CommonUtils.obtainNamedLock("saveCode").post(0)
            }
        }
    }
}
