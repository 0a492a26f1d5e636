/*
 * Compose UI for the reader menu's settings: tabLayout draws a tab row and, under it, the slider
 * page or theme panel of the selected tab. Each slider keeps its own float state, seeded from the
 * read config, and reports every change to a setter object with a flag for whether the drag has
 * ended. The theme panel reads the current ReadTheme out of the shared MutableState, which its
 * click handlers are also given. statusBarHeight truncates the float height to whole pixels.
 */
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
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.pointer.pointerInput
import app.comment2.ChapterItemsContent
import app.comment2.ContentLambdaHolder
import app.comment2.showPageStatus
import app.coroutine.ChapterSpaceBottomSetter
import app.coroutine.ChapterSpaceTopSetter
import app.coroutine.IndentCountSetter
import app.coroutine.InfbarSpaceHeightSetter
import app.coroutine.LineSpaceSetter
import app.coroutine.SegmentSpaceSetter
import app.coroutine.SpaceBottomSetter
import app.coroutine.SpaceLeftRightSetter
import app.coroutine.SpaceTopSetter
import app.coroutine.ThemeActionHandler
import app.coroutine.ThemeKeys
import app.coroutine.WordSpaceSetter
import app.coroutine.loadCoroutine
import app.theme.ReadTheme
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.config.ReadConfig

/**
 * The read menu's own widgets (MenuVisibilityLambda): the status bar height of the top bar's spacer
 * and ReadMenu2's fun layout.
 */
object Widgets {

    /**
     * Titles by tab index; getOrElse gives an empty title past the fifth, so a tabCount above 5
     * draws blank tabs whose pages fall to the theme panel.
     */
    private val TAB_TITLES = listOf("页边距", "标题边距", "信息栏", "排版", "主题")

    /** The status bar height in pixels. */
    @JvmStatic
    fun statusBarHeight(context: Context): Int = AppUtils.getStatusBarHeight(context).toInt()

    /**
     * ReadMenu2's fun layout (shown while mIsShowFunLayout): tabCount tabs, opened at tab mode (0 from
     * the settings item "内容边距", 4 from the theme panel's "更多"). Tabs: page margins, chapter title
     * margins, info bar height, typesetting (line, paragraph and word spacing, indent) and the theme
     * colours. A slider hands its value to its app/coroutine setter, which posts it to
     * ReadMenuObserver under the setting's event (while dragging and on release).
     */
    @JvmStatic
    @Composable
    fun tabLayout(theme: MutableState<*>, mode: Int, tabCount: Int = 4) {
        // The state holds the current ReadTheme under a star type; a value of any other type
        // throws ClassCastException here.
        val colors = theme.value as ReadTheme
        // Read on every composition; each slider seeds its start value from it.
        val config = TelviNo.readConfig
        // Keyed on mode, so a new mode from the caller resets the selection to it, while taps
        // change it only within the same mode.
        var selected by remember(mode) { mutableIntStateOf(mode) }
        // pointerInput keyed on Unit starts showPageStatus once for the column's lifetime, with
        // the pointer scope as its receiver.
        Column(Modifier.fillMaxWidth().background(colors.background).pointerInput(Unit) { showPageStatus(this) }) {
            TabRow(selectedTabIndex = selected, containerColor = colors.background, contentColor = colors.mainTextColor) {
                // Tabs 0 to tabCount - 1 are drawn; with the default of 4, the theme page at index
                // 4 has no tab in the row.
                for (i in 0 until tabCount) {
                    Tab(selected = selected == i, onClick = { selected = i },
                        text = { Text(TAB_TITLES.getOrElse(i) { "" }, fontSize = 14.sp) })
                }
            }
            // Indices 0 to 3 are slider pages; every other index, 4 included, shows the theme
            // panel.
            when (selected) {
                0 -> SliderPage(colors) {
                    // The ReadConfig Max constants are whole ranges, not single numbers; each
                    // slider starts from the config's current value.
                    SettingSlider("上边距", config.typeSettingMarginsSpaceTop, ReadConfig.TypeSettingMarginsSpaceTopMax, colors, SpaceTopSetter.INSTANCE)
                    SettingSlider("下边距", config.typeSettingMarginsSpaceBottom, ReadConfig.TypeSettingMarginsSpaceBottomMax, colors, SpaceBottomSetter.INSTANCE)
                    SettingSlider("左右边距", config.typeSettingMarginsSpaceLR, ReadConfig.TypeSettingMarginsSpaceLRMax, colors, SpaceLeftRightSetter.INSTANCE)
                }
                1 -> SliderPage(colors) {
                    SettingSlider("标题上边距", config.typeSettingChapterMarginsSpaceTop, ReadConfig.TypeSettingChapterMarginsSpaceTopMax, colors, ChapterSpaceTopSetter.INSTANCE)
                    SettingSlider("标题下边距", config.typeSettingChapterMarginsSpaceBottom, ReadConfig.TypeSettingChapterMarginsSpaceBottomMax, colors, ChapterSpaceBottomSetter.INSTANCE)
                }
                2 -> SliderPage(colors) {
                    SettingSlider("信息栏高度", config.typeSettingInfBarMarginsHeight, ReadConfig.TypeSettingInfoBarMarginsHeightMax, colors, InfbarSpaceHeightSetter.INSTANCE)
                }
                3 -> SliderPage(colors) {
                    // These sliders pass no steps, so they move continuously and their shown
                    // number is truncated.
                    SettingSlider("行距", config.typeSettingLineSpace, ReadConfig.TypeSettingLineSpaceMax, colors, LineSpaceSetter.INSTANCE)
                    SettingSlider("段距", config.typeSettingSegmentSpace, ReadConfig.TypeSettingSegmentSpaceMax, colors, SegmentSpaceSetter.INSTANCE)
                    SettingSlider("字距", config.typeSettingWordSpace, ReadConfig.TypeSettingWordSpaceMax, colors, WordSpaceSetter.INSTANCE)
                    // The indent is a count of 0 to 4, stored on release only (IndentCountSetter).
                    SettingSlider("缩进", config.typeSettingIndentCount.toFloat(), 0f..4f, colors, IndentCountSetter.INSTANCE, 3)
                }
                else -> ThemeColorPanel(theme)
            }
        }
    }

