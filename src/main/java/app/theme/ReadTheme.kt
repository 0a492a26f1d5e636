/*
 * Holds a reading theme as Compose Colors and exposes them three ways: plain properties, alias
 * getters, and packed Long accessors. The aliases read the stored field on every access, so they
 * always show the latest assignment. copyFrom and toMyTheme each list all eleven stored fields, so
 * a new field has to go into both, or copies and saved files will not carry it.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.qualeren.telvino.five.config.ReadConfig

/**
 * Colors of one reading theme. ReadConfig.MyTheme.toTheme builds it from the hex strings of
 * ReadTheme.json or readStyle.json; toMyTheme turns it back into those strings.
 */
class ReadTheme {
    /**
     * Empty until set; copyFrom and toMyTheme carry it over unchanged.
     */
    var guid = ""

    /** The name the theme lists show (ChapterItemsContent). */
    var name = ""

    /**
     * Without these JvmName pairs, Kotlin mangles the Java accessor names of properties whose type
     * is a value class such as Color; with them, Java sees plain getBackground and setBackground.
     */
    @get:JvmName("getBackground") @set:JvmName("setBackground")
    var background = Color.White

    @get:JvmName("getMainTextColor") @set:JvmName("setMainTextColor")
    var mainTextColor = Color.Black

    @get:JvmName("getChapterTextColor") @set:JvmName("setChapterTextColor")
    var chapterTextColor = Color.Black

    @get:JvmName("getInfoTextColor") @set:JvmName("setInfoTextColor")
    var infoTextColor = Color.Gray

    @get:JvmName("getHighlightTextColor") @set:JvmName("setHighlightTextColor")
    var highlightTextColor = Color.Black

    @get:JvmName("getHighlightBackground") @set:JvmName("setHighlightBackground")
    var highlightBackground = Color.LightGray

    @get:JvmName("getSelectBackground") @set:JvmName("setSelectBackground")
    var selectBackground = Color.LightGray

    @get:JvmName("getProgressColor") @set:JvmName("setProgressColor")
    var progressColor = Color.Gray

    @get:JvmName("getSplitBar") @set:JvmName("setSplitBar")
    var splitBar = Color.LightGray

    // The names the read menu's panels read these colors under.
    @get:JvmName("getTextColor")
    val textColor get() = mainTextColor

    @get:JvmName("getLineColor")
    val lineColor get() = splitBar

    @get:JvmName("getAccentColor")
    val accentColor get() = progressColor

    @get:JvmName("getThumbColor")
    val thumbColor get() = highlightTextColor

    // The reading screen's name for the cover page's top band.
    @get:JvmName("getTopBarColor")
    val topBarColor get() = background

    // ReadMenuObserver's names: the page renderer's colors, packed (toArgb with a_2.m).
    // ThemeColorApplier sets them (packed Colors too).
    var footerColor: Long
        get() = infoTextColor.value.toLong()
        set(value) { infoTextColor = Color(value.toULong()) }
    /**
     * These Longs are Color's raw packed value, not an ARGB int. For an sRGB color the ARGB sits
     * in the upper 32 bits, so Color.Black reads as 0xFF000000_00000000. The setters rebuild the
     * Color from the same bits, so a get followed by a set changes nothing.
     */
    var bodyColor: Long
        get() = mainTextColor.value.toLong()
        set(value) { mainTextColor = Color(value.toULong()) }
    var titleColor: Long
        get() = chapterTextColor.value.toLong()
        set(value) { chapterTextColor = Color(value.toULong()) }
    /**
     * Read-only: the background changes only through background itself.
     */
    val backgroundColor get() = background.value.toLong()

    /** Takes every field of theme (ThemeColorApplier edits a copy). */
    fun copyFrom(theme: ReadTheme) {
        // Colors are immutable values, so after the copy the two themes change independently.
        guid = theme.guid
        name = theme.name
        background = theme.background
        mainTextColor = theme.mainTextColor
        chapterTextColor = theme.chapterTextColor
        infoTextColor = theme.infoTextColor
        highlightTextColor = theme.highlightTextColor
        highlightBackground = theme.highlightBackground
        selectBackground = theme.selectBackground
        progressColor = theme.progressColor
        splitBar = theme.splitBar
    }

    /** The theme as written to readStyle.json (same as toMyTheme). */
    fun toStyleMap(): ReadConfig.MyTheme = toMyTheme()

    /**
     * Each call builds a new MyTheme.
     */
    fun toMyTheme(): ReadConfig.MyTheme {
        val theme = ReadConfig.MyTheme()
        theme.guid = guid
        theme.name = name
        // toArgb converts to sRGB, and %08X prints the int as eight unsigned hex digits, so
        // Color.White becomes "#FFFFFFFF" and Color.LightGray becomes "#FFCCCCCC".
        theme.background = hex(background)
        theme.mainTextColor = hex(mainTextColor)
        theme.chapterTextColor = hex(chapterTextColor)
        theme.infoTextColor = hex(infoTextColor)
        theme.highlightTextColor = hex(highlightTextColor)
        theme.highlightBackground = hex(highlightBackground)
        theme.selectBackground = hex(selectBackground)
        theme.progressColor = hex(progressColor)
        theme.splitBar = hex(splitBar)
        return theme
    }

    // "#AARRGGBB", which android.graphics.Color.parseColor reads back in toTheme.
    private fun hex(color: Color): String = String.format("#%08X", color.toArgb())
}
