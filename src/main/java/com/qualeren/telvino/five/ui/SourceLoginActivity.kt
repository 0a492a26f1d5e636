/*
 * Shows a login form for the source named by the "host" intent extra. DispatchLambda builds the
 * form in the background into the layout container. Clickable views in the form carry their data
 * as tags. Tapping an ImageView reloads the image from the address in its tag. A button carries a
 * ButtonInfo whose binds list the tags of the EditTexts it reads. With no binds the button's
 * action runs through DialogActionTask. Otherwise the bound fields are checked, their values are
 * packed into a JSON-like string and sent through FetchTask. While countDownTimer is non-null, the
 * submit button is locked.
 */
package com.qualeren.telvino.five.ui

import com.qualeren.telvino.five.ui.EditInfo as TEditInfo
import com.qualeren.telvino.five.ui.ButtonInfo as TButtonInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.book.JsRuleEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualeren.telvino.five.R
import app.toast.ToastUtils
import app.dialog.Md3AlertDialog
import app.task.BackgroundTask
import java.util.regex.Pattern

/**
 * Login screen of a source
 */
class SourceLoginActivity : BaseActivity(), View.OnClickListener {
    @JvmField var binding: JsRuleEngine? = null
    lateinit var layout: LinearLayout
    /**
     * While this is non-null, taps on submitButton are refused with a wait message.
     */
    var countDownTimer: CountDownTimer? = null
    var submitButton: Button? = null
    /**
     * Holds the "host" intent extra; it is set only when that extra is non-blank.
     */
    @JvmField var host = ""
    var list: ArrayList<Any> = ArrayList()
    val type: String = "login"
    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_source_login)
        val urlString = intent.getStringExtra("host")
        // Without a usable host the form is never built and only an error dialog appears.
        if (urlString.isNullOrEmpty() || urlString.isBlank()) {
            val dialog = Md3AlertDialog(this)
            dialog.applyTitle("错误参数")
            dialog.applyMessage("错误的参数, 无法处理")
            dialog.show()
        } else {
            host = urlString
            val idLinearLayout = this.findViewById<LinearLayout>(R.id.layout)
            layout = idLinearLayout
            // Fills layout with the form's views away from the main thread.
            BackgroundTask(DispatchLambda(this, 0)).start()
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v is ImageView) {
            val obj = v.tag as String?
            if (obj.isNullOrEmpty() || obj.isBlank()) {
                ToastUtils.show(this, "图像地址为空, 无法访问图片")
                return
            } else {
                // Memory and disk caches are skipped, so each tap downloads the image again rather
                // than showing a stored copy.
                Glide.with(this)
                    .load(obj.trim().toString())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(v)
                return
            }
        }

        if (submitButton == v) {
            val delayTime = countDownTimer;
            if (delayTime != null) {
                ToastUtils.show(this, "请稍等倒计时完毕后继续操作");
                return;
            }
        }

        val buttonInfo = v.getTag(R.id.id_login_view_data) as TButtonInfo
        val action = buttonInfo.action
        if (action == null || action.isNullOrEmpty()) {
            ToastUtils.show(this, "错误, 此按钮为绑定任何方法")
            return
        }

        val buttonBinds = buttonInfo.binds
        // A button with no bound inputs runs its action directly through DialogActionTask, with no
        // payload.
        if (buttonBinds.size == 0) {
            Log.e("FRead", "not bind anying input")
            val dialog = DialogActionTask(this, buttonInfo, 1)
            BackgroundTask(dialog).start()
            return
        }

        val valueList: MutableList<String> = ArrayList()
        val editList: MutableList<TEditInfo> = ArrayList()
        for (s in buttonBinds) {
            // Each bind is the tag of an EditText inside layout, and that EditText's EditInfo
            // gives its name, type and id.
            val editText = layout.findViewWithTag<EditText>(s);
            val editInfo = editText.getTag(R.id.id_login_view_data) as TEditInfo
            editList.add(editInfo)
            val value = editText.getText().toString()
            val editable = editText.getText()
            // The first empty field stops the whole submission, so no request is sent with partial
            // input.
            if (editable.isEmpty()) {
                ToastUtils.show(this, "请输入有效 " + editInfo.editName)
                return
            }

            if (editInfo.editType == "phone" || editInfo.editType == "email") {
                if (editInfo.editType == "phone") {
                    // Accepts 11 digits starting with one of the listed three-digit prefixes; for
                    // example, "13812345678" matches "138" followed by eight digits.
                    var pattern = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$")
                    if (!pattern.matcher(value).matches()) {
                        ToastUtils.show(this, "不合法的手机号码")
                        return
                    }
                } else {
                    var pattern = Pattern.compile("^(?=(?:[^@]*?\\w(?=\\w)){2})\\w+(?:[-.][A-Za-z0-9]\\w*)*@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$")
                    if (!pattern.matcher(value).matches()) {
                        ToastUtils.show(this, "不合法的email地址")
                        return
                    }
                }
            }

            // editList and valueList are filled in the same loop, so index i refers to the same
            // field in both lists.
            valueList.add(editText.getText().toString())
        }

        val sb = StringBuffer()
        // One field is sent as a bare quoted string: the input a"b becomes "a\"b".
        if (valueList.size == 1) {
            // escape backslashes and quotes so the input stays inside the quoted string
            val s = "\"" + valueList.get(0).replace("\\", "\\\\").replace("\"", "\\\"") + "\""
            sb.append(s)
        } else if (valueList.size > 1) {
            // Several fields become an object keyed by editId: ids "u" and "p" with values x and y
            // give {"u": "x", "p": "y"}.
            for (i in editList.indices) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                // Backslashes are escaped before quotes, so the backslashes added for quotes are
                // not doubled.
                val params = "\"" + editList.get(i).editId + "\": \"" + valueList.get(i).replace("\\", "\\\\").replace("\"", "\\\"") + "\""
                sb.append(params)
            }
            sb.insert(0, "{")
            sb.append("}")
        }
        var time = buttonInfo.time;
        if (time == null) {
            // A button with no time gets INITIAL_VALUE, which is 0.
            time = INITIAL_VALUE
        }
        // FetchTask gets the button, the payload, the wait time and the tapped view.
        val dialog = FetchTask(this, buttonInfo, sb, time, v, 0)
        BackgroundTask(dialog).start()
    }
}
