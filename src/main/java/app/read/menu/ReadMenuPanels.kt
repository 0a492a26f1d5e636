/*
 * Compose functions that draw the read menu's panels, a chapter slider and the read-aloud
 * controls. Each panel takes its colors from a ReadTheme held in a MutableState, so replacing that
 * state's value recolors the panels on the next composition. Local choices live in remembered
 * state, seeded once from TelviNo.readConfig or from a parameter when the panel first composes.
 * The changes themselves go out through helper objects chosen by kind, through the reporters, or
 * through ServiceActions for playback, never by writing the config here.
 */
@file:JvmName("ReadMenuPanels")

package app.read.menu

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.book.ServiceActions
import app.comment2.AnimSwitchReporter
import app.comment2.ChapterItemsContent
import app.comment2.FontLightReporter
import app.comment2.FontListLambda
import app.comment2.ReadIconItem
import app.comment2.clearPageState
import app.comment2.collectSecondPages
import app.comment2.refreshPageCache
import app.comment2.refreshPageCacheAlt
import app.comment2.resetPageState
import kotlin.jvm.internal.Ref
import app.theme.ReadTheme
import app.util.CommonUtils
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.services.SelteNiaService

/*
 * The read menu's panels and controls (ReadMenuContent2 and ReadMenuCardContent draw them).
 * Settings changes go out as the named events ReadMenu2 registers ReadMenuObserver for.
 */

/**
 * The interface panel: the font size (FontSizeStepper on a tap of - or +, 14 to 60 sp, starting at
 * titleTextSize) and the fonts of /sdcard/fonts (FontListLambda); the panel swallows its taps.
 */
@Composable
@JvmName("FontLayout")
fun FontLayout(context: Context, theme: MutableState<*>, titleTextSize: Float = TelviNo.readConfig.contentSize) {
    // The cast is unchecked, so theme must hold a ReadTheme.
    val colors = theme.value as ReadTheme
    // Seeded only on first composition; a later change to titleTextSize or to the config does not
    // reset it while the panel stays composed.
    val fontSize = remember { mutableStateOf(titleTextSize) }
    // The chosen font path, shared with the font list so that a pick there is seen here as well.
    val fontFile = remember { mutableStateOf(TelviNo.readConfig.fontFile) }
    // pointerInput(Unit) keeps one gesture handler for the panel's whole life, because its key
    // never changes.
    Column(
        Modifier.fillMaxWidth().background(colors.background).pointerInput(Unit) { resetPageState(this) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("字号", color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.weight(1f))
            // Each button handles raw pointer input with the fontSize state; the step size and the
            // limits live in the helper it calls.
            Text("-", color = colors.mainTextColor, fontSize = 18.sp,
                modifier = Modifier.pointerInput(Unit) { refreshPageCache(this, context, fontSize) }.padding(horizontal = 16.dp))
            // toInt truncates (15.5 shows as 15), and the fixed width keeps - and + in place as
            // the number changes.
            Text(fontSize.value.toInt().toString(), color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(40.dp))
            Text("+", color = colors.mainTextColor, fontSize = 18.sp,
                modifier = Modifier.pointerInput(Unit) { refreshPageCacheAlt(this, context, fontSize) }.padding(horizontal = 16.dp))
        }
        Text("字体", color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.padding(vertical = 6.dp))
        // Runs the font list inside this column, with fontFile passed so that a selection made
        // there shows.
        FontListLambda(fontFile, 0).invoke(this, currentComposer, 0)
    }
}

/**
 * The fonts (TChapter rows: name, path; the first the system default with an empty path), each
 * row a ChapterItemsContent kind 0: a tap posts the font's path (READ_FUCKER_FONT_FILE) and marks
 * it 使用中 in selected.
 */
@Composable
@JvmName("FontList")
fun FontList(fonts: List<*>, selected: MutableState<*>) {
    // The list keeps its own theme state, read from the config once, separate from the panel's
    // theme.
    val theme = remember { mutableStateOf(TelviNo.readConfig.readTheme) }
    // Made once, so every row shares one holder and it keeps the selected state passed on first
    // composition.
    val selectedRef = remember { Ref.ObjectRef<MutableState<*>>().also { it.element = selected } }
    // heightIn caps the list at 240dp, and further fonts scroll inside it.
    LazyColumn(Modifier.fillMaxWidth().heightIn(max = 240.dp)) {
        // items(count) gives each row only its index; ChapterItemsContent kind 0 draws and handles
        // the row.
        items(fonts.size) { index -> ChapterItemsContent(fonts, theme, fonts, selectedRef, 0).invoke(this, index, currentComposer, 0) }
    }
}

/** A theme's name on a pill of color (ChapterItemsContent's theme rows); a tap runs onClick. */
@Composable
@JvmName("ThemeOption")
fun ThemeOption(text: String, color: Color, textColor: Color, onClick: () -> Unit) {
    // clip comes before background so the color fills only the rounded shape, and clickable comes
    // before padding so the whole pill, padding included, takes taps.
    Box(
        Modifier.clip(RoundedCornerShape(20.dp)).background(color).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(text, color = textColor, fontSize = 14.sp)
    }
}