    /**
     * The theme tab: the themes by name (ChapterItemsContent kind 1: a tap switches to it), and the
     * colours of the text, the chapter title, the info bars and the background, each a button of
     * its colour that opens the colour picker (ThemeActionHandler kinds 0 to 3), and the background
     * image (kind 4, the image editor).
     */
    @Composable
    private fun ThemeColorPanel(theme: MutableState<*>) {
        // Read on every recomposition, so once a handler stores a new theme, the labels and
        // swatches below recolour.
        val colors = theme.value as ReadTheme
        // The context must be an AppCompatActivity or this cast throws; the theme items and every
        // handler are given it.
        val activity = LocalContext.current as AppCompatActivity
        // The theme list is captured once into remembered state, which ChapterItemsContent also
        // receives, so the row changes only through that state.
        val themes = remember { mutableStateOf(TelviNo.readConfig.readThemeList) }
        // loadCoroutine runs on the panel's pointer input, keyed on Unit, so it starts once while
        // the panel is shown.
        Column(Modifier.fillMaxWidth().pointerInput(Unit) { loadCoroutine(this) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            LazyRow(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                // One item per theme: ChapterItemsContent is invoked directly as a composable
                // lambda, kind 1 choosing the switch-on-tap behaviour, and every item, the last
                // included, is followed by a 10 dp gap.
                items(themes.value.size) { index ->
                    ChapterItemsContent(themes.value, theme, activity, themes, 1).invoke(this, index, currentComposer, 0)
                    Spacer(Modifier.width(10.dp))
                }
            }
            // List order fixes each button's kind: 0 text, 1 chapter title, 2 info bar, 3
            // background.
            val targets = listOf("正文" to colors.mainTextColor, "标题" to colors.chapterTextColor,
                "信息栏" to colors.infoTextColor, "背景" to colors.background)
            // forEachIndexed supplies the list index as kind, and destructuring splits each pair
            // into label and colour.
            targets.forEachIndexed { kind, (label, color) ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(label, color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(80.dp))
                    // ThemeActionHandler is the click action, and the button is filled with the
                    // colour it edits, so the swatch shows the current value.
                    Button(ThemeActionHandler(activity, theme, kind), Modifier.width(80.dp).height(32.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = color)) {
                        // The button's content comes from a shared lambda invoked with the current
                        // composer.
                        ContentLambdaHolder.buttonContent.invoke(this, currentComposer, 0)
                    }
                }
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("背景图", color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(80.dp))
                // Kind 4 follows the four colour kinds; this one uses the outlined style and no
                // colour fill.
                OutlinedButton(ThemeActionHandler(activity, theme, 4), Modifier.width(80.dp).height(32.dp)) {
                    ThemeKeys.THEME_SETTING.invoke(this, currentComposer, 0)
                }
            }
        }
    }

    @Composable
    private fun SliderPage(colors: ReadTheme, content: @Composable () -> Unit) {
        // Every page gets the theme background and the same padding.
        Column(Modifier.fillMaxWidth().background(colors.background).padding(horizontal = 16.dp, vertical = 8.dp)) {
            content()
        }
    }

    /**
     * steps counts the stops between the two ends, so 3 on a 0 to 4 range allows exactly 0, 1, 2,
     * 3 and 4.
     */
    @Composable
    private fun SettingSlider(label: String, start: Float, range: ClosedFloatingPointRange<Float>, colors: ReadTheme,
            onChange: (Float, Boolean) -> Unit, steps: Int = 0) {
        // Seeded once from start without a key, so while composed a slider ignores later config
        // changes; switching tabs disposes it and the next visit reads the config again.
        var value by remember { mutableFloatStateOf(start) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(80.dp))
            // Every drag step stores the value and calls onChange with false; release calls it
            // with the latest value and true, so a setter sees each intermediate value and then
            // the final one.
            Slider(value = value, onValueChange = {
                value = it
                onChange(it, false)
            }, valueRange = range, steps = steps, onValueChangeFinished = { onChange(value, true) }, modifier = Modifier.weight(1f))
            // toInt truncates toward zero, so 12.8 shows as 12.
            Text(value.toInt().toString(), color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(40.dp).padding(start = 8.dp))
        }
    }
}
