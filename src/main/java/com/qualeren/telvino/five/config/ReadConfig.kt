/*
 * Holds the reader's settings and applies them to a ReadAnimView that attachView binds. Only
 * fields marked with an active @Expose are written to JSON by save. Each setter first stores the
 * value and then, when a view is attached, pushes it to the view's factory or window and redraws.
 * With no view attached, the setters only change fields. setFunChecked and getFunChecked map the
 * numeric function ids to the boolean flags, and MyTheme turns colour strings into a ReadTheme.
 */
package com.qualeren.telvino.five.config

import app.core.AppContextHolder
import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.ui.graphics.Color
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import app.display.AppUtils
import f8.ConvertType
import app.toast.ToastUtils
import app.convert.ChineseConverter
import app.image.AppDataUtils
import app.comment2.TIconInfo
import app.theme.ReadTheme

class ReadConfig {
    /**
     * Closed float ranges giving the bounds for the matching typeSetting fields. Most span 0 to
     * 40. The chapter margins and the info bar height reach 100, and word spacing stops at 10.
     */
    companion object {
        @JvmField
        val TypeSettingMarginsSpaceLRMax = 0f..40f
        @JvmField
        val TypeSettingSegmentSpaceMax = 0F..40f
        @JvmField
        val TypeSettingWordSpaceMax = 0f..10f
        @JvmField
        val TypeSettingLineSpaceMax = 0f..40f
        @JvmField
        val TypeSettingMarginsSpaceTopMax = 0f..40f
        @JvmField
        val TypeSettingMarginsSpaceBottomMax = 0f..40f
        @JvmField
        val TypeSettingChapterMarginsSpaceTopMax = 0f..100f
        @JvmField
        val TypeSettingChapterMarginsSpaceBottomMax = 0f..100f
        @JvmField
        val TypeSettingInfoBarMarginsHeightMax = 0f..100f
    }

    /**
     * Gson skips this field in both directions, so the view is never written into the config file.
     * It stays null until attachView is called.
     */
    @Expose(serialize = false, deserialize = false)
    var mReadAnimView: ReadAnimView? = null
    /**
     * Stores the flag, has the factory recompute its stroke widths from it, and redraws the
     * current page.
     */
    fun IsContentBold(value: Boolean) {
        contentBold = value
        mReadAnimView?.factory?.setStrokeWidths(contentBold)
        mReadAnimView?.refreshPage()
    }

    /**
     * Converts the title and content of the chapter already loaded in place, in the direction the
     * new flag selects. If either title or content is null, the chapter is left untouched.
     * factory.refresh then lays the page out again with the converted text.
     */
    fun IsContentTraditional(value: Boolean) {
        contentTraditional = value
        mReadAnimView?.factory?.currentChapter?.apply {
            val title = title ?: return@apply
            val content = content ?: return@apply

            if (contentTraditional)//开启繁体
            {
                this.title = ChineseConverter.getInstance()
                    .forType(ConvertType.SIMPLE_TO_TRADITIONAL).convert(title)
                this.content = ChineseConverter.getInstance()
                    .forType(ConvertType.SIMPLE_TO_TRADITIONAL).convert(content)
            } else {
                this.title = ChineseConverter.getInstance()
                    .forType(ConvertType.TRADITIONAL_TO_SIMPLE).convert(title)

                this.content = ChineseConverter.getInstance()
                    .forType(ConvertType.TRADITIONAL_TO_SIMPLE).convert(content)
            }
        }
        mReadAnimView?.factory?.refresh()
    }


    /**
     * These switch flags are read and written by id through getFunChecked and setFunChecked.
     */
    @Expose
    var screenKeepLight = false

    @Expose
    var screenNextPage = false

    @Expose
    var volumeNextPage = false

    @Expose
    var helloMotherFucker = "waht fuck?"


    @Expose
    var contentBold = false

    @Expose
    var contentItalic = false

    @Expose
    var contentTraditional = false

    @Expose
    var hideNavigationBar = true

    @Expose
    var hideStatusBar = true

    @Expose
    var lockBackgroundImageNotScroll = false


    @Expose
    var fontFile = ""