/**
 * The settings panel: brightness (ReadIconItem kind 1; moving it leaves the system brightness),
 * the page animation (AnimSwitchReporter) and its speed (FontLightReporter), one swatch per theme
 * of ReadConfig.readThemeList (a click switches the theme, as l0_2 kind 7 does; 更多 opens the
 * theme tab of the fun layout, ThemeMenuReporter) and the function items of ReadConfig.funs (l0_2
 * kind 8: a toggle flips its setting, any other item reports its code to onAction).
 */
@Composable
@JvmName("ThemeSelectorPanel")
fun ThemeSelectorPanel(context: Context, theme: MutableState<*>, onAction: (Any?) -> Unit) {
    val colors = theme.value as ReadTheme
    // Read directly; its fields seed the remembered values below.
    val config = TelviNo.readConfig
    // collectSecondPages handles the column's own pointer input under a fixed key, as
    // resetPageState does in FontLayout.
    Column(
        Modifier.fillMaxWidth().background(colors.background).pointerInput(Unit) { collectSecondPages(this) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // Holds 1 when useSystemLight is on and 0 otherwise; it goes to ReadIconItem with every
        // slider move.
        val system = remember { mutableStateOf<Any>(if (config.useSystemLight) 1 else 0) }
        // Seeded from windowLight only once, so a later config change does not move the slider
        // while the panel is composed.
        var light by remember { mutableFloatStateOf(config.windowLight) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("亮度", color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(64.dp))
            // Each drag step moves the thumb and reports the value with false through a new
            // ReadIconItem; the range is 0 to 100.
            Slider(light, { light = it; ReadIconItem(system, 1).invoke(it, false) }, Modifier.weight(1f), valueRange = 0f..100f)
        }
        val animations = listOf("覆盖", "上下", "滚动", "淡入", "平移")
        // modes line up with animations by index: 覆盖 is mode 1, 上下 4, 滚动 2, 淡入 6, 平移 5.
        val modes = listOf(1, 4, 2, 6, 5)
        // indexOf gives -1 when animPage is none of these modes, and then no label is highlighted.
        var anim by remember { mutableIntStateOf(modes.indexOf(config.animPage)) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("翻页", color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(64.dp))
            // A tap highlights the label at once and reports its index, not its mode, to
            // AnimSwitchReporter; tapping 淡入 reports 3 although its mode is 6.
            animations.forEachIndexed { index, name ->
                Text(name, color = if (index == anim) colors.progressColor else colors.mainTextColor, fontSize = 14.sp,
                    modifier = Modifier.clickable { anim = index; AnimSwitchReporter.instance.invoke(index, true) }
                        .padding(horizontal = 6.dp, vertical = 6.dp))
            }
        }
        // pageAnimTime is converted to Float for the slider, and each change reaches
        // FontLightReporter as a Float with false.
        var speed by remember { mutableFloatStateOf(config.pageAnimTime.toFloat()) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("速度", color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(64.dp))
            Slider(speed, { speed = it; FontLightReporter.instance.invoke(it, false) }, Modifier.weight(1f), valueRange = 100f..1000f)
        }
        // The swatches scroll sideways, 12dp apart, and a 更多 cell follows the last one.
        LazyRow(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Only the swatch whose guid matches the current theme gets an accent border; the
            // others get a transparent border of the same width, so all swatches keep the same
            // size.
            items(config.readThemeList) { item ->
                Box(
                    Modifier.size(48.dp).clip(RoundedCornerShape(24.dp)).background(item.background)
                        .border(2.dp, if (item.guid == colors.guid) colors.progressColor else Color.Transparent, RoundedCornerShape(24.dp))
                        .clickable { androidx.compose.foundation.lazy.layout.l0_2(context, 7, item, theme).invoke() },
                    contentAlignment = Alignment.Center
                ) {
                    // A sample glyph in the theme's own text color on its own background, so the
                    // swatch previews both.
                    Text("文", color = item.mainTextColor, fontSize = 16.sp)
                }
            }
            item {
                // A raw pointer handler rather than clickable, so the cell shows no click
                // indication; clearPageState handles the tap.
                Box(Modifier.size(48.dp).pointerInput(Unit) { clearPageState(this) }, contentAlignment = Alignment.Center) {
                    Text("更多", color = colors.mainTextColor, fontSize = 14.sp)
                }
            }
        }
        // Four items per row; a last row with fewer shares the full width equally, so with six
        // items the last two are each half wide.
        config.funs.chunked(4).forEach { row ->
            Row(Modifier.fillMaxWidth()) {
                // checked is remembered by its position in the loop and seeded from getFunChecked,
                // so if funs changes order a value stays with its slot, not its item; the click
                // gets checked so it can flip the highlight.
                row.forEach { info ->
                    val checked = remember { mutableStateOf(config.getFunChecked(info.code)) }
                    Text(info.name, color = if (checked.value) colors.progressColor else colors.mainTextColor, fontSize = 13.sp,
                        maxLines = 1, modifier = Modifier.weight(1f)
                            .clickable { androidx.compose.foundation.lazy.layout.l0_2(info, 8, onAction, checked).invoke() }
                            .padding(vertical = 10.dp))
                }
            }
        }
    }
}

/**
 * The chapter slider: value is the current chapter index in valueRange. While dragging,
 * onChange(position, false) runs; on release onChange(position, true). A step written into
 * progress (-1 or 1, by the previous/next labels) moves the thumb by that much.
 */
@Composable
@JvmName("ChapterSlider")
fun ChapterSlider(
    modifier: Modifier = Modifier,
    label: String? = null,
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    textColor: Color,
    lineColor: Color,
    accentColor: Color,
    thumbColor: Color,
    showValue: Boolean,
    vertical: Boolean,
    progress: MutableState<Float>,
    onChange: (Float, Boolean) -> Unit,
    onValueChange: ((Float) -> Unit)? = null
) {
    // Seeded from value only once; after that, only drags and progress steps move the thumb.
    var position by remember { mutableFloatStateOf(value) }
    // A non-zero step is applied once and then reset to 0, so it moves the thumb exactly once;
    // position 5 with a step of 1 becomes 6, and at the end of valueRange the thumb stays put.
    if (progress.value != 0f) {
        position = (position + progress.value).coerceIn(valueRange)
        progress.value = 0f
    }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (label != null || showValue) {
            // Without a label the number shown is 1-based and truncated: position 0 shows 1, and
            // 4.7 shows 5.
            Text(label ?: (position.toInt() + 1).toString(), color = textColor, fontSize = 12.sp)
        }
        // Each drag updates position, then calls onValueChange, then reports (value, false);
        // release reports the last position with true, so the final value arrives twice.
        Slider(
            value = position.coerceIn(valueRange),
            onValueChange = {
                position = it
                onValueChange?.invoke(it)
                onChange(it, false)
            },
            valueRange = valueRange,
            onValueChangeFinished = { onChange(position, true) },
            colors = SliderDefaults.colors(
                thumbColor = thumbColor,
                activeTrackColor = accentColor,
                inactiveTrackColor = lineColor
            )
        )
    }
}

