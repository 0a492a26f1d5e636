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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.book.ServiceActions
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
 * The interface panel: steppers for font size (starting at titleTextSize, in sp), line, paragraph
 * and character spacing, side margins and indent. Each step posts the new value.
 */
@Composable
@JvmName("FontLayout")
fun FontLayout(context: Context, theme: MutableState<*>, titleTextSize: Float = TelviNo.readConfig.contentSize) {
    val colors = theme.value as ReadTheme
    val config = TelviNo.readConfig
    Column(Modifier.fillMaxWidth().background(colors.background).padding(horizontal = 16.dp, vertical = 8.dp)) {
        FloatStepper("字号", titleTextSize, 1f, 10f, 50f, colors, "READ_FUCKER_FONT_UP_SIZE")
        FloatStepper("行距", config.typeSettingLineSpace, 1f, 0f, 50f, colors, "READ_FUCKER_UP_LINE_SPACE")
        FloatStepper("段距", config.typeSettingSegmentSpace, 1f, 0f, 100f, colors, "READ_FUCKER_UP_SEGMENT_SPACE")
        FloatStepper("字距", config.typeSettingWordSpace, 1f, 0f, 20f, colors, "READ_FUCKER_UP_WORD_SPACE")
        FloatStepper("边距", config.typeSettingMarginsSpaceLR, 1f, 0f, 60f, colors, "READ_FUCKER_UP_SPACE_LR")
        var indent by remember { mutableIntStateOf(config.typeSettingIndentCount) }
        StepperRow("缩进", indent.toString(), colors,
            onMinus = { if (indent > 0) { indent--; CommonUtils.obtainNamedLock("READ_FUCKER_UP_INDENT_COUNT").post(indent) } },
            onPlus = { if (indent < 4) { indent++; CommonUtils.obtainNamedLock("READ_FUCKER_UP_INDENT_COUNT").post(indent) } })
    }
}

@Composable
private fun FloatStepper(label: String, start: Float, step: Float, min: Float, max: Float, colors: ReadTheme, event: String) {
    var value by remember { mutableFloatStateOf(start) }
    StepperRow(label, value.toInt().toString(), colors,
        onMinus = { if (value - step >= min) { value -= step; CommonUtils.obtainNamedLock(event).post(value) } },
        onPlus = { if (value + step <= max) { value += step; CommonUtils.obtainNamedLock(event).post(value) } })
}

@Composable
private fun StepperRow(label: String, value: String, colors: ReadTheme, onMinus: () -> Unit, onPlus: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.weight(1f))
        Text("-", color = colors.mainTextColor, fontSize = 18.sp,
            modifier = Modifier.clickable(onClick = onMinus).padding(horizontal = 16.dp))
        Text(value, color = colors.mainTextColor, fontSize = 14.sp, modifier = Modifier.width(40.dp))
        Text("+", color = colors.mainTextColor, fontSize = 18.sp,
            modifier = Modifier.clickable(onClick = onPlus).padding(horizontal = 16.dp))
    }
}

/**
 * The theme panel: one swatch per theme of ReadConfig.readThemeList, the current one outlined. A
 * swatch click switches the theme (as l0_2 kind 7 does); the last item opens the theme menu.
 */
@Composable
@JvmName("ThemeSelectorPanel")
fun ThemeSelectorPanel(context: Context, theme: MutableState<*>, onMore: () -> Unit = {}) {
    val colors = theme.value as ReadTheme
    LazyRow(
        Modifier.fillMaxWidth().background(colors.background).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(TelviNo.readConfig.readThemeList) { item ->
            Box(
                Modifier.size(48.dp).clip(RoundedCornerShape(24.dp)).background(item.background)
                    .border(2.dp, if (item.guid == colors.guid) colors.progressColor else Color.Transparent, RoundedCornerShape(24.dp))
                    .clickable { androidx.compose.foundation.lazy.layout.l0_2(context, 7, item, theme).invoke() },
                contentAlignment = Alignment.Center
            ) {
                Text("文", color = item.mainTextColor, fontSize = 16.sp)
            }
        }
        item {
            Box(Modifier.size(48.dp).clickable(onClick = onMore), contentAlignment = Alignment.Center) {
                Text("更多", color = colors.mainTextColor, fontSize = 14.sp)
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
    var position by remember { mutableFloatStateOf(value) }
    if (progress.value != 0f) {
        position = (position + progress.value).coerceIn(valueRange)
        progress.value = 0f
    }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (label != null || showValue) {
            Text(label ?: (position.toInt() + 1).toString(), color = textColor, fontSize = 12.sp)
        }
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
    val playing = (playState.value as Number).toInt() == 1
    val service = SelteNiaService.instance
    Row(
        Modifier.fillMaxWidth().background(colors.background).clickable { onAction(0) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (cover != null) {
            Image(cover.asImageBitmap(), "", Modifier.size(40.dp).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
            Spacer(Modifier.width(12.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(service?.bookName ?: "", color = colors.mainTextColor, fontSize = 14.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            Text(service?.chapterName ?: "", color = colors.infoTextColor, fontSize = 12.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
        }
        Image(
            painterResource(if (playing) R.drawable.ic_play_pause else R.drawable.ic_play_play), "",
            Modifier.size(28.dp).clickable { if (playing) ServiceActions.pausePlay(context) else onAction(6) },
            colorFilter = ColorFilter.tint(colors.mainTextColor)
        )
        Spacer(Modifier.width(16.dp))
        Text("×", color = colors.mainTextColor, fontSize = 20.sp,
            modifier = Modifier.clickable {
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
    Row(
        Modifier.fillMaxWidth().background(colors.background).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(painterResource(R.drawable.ic_play_play), "", Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(colors.mainTextColor))
        Spacer(Modifier.width(8.dp))
        Text("听书", color = colors.mainTextColor, fontSize = 14.sp)
    }
}