    /**
     * 阅读设置中的功能项, 末位参数为功能 id, 与 getFunChecked/setFunChecked 对应. The first argument
     * marks a switch, which the settings panel flips (l0_2 kind 8); the others report their id.
     */
    @Expose(serialize = false, deserialize = false)
    var funs: ArrayList<TIconInfo> =
        arrayListOf(
            TIconInfo(true, "音量键翻页", R.drawable.ic_volume_page, 0),
            TIconInfo(true, "全屏翻页", R.drawable.ic_screen_page, 1),
            TIconInfo(false, "内容边距", R.drawable.ic_read_space, 2),
            TIconInfo(true, "固定背景", R.drawable.ic_read_lock_backimage, 3),
            TIconInfo(true, "屏幕常亮", R.drawable.ic_read_font, 14),
            TIconInfo(true, "隐藏状态栏", R.drawable.ic_read_stutasbar, 8),
            TIconInfo(true, "隐藏导航栏", R.drawable.ic_read_navigationbar, 9),
            TIconInfo(true, "上信息栏", R.drawable.ic_read_inden, 11),
            TIconInfo(true, "下信息栏", R.drawable.ic_read_inden, 12),
            TIconInfo(true, "目录交换", R.drawable.ic_read_inden, 15),
            TIconInfo(false, "缓存数量", R.drawable.ic_read_inden, 16),
            TIconInfo(true, "段评", R.drawable.ic_read_comment_bubble, 17),
        )


    @Expose
    var showTopInfoBar = true

    @Expose
    var showBottomInfoBar = true

    @Expose
    var showComment = true

    @Expose
    var showIllustration = true

    @Expose
    var swapChapterBtnPos = false

    /**
     * Default spacing values sit inside the companion ranges; for example, 25 for the left and
     * right margins falls within 0 to 40.
     */
    @Expose
    var typeSettingIndentCount = 2

    @Expose
    var typeSettingLineSpace = 10f

    @Expose
    var typeSettingWordSpace = 2f

    @Expose
    var typeSettingSegmentSpace = 20f

    @Expose
    var typeSettingMarginsSpaceLR = 25f

    @Expose
    var typeSettingMarginsSpaceTop = 10f

    @Expose
    var typeSettingMarginsSpaceBottom = 10f

    @Expose
    var typeSettingChapterMarginsSpaceBottom = 50f

    @Expose
    var typeSettingChapterMarginsSpaceTop = 20f

    @Expose
    var typeSettingInfBarMarginsHeight = 40f


    /**
     * Only the index is persisted. readThemeList and readTheme are excluded from JSON, so the
     * current theme object does not survive save on its own.
     */
    @Expose
    var themeIndex = 0

    @Expose(serialize = false, deserialize = false)
    var readThemeList = arrayListOf<ReadTheme>()

    @Expose(serialize = false, deserialize = false)
    var readTheme: ReadTheme = ReadTheme()

    @Expose
    var contentSize = 16f

    @Expose
    var cacheCount = 5

    @Expose(serialize = true, deserialize = true)
    var animPage = 1

    @Expose
    var pageAnimTime = 350

    @Expose
    var windowLight = 100f

    @Expose
    var useSystemLight = true

    /** 有声的转换ID */
    @Expose
    var defaultTtsGuid = ""

    @Expose
    var defaultTtsSpeed = 1f

    @Expose
    var defaultTtsPtich = 1f

    @Expose
    var readPlayBookGuid = ""

    @Expose
    var readPlayBookChapterIndex = 0

    @Expose
    var readPlayBookPageSubIndex = 0