/**
 * The card of the book being read aloud: cover, name and chapter of the playing book, a
 * play/pause button and a close button. A tap on the card reports 0 (open the player); close
 * stops the service and reports 2; play reports 6 (play from the page shown).
 */
@Composable
@JvmName("PlayerCard")
fun PlayerCard(theme: MutableState<*>, playState: MutableState<*>, cover: Bitmap? = null, onAction: (Int) -> Unit) {
    val colors = theme.value as ReadTheme
    val context = androidx.compose.ui.platform.LocalContext.current
    // playState must hold a Number; 1 means playing, and any other value shows the play icon.
    val playing = (playState.value as Number).toInt() == 1
    // When no service instance exists, the name and chapter show as empty text.
    val service = SelteNiaService.instance
    // The play and close controls have their own clickable, which takes their taps, so those taps
    // do not also report 0.
    Row(
        Modifier.fillMaxWidth().background(colors.background).clickable { onAction(0) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a cover, both the image and its spacer are left out and the text starts at the
        // edge.
        if (cover != null) {
            Image(cover.asImageBitmap(), "", Modifier.size(40.dp).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the text all the space the icons leave; long names stay on one line and
        // end in an ellipsis.
        Column(Modifier.weight(1f)) {
            Text(service?.bookName ?: "", color = colors.mainTextColor, fontSize = 14.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            Text(service?.chapterName ?: "", color = colors.infoTextColor, fontSize = 12.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
        }
        // While playing, a tap pauses through ServiceActions and reports nothing; while paused, it
        // only reports 6 and leaves starting playback to the caller.
        Image(
            painterResource(if (playing) R.drawable.ic_play_pause else R.drawable.ic_play_play), "",
            Modifier.size(28.dp).clickable { if (playing) ServiceActions.pausePlay(context) else onAction(6) },
            colorFilter = ColorFilter.tint(colors.mainTextColor)
        )
        Spacer(Modifier.width(16.dp))
        Text("×", color = colors.mainTextColor, fontSize = 20.sp,
            modifier = Modifier.clickable {
                // The stop is sent before 2 is reported, so the caller learns of the close after
                // the service was asked to stop.
                ServiceActions.stopPlayService(context)
                onAction(2)
            })
    }
}

/** The read-aloud button: starts reading this book (onClick is ReadMenuPlayAction). */
@Composable
@JvmName("PlayButton")
fun PlayButton(theme: MutableState<*>, onClick: () -> Unit = {}) {
    val colors = theme.value as ReadTheme
    // The whole row is the tap target, with the icon and label centered in it.
    Row(
        Modifier.fillMaxWidth().background(colors.background).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The same play icon as on the player card, tinted with the theme's text color.
        Image(painterResource(R.drawable.ic_play_play), "", Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(colors.mainTextColor))
        Spacer(Modifier.width(8.dp))
        Text("听书", color = colors.mainTextColor, fontSize = 14.sp)
    }
}
