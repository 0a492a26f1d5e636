package widget

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.display.AppUtils
import app.read.menu.FontLayout
import app.read.menu.ThemeSelectorPanel
import app.theme.ReadTheme
import app.util.CommonUtils
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.config.ReadConfig

/**
 * The read menu's own widgets (MenuVisibilityLambda): the status bar height of the top bar's spacer
 * and ReadMenu2's fun layout.
 */
object Widgets {

    private val TAB_TITLES = listOf("页边距", "标题边距", "信息栏", "排版", "主题")

    /** The status bar height in pixels. */
    @JvmStatic
    fun statusBarHeight(context: Context): Int = AppUtils.getStatusBarHeight(context).toInt()

    /**
     * ReadMenu2's fun layout (shown while mIsShowFunLayout): tabCount tabs, opened at tab mode (0 from
     * the settings item "内容边距", 4 from the theme panel's "更多"). Tabs: page margins, chapter title
     * margins, info bar height, the interface panel (FontLayout) and the theme list. A slider sends its
     * value at once to ReadMenuObserver under the setting's event, as the app/coroutine setters do.
     */
    @JvmStatic
    @Composable
    fun tabLayout(theme: MutableState<*>, mode: Int, tabCount: Int = 4) {
        val colors = theme.value as ReadTheme
        val context = LocalContext.current
        val config = TelviNo.readConfig
        var selected by remember(mode) { mutableIntStateOf(mode) }
        Column(Modifier.fillMaxWidth().background(colors.background)) {
            TabRow(selectedTabIndex = selected, containerColor = colors.background, contentColor = colors.mainTextColor) {
                for (i in 0 until tabCount) {
                    Tab(selected = selected == i, onClick = { selected = i },
                        text = { Text(TAB_TITLES.getOrElse(i) { "" }, fontSize = 14.sp) })
                }
            }
            when (selected) {
                0 -> SliderPage(colors) {
                    SettingSlider("上边距", config.typeSettingMarginsSpaceTop, ReadConfig.TypeSettingMarginsSpaceTopMax, colors, "READ_FUCKER_UP_SPACE_TOP")
                    SettingSlider("下边距", config.typeSettingMarginsSpaceBottom, ReadConfig.TypeSettingMarginsSpaceBottomMax, colors, "READ_FUCKER_UP_SPACE_BOTTOM")
                    SettingSlider("左右边距", config.typeSettingMarginsSpaceLR, ReadConfig.TypeSettingMarginsSpaceLRMax, colors, "READ_FUCKER_UP_SPACE_LR")
                }
                1 -> SliderPage(colors) {
                    SettingSlider("标题上边距", config.typeSettingChapterMarginsSpaceTop, ReadConfig.TypeSettingChapterMarginsSpaceTopMax, colors, "READ_FUCKER_CHAPTER_SPACE_TOP")
                    SettingSlider("标题下边距", config.typeSettingChapterMarginsSpaceBottom, ReadConfig.TypeSettingChapterMarginsSpaceBottomMax, colors, "READ_FUCKER_CHAPTER_SPACE_BOTTOM")
                }
                2 -> SliderPage(colors) {
                    SettingSlider("信息栏高度", config.typeSettingInfBarMarginsHeight, ReadConfig.TypeSettingInfoBarMarginsHeightMax, colors, "READ_FUCKER_INFBAR_SPACE_HEIGHT")
                }
                3 -> FontLayout(context, theme)
                else -> ThemeSelectorPanel(context, theme)
            }
        }
    }

    @Composable
    private fun SliderPage(colors: ReadTheme, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth().background(colors.background).padding(horizontal = 16.dp, vertical = 8.dp)) {
            content()
        }
    }

    @Composable
    private fun SettingSlider(label: String, start: Float, range: ClosedFloatingPointRange<Float>, colors: ReadTheme, event: String) {
        var value by remember { mutableFloatStateOf(start) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(80.dp))
            Slider(value = value, onValueChange = {
                value = it
                CommonUtils.obtainNamedLock(event).update(it)
            }, valueRange = range, modifier = Modifier.weight(1f))
            Text(value.toInt().toString(), color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(40.dp).padding(start = 8.dp))
        }
    }
}