    /**
     * Dispatches on the function id, stores the value and, where a view is attached, applies it
     * live. For example, setFunChecked(12, false) clears showBottomInfoBar, sets
     * factory.showFooter to false and refreshes. Ids with no branch change nothing.
     */
    fun setFunChecked(id: Int, value: Boolean) {
        when (id) {
            0 -> volumeNextPage = value
            1 -> {
                screenNextPage = value
                mReadAnimView?.setVerticalMode(value)
            }
            3 -> {
                // The toast appears only when enabling the setting while the animation type is not
                // 2. The flag is still stored in that case.
                if (value && mReadAnimView?.pageAnimType != 2) {
                    mReadAnimView?.context?.let { ToastUtils.showToast(it, "抱歉, 固定背景只适用于平移动画") }
                }
                lockBackgroundImageNotScroll = value
                // Re-setting animation type 2 lets the current animation pick up the changed lock
                // flag. Other types are left as they are.
                if (mReadAnimView?.pageAnimType == 2) {
                    mReadAnimView?.setPageAnim(2)
                }

            }
            4 -> {
                IsContentBold(value)
            }
            5 -> {
                contentItalic = value
                // A skew of -0.3 slants the glyphs of the title, body and footer paints for
                // italic; 0 restores upright text.
                mReadAnimView?.factory?.apply {
                    val paths = footerPaint
                    val body = bodyPaint
                    val title = titlePaint
                    title.textSkewX = if (value) -0.3f else 0f
                    body.textSkewX = if (value) -0.3f else 0f
                    paths.textSkewX = if (value) -0.3f else 0f
                }
                mReadAnimView?.refreshPage()
            }
            6 -> {
                contentTraditional = value
            }
            // With the status bar hidden the footer offset is 0. Otherwise it equals the status
            // bar height, so the footer is laid out clear of the bar.
            8 -> {
                hideStatusBar = value
                mReadAnimView?.factory?.apply {
                    footerOffset = if (value) 0f else AppUtils.getStatusBarHeight(view.context)
                }
                mReadAnimView?.factory?.refresh()
            }

            // Same pattern for the navigation bar: extraHeight is 0 when the bar is hidden, else
            // the bar's height.
            9 -> {
                hideNavigationBar = value
                mReadAnimView?.factory?.apply {
                    extraHeight = if (value) 0f else AppUtils.getNavigationBarHeight(view.context)
                }
                mReadAnimView?.factory?.refresh()
            }
            11 -> {
                showTopInfoBar = value
                mReadAnimView?.factory?.showHeader = value
                mReadAnimView?.factory?.refresh()
            }
            12 -> {
                showBottomInfoBar = value
                mReadAnimView?.factory?.showFooter = value
                mReadAnimView?.factory?.refresh()
            }
            // The view's context is cast to Activity to reach its window. With no view attached,
            // the nullable cast yields null and no flag is touched.
            14 -> {
                screenKeepLight = value
                if (value) {
                    (mReadAnimView?.context as Activity?)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    (mReadAnimView?.context as Activity?)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            15 -> {
                swapChapterBtnPos = value
            }
            17 -> {
                showComment = value
                mReadAnimView?.factory?.showComments = value
                mReadAnimView?.factory?.refresh()
            }
            18 -> {
                showIllustration = value
                mReadAnimView?.factory?.showImages = value
                mReadAnimView?.factory?.refresh()
            }
        }
    }


    /**
     * Mirrors the ids used by setFunChecked; any other id reports false.
     */
    fun getFunChecked(id: Int): Boolean {
        return when (id) {
            0 -> volumeNextPage
            1 -> screenNextPage
            3 -> lockBackgroundImageNotScroll
            4 -> contentBold
            5 -> contentItalic
            6 -> contentTraditional
            8 -> hideStatusBar
            9 -> hideNavigationBar
            11 -> showTopInfoBar
            12 -> showBottomInfoBar
            14 -> screenKeepLight
            15 -> swapChapterBtnPos
            17 -> showComment
            18 -> showIllustration
            else -> false
        }
    }

    /**
     * Binds the view that the setters update live. Passing null detaches it.
     */
    fun attachView(mReadAnimView: ReadAnimView?) {
        this.mReadAnimView = mReadAnimView
    }

    fun save(context: Context = AppContextHolder.getAppContext()) {
        val path = context.filesDir.path + "/readConfig"
        val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting()
            .create().toJson(this)
        AppDataUtils.writeCacheFile(path, json.toByteArray(Charsets.UTF_8))
    }

    /**
     * Returns the in-memory theme, which save does not write out.
     */
    fun getTheme() = readTheme

    /** The current reading theme (Kotlin property form of getTheme). */
    @get:JvmName("theme")
    val theme: ReadTheme get() = readTheme

    /** 我的主题 */
    class MyTheme {
        /**
         * Each colour field holds a string for android.graphics.Color.parseColor, for example
         * "#RRGGBB" or "#AARRGGBB".
         */
        var guid = ""
        var name = ""
        var background = ""
        var mainTextColor = ""
        var chapterTextColor = ""
        var infoTextColor = ""
        var highlightTextColor = ""
        var highlightBackground = ""
        var selectBackground = ""
        var progressColor = ""
        var splitBar = ""

        /**
         * Builds a new ReadTheme that copies guid and name and parses every colour string into an
         * ARGB int wrapped as a Compose Color. For example, "#FF0000" becomes 0xFFFF0000, opaque
         * red. Any string parseColor cannot read makes it throw IllegalArgumentException, so no
         * theme is returned.
         */
        fun toTheme(): ReadTheme {
            val color = ReadTheme()
            color.guid = guid
            color.name = name
            color.background = Color(android.graphics.Color.parseColor(background))
            color.mainTextColor = Color(android.graphics.Color.parseColor(mainTextColor))
            color.chapterTextColor = Color(android.graphics.Color.parseColor(chapterTextColor))
            color.infoTextColor = Color(android.graphics.Color.parseColor(infoTextColor))
            color.highlightTextColor = Color(android.graphics.Color.parseColor(highlightTextColor))
            color.highlightBackground =
                Color(android.graphics.Color.parseColor(highlightBackground))
            color.selectBackground = Color(android.graphics.Color.parseColor(selectBackground))
            color.progressColor = Color(android.graphics.Color.parseColor(progressColor))
            color.splitBar = Color(android.graphics.Color.parseColor(splitBar))
            return color
        }

    }

}
