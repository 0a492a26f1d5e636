/*
 * Builds the settings screen by inflating the layout, then in onViewCreated wiring each row to a
 * MenuClickListener with its own kind number. It also sets the debug-service switch and the
 * version text, and shows the combined size of the cache and transfer directories. onResume
 * repeats the size calculation so the figure is current each time the screen returns to the front.
 * onTextViewClick is a separate handler that opens a URI stored in a view's tag.
 */
package app.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.image.AppDataUtils
import app.listener.ClickHandler
import com.qualeren.telvino.five.BuildConfig
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.services.CodeDebugService
import kotlin.jvm.internal.Ref

class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_setting, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The shown size is the sum of both directories, formatted by AppDataUtils; recomputing it
        // here picks up changes made while the screen was in the background.
        var size = AppDataUtils.getFileSize(TelviNo.cacheDir, false)
        size += AppDataUtils.getFileSize(TelviNo.transferDir, false)
        (requireView().findViewById<View>(R.id.cacheSizeText) as TextView).text = AppDataUtils.formatFileSize(size)
    }

    /**
     * Does nothing unless the view's tag is a String. That string is parsed as a URI and opened
     * with ACTION_VIEW, and if the activity fails to start, the exception is printed rather than
     * thrown.
     */
    fun onTextViewClick(view: View) {
        if (view.tag == null) return
        if (view.tag !is String) return
        val uri = Uri.parse(view.tag as String)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val httpServiceSwitch = requireView().findViewById<Switch>(R.id.httpServiceSwitch)
        // The switch only reflects runState == 1 when the view is created. Tapping the row starts
        // or stops the debug service and sets the switch to match (ClickHandler kind 2).
        httpServiceSwitch.isChecked = (CodeDebugService.runState == 1)//检查服务是否开启
        // ClickHandler takes the switch wrapped in a Ref.ObjectRef holder rather than the switch
        // itself.
        val switchRef = Ref.ObjectRef<Switch>()
        switchRef.element = httpServiceSwitch
        requireView().findViewById<LinearLayoutCompat>(R.id.btnHttpService).setOnClickListener(ClickHandler(switchRef, 2))
        requireView().findViewById<TextView>(R.id.fuckMeBtn).setOnClickListener(MenuClickListener(this, 1))
        // A non-zero (or missing) beta number is appended to the version text
        val bate: Int? = BuildConfig.bate
        (requireView().findViewById<View>(R.id.verText) as TextView).text = String.format("%d·%d·%d%s", BuildConfig.mainVer,
                BuildConfig.secVer, BuildConfig.staVer,
                if (bate != 0) " (bate $bate)" else "")
        // These rows use kinds 2 to 9, the button above uses 1 and the clear-cache row below uses
        // 0; the listener chooses its action from that number.
        requireView().findViewById<View>(R.id.btnSourceManager).setOnClickListener(MenuClickListener(this, 2))
        requireView().findViewById<View>(R.id.btnPermission).setOnClickListener(MenuClickListener(this, 3))
        requireView().findViewById<View>(R.id.btnPersonalization).setOnClickListener(MenuClickListener(this, 4))
        requireView().findViewById<View>(R.id.btnDownloader).setOnClickListener(MenuClickListener(this, 5))
        requireView().findViewById<View>(R.id.btnOSPL).setOnClickListener(MenuClickListener(this, 6))
        requireView().findViewById<View>(R.id.btnUpdate).setOnClickListener(MenuClickListener(this, 7))
        requireView().findViewById<View>(R.id.btnBackupsManager).setOnClickListener(MenuClickListener(this, 8))
        requireView().findViewById<View>(R.id.btnInterfaceManager).setOnClickListener(MenuClickListener(this, 9))

        // This is the same size calculation as in onResume, so the text is already filled on first
        // display.
        var size = AppDataUtils.getFileSize(TelviNo.cacheDir, false)
        size += AppDataUtils.getFileSize(TelviNo.transferDir, false)
        (requireView().findViewById<View>(R.id.cacheSizeText) as TextView).text = AppDataUtils.formatFileSize(size)
        requireView().findViewById<View>(R.id.btnClearCache).setOnClickListener(MenuClickListener(this, 0))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
