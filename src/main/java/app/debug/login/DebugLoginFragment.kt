/*
 * Builds a debug login screen and, on each click, checks the related input fields and hands the
 * button's action to a background task. onViewCreated must run first: it binds layout and loadView
 * and starts a DispatchLambda task. onClick handles image views by loading the URL in their tag,
 * and handles every other view through the ButtonInfo stored under R.id.id_login_view_data. The
 * ButtonInfo inputKeys give the tags of the EditTexts to check, and their text is joined into a
 * JSON-style string for FetchTask. While countDownTimer is non-null, clicks on loginButton are
 * refused.
 */
package app.debug.login

import app.dispatch.BookTask as ActionRunnable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.ButtonInfo
import com.qualeren.telvino.five.ui.DispatchLambda
import com.qualeren.telvino.five.ui.EditInfo
import com.qualeren.telvino.five.ui.FetchTask
import com.qualeren.telvino.five.widgets.LoadView
import debug.ui.DebugBaseFragment
import java.util.regex.Pattern
import app.book.JsRuleEngine
import app.task.BackgroundTask
import app.toast.ToastUtils

class DebugLoginFragment : DebugBaseFragment(), View.OnClickListener {

    @JvmField var presenter: JsRuleEngine? = null
    lateinit var layout: LinearLayout
    var loginButton: Button? = null
    var loadView: LoadView? = null

    var countDownTimer: CountDownTimer? = null
    /**
     * Never read or written by this class itself.
     */
    var items: ArrayList<Any> = ArrayList()

    val pageKey = "login"

    override fun onClick(v: View?) {
        if (v == null) return
        if (v is ImageView) {
            val url = v.tag as String?
            if (url.isNullOrEmpty() || url.isBlank()) {
                ToastUtils.show(requireContext(), "图像地址为空, 无法访问图片")
                return
            }
            // Both the memory and disk caches are skipped, so each tap fetches the URL anew
            // instead of showing a cached image.
            Glide.with(requireContext()).load(url.trim())
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(v)
            return
        }
        // A non-null countDownTimer means a countdown is still running, so the login button is
        // blocked until the timer reference is cleared.
        if (v == loginButton && countDownTimer != null) {
            ToastUtils.show(requireContext(), "请稍等倒计时完毕后继续操作")
            return
        }
        // Every clicked view that is not an ImageView must carry a ButtonInfo under this tag id,
        // or the cast throws.
        val buttonInfo = v.getTag(R.id.id_login_view_data) as ButtonInfo
        if (buttonInfo.methodName.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "错误, 此按钮为绑定任何方法")
            return
        }
        // With no inputs bound, the action runs at once without checking any field.
        val inputKeys = buttonInfo.inputKeys
        if (inputKeys.isEmpty()) {
            Log.e("FRead", "not bind anying input")
            BackgroundTask(ActionRunnable(19, this, buttonInfo)).start()
            return
        }
        val inputList = ArrayList<String>()
        val editInfoList = ArrayList<EditInfo>()
        for (inputKey: String in inputKeys) {
            // Each key must match the tag of an EditText inside layout that carries an EditInfo;
            // the first empty field stops the click with a toast.
            val editText = layout.findViewWithTag<EditText>(inputKey)
            val editInfo = editText.getTag(R.id.id_login_view_data) as EditInfo
            // editInfoList is filled in the same order as inputList, and any failed check returns,
            // so index i of both lists refers to the same field.
            editInfoList.add(editInfo)
            val intput = editText.text.toString()
            if (editText.text.isEmpty()) {
                ToastUtils.show(requireContext(), "请输入有效 " + editInfo.label)
                return
            }
            val mType = editInfo.type
            // Only the "phone" and "email" types are checked against a pattern; other types just
            // need to be non-empty.
            if (mType == "phone" || mType == "email") {
                if (mType == "phone") {
                    if (!Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$")
                            .matcher(intput).matches()
                    ) {
                        ToastUtils.show(requireContext(), "不合法的手机号码")
                        return
                    }
                } else if (!Pattern.compile("^(?=(?:[^@]*?\\w(?=\\w)){2})\\w+(?:[-.][A-Za-z0-9]\\w*)*@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*\$")
                        .matcher(intput).matches()
                ) {
                    ToastUtils.show(requireContext(), "不合法的email地址")
                    return
                }
            }
            inputList.add(editText.text.toString())
        }
        // A single input is sent as a quoted string, several as a JSON object keyed by field
        val inputs = StringBuffer()
        // For example, one field "a" gives "a" in quotes, while keys user and pwd with values a
        // and b give {"user": "a", "pwd": "b"}; with no inputs the buffer stays empty.
        if (inputList.size == 1) {
            inputs.append("\"" + jsonEscape(inputList[0]) + '"')
        } else if (inputList.size > 1) {
            for (index in editInfoList.indices) {
                if (inputs.length > 0) {
                    inputs.append(", ")
                }
                inputs.append("\"").append(editInfoList[index].key).append("\": ")
                    .append("\"").append(jsonEscape(inputList[index])).append("\"")
            }
            inputs.insert(0, "{")
            inputs.append("}")
        }
        // A null requestCode is passed on as 0.
        val requestCode = buttonInfo.requestCode ?: 0
        BackgroundTask(
            FetchTask(this, buttonInfo, inputs, requestCode, v, 2)
        ).start()
    }

    override fun onCreateView(
        inflater1: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater1.inflate(R.layout.fragment_debug_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadView = view.findViewById(R.id.loadView)
        layout = view.findViewById(R.id.layout)
        BackgroundTask(DispatchLambda(this, 9)).start()
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again; a"b becomes a\"b.
     */
    private fun jsonEscape(s: String): String =
        s.replace("\\", "\\\\").replace("\"", "\\\"")
}
