/*
 * Routes LiveData values into a reading menu, where the kind number given at construction decides
 * how each emitted value is cast and handled. Numeric kinds go to applyFloatSetting or
 * applyIntSetting. These push layout, animation or brightness values into the menu's page view and
 * its factory, save them in the shared TelviNo.readConfig and usually refresh the page. Other
 * kinds handle a theme switch, playback state, download progress and book update events. The wait
 * dialog that kind 6 opens is stored on the menu, and the book update branch closes it.
 */
package app.read.menu

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.s0_2
import androidx.compose.ui.graphics.a_2
import androidx.core.view.m_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import app.adapter.MenuAnimatorListener
import app.seltenia.SelteNiaInfo
import app.seltenia.BookUpdateEvent
import app.bookshelf.BookShelfUtils
import app.comic.ComicLoadCallback
import app.display.AppUtils
import app.download.DownloadStatus
import app.graphics.ColorUtils
import app.image.AppDataUtils
import app.tablayout.indicator.MenuFadeUpdateListener
import app.theme.ReadTheme
import app.toast.ToastUtils
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.services.SelteNiaService
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2
import com.google.gson.GsonBuilder
import java.io.File

/**
 * kind stays fixed for the observer's life, so each instance must observe a source whose values
 * fit the cast chosen for that kind; a value of another type makes the cast throw.
 */
class ReadMenuObserver(private val menu: ReadMenu2, private val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            // Kind 19 has no case of its own in applyFloatSetting and is handled by its else
            // branch.
            0, 1, 2, 3, 4, 5,
            14, 15, 17, 18, 19 -> applyFloatSetting((o as Number).toFloat())

            // Kind 16 is handled by the else branch of applyIntSetting, and kind 9 ignores the
            // value.
            6, 9, 10, 12, 16 -> applyIntSetting((o as Number).toInt())

            7 -> {
                val json = o as String
                // The JSON string is handed to a runnable posted on the page view, so it runs
                // later on that view's queue; nothing happens while animView is null.
                menu.animView?.post(s0_2(14, json, menu))
            }

            8 -> {
                val theme = o as ReadTheme
                TelviNo.readConfig.readTheme = theme
                TelviNo.readConfig.save(menu.context)
                // The snapshot is copied from the parent's drawing cache before any colour
                // changes, so it still shows the old theme.
                val decorView = menu.parent as View
                decorView.isDrawingCacheEnabled = true
                val cacheBitmap = decorView.drawingCache!!
                val bitmap = Bitmap.createBitmap(cacheBitmap)
                decorView.isDrawingCacheEnabled = false

                if (bitmap != null) {
                    // The old-theme snapshot is laid over the page fully opaque and faded from
                    // alpha 1 to 0 over 500 ms while the new colours are applied beneath it, so
                    // the switch appears as a crossfade; being clickable, the overlay takes taps
                    // while it is shown.
                    menu.backgroundImage.setImageBitmap(bitmap)
                    menu.backgroundImage.alpha = 1f
                    menu.backgroundImage.isClickable = true

                    val animator = ValueAnimator.ofFloat(1f, 0f)
                    animator.duration = 500
                    animator.addUpdateListener(MenuFadeUpdateListener(menu, 1))
                    animator.addListener(MenuAnimatorListener(menu, 1))
                    animator.start()
                }
                menu.animView?.factory?.let { t ->
                    t.footerColor = a_2.m(theme.footerColor)
                    t.footerPaint?.color = t.footerColor
                }
                menu.animView?.factory?.let { it.bodyColor = a_2.m(theme.bodyColor);it.titlePaint?.color = it.bodyColor }
                menu.animView?.factory?.let { it.titleColor = a_2.m(theme.titleColor);it.bodyPaint?.color = it.titleColor }
                menu.animView?.factory?.setBackgroundColor(a_2.m(theme.backgroundColor))
                // Set background image if exists
                try {
                    // A saved background image is set after the plain background colour so it
                    // takes its place; any decode or file error is swallowed and the colour stays.
                    val file = File(menu.context.filesDir.path + "/readBgImage.jpg")
                    if (file.exists()) {
                        menu.animView?.factory?.setBackgroundBitmap(BitmapFactory.decodeFile(menu.context.filesDir.path + "/readBgImage.jpg"))
                    }
                } catch (_: Exception) {
                }
                menu.animView?.refreshPage()
                // Status bar icons switch to the light-background style at luminance 0.5 or above,
                // so a white background (1.0) gets dark icons and black (0) gets light ones.
                val isLightBg = ColorUtils.luminance(a_2.m(TelviNo.readConfig.readTheme.backgroundColor)) >= 0.5
                val window = (menu.context as Activity).window
                val rootView = window.decorView.rootView
                WindowInsetsControllerCompat(window, rootView).isAppearanceLightStatusBars = isLightBg

                m_2.u0(menu.context as Activity, 1792)
                m_2.u0(menu.context as Activity, 1280)

                (menu.context as Activity).window.navigationBarColor = a_2.m(theme.backgroundColor)
                // Same 0.5 threshold as the status bar, applied to the navigation bar.
                if (ColorUtils.luminance(a_2.m(theme.backgroundColor)) >= 0.5) {
                    AppUtils.setNavigationBarLightMode(menu.context as Activity, true)
                } else AppUtils.setNavigationBarLightMode(menu.context as Activity, false)

                // Besides readConfig, the theme is also written as pretty-printed JSON of its
                // style map to readStyle.json in the app files directory.
                val writeStyle = GsonBuilder().setPrettyPrinting().create().toJson(theme.toStyleMap())
                AppDataUtils.writeCacheFile(menu.context.filesDir.path + "/readStyle.json", writeStyle.toByteArray(Charsets.UTF_8))
            }

            11 -> {
                val event = o as SelteNiaInfo
                // The state comes from SelteNiaService.playState, not from the event; the event is
                // only checked for the error state and its description.
                menu.selteNiaState.value = SelteNiaService.playState
                if (event.state == "SELTENIA_SERVICE_STATE_ERROR") {
                    ToastUtils.show(menu.context, event.desc)
                }
            }

            13 -> {
                val it = o as DownloadStatus
                // Only progress for the open book is used; for example, 3 of 12 gives 300 / 12 =
                // 25, and the integer division truncates, so 1 of 3 gives 33.
                if (it.guid == menu.fileName) {
                    menu.mBookDownloadState.value = it.action
                    menu.mBookDownloadCount.value = it.successCount * 100 / it.totalCount
                }
            }

            else -> {
                val event = o as BookUpdateEvent
                if (event.bookGuid == menu.fileName) {
                    // Any event for this book closes the wait dialog opened by kind 6 with -666;
                    // the field is cleared first so a later event does not dismiss it again.
                    menu.dialog?.let {
                        menu.dialog = null
                        it.dismiss()
                    }
                }
                when (event.eventType) {
                    "{7200E25E-9A3E-EEF2-8735-A68CA8F10622}" -> {
                        if (event.bookGuid == menu.fileName) {
                            val newCount = event.addedChapters
                            // Only a non-blank added count reloads chapters; the list is cleared
                            // and then refilled from the bookshelf, and it stays empty if
                            // getBookInfo returns null.
                            if (!newCount.isNullOrEmpty() && !newCount.isBlank()) {
                                ToastUtils.show(menu.context, "章节列表刷新成功, 新增 $newCount 章")
                                menu.chapters.clear()
                                BookShelfUtils.getBookInfo(menu.context, menu.fileName)?.let {
                                    menu.chapters.addAll(it.loadChapterList())
                                }
                            }
                        }
                    }

                    "{92BD92A3-6E09-FB97-3126-84DF465E294F}" -> {
                        if (event.bookGuid == menu.fileName) {
                            ToastUtils.show(menu.context, "章节列表刷新失败")
                        }
                    }

                    "{35215713-98D9-1772-21E8-CDA688194716}" -> {}
                }
            }
        }
    }

    /**
     * Called from onChanged with the int value, it branches on the same kind, so a kind outside
     * the int group falls through to the else branch.
     */
    fun applyIntSetting(value: Int) {
        when (kind) {
            6 -> {
                // -666 asks for a chapter list update check instead of a chapter jump
                if (value == -666) {
                    menu.mIsShowChapterList.value = false
                    // The dialog is kept in menu.dialog so onChanged can dismiss it when a book
                    // update event arrives; back and outside taps do not close it.
                    menu.dialog = AlertDialog.Builder(menu.context).setView(R.layout.layout_wait).setCancelable(false).show().apply {
                        setCanceledOnTouchOutside(false)
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window?.decorView?.findViewById<TextView>(R.id.textView5)?.text = "正在检查更新,请骚等..."
                    }
                } else {
                    val dataIndex = value
                    // Any other value is treated as a chapter index and posted to the page view
                    // for loading, then the chapter list closes and the loader is told about the
                    // jump.
                    menu.animView?.post(ComicLoadCallback(dataIndex, 4, menu))
                    menu.mIsShowChapterList.value = false
                    menu.animView?.factory?.chapterLoader?.onChapterJump()
                }
            }

            // The value is unused; every other panel is hidden, tab mode is set to 4 and the
            // function layout is shown.
            9 -> {
                menu.mIsShowBottomBar.value = false
                menu.mIsShowTopBar.value = false
                menu.mIsShowChapterList.value = false
                menu.mIsShowFontInterface.value = false
                menu.mIsShowSettings.value = false
                menu.mTabLayoutMode.value = 4
                menu.mIsShowFunLayout.value = true
            }

            10 -> {
                TelviNo.readConfig.pageAnimTime = value
                menu.animView?.setAnimSpeed(value)
                TelviNo.readConfig.save()
            }

            12 -> {
                menu.animView?.setPageAnim(value)
                TelviNo.readConfig.animPage = value
                TelviNo.readConfig.save(menu.context)
            }

            else -> {
                // Only a changed value triggers work, so a repeat does no relayout or save; if the
                // factory already has content, the current chapter is laid out again at the
                // current page index.
                if (TelviNo.readConfig.typeSettingIndentCount != value) {
                    menu.animView?.factory?.let { renderer ->
                        renderer.maxLines = value
                        if (renderer.hasContent) {
                            renderer.currentChapter?.let { chapter -> renderer.setChapter(chapter, renderer.currentPageIndex) }
                        }
                    }
                    TelviNo.readConfig.typeSettingIndentCount = value
                    TelviNo.readConfig.save(menu.context)
                    menu.animView?.factory?.refresh()
                }
            }
        }
    }

    /**
     * Most branches follow the same order: convert dp to pixels for the factory, store the raw dp
     * value in readConfig, save, then refresh, so the stored value stays device-independent.
     */
    fun applyFloatSetting(value: Float) {
        when (kind) {
            0 -> {
                // The value is scaled by 1/100 before being applied, so 80 becomes 0.8.
                AppUtils.setScreenBrightness(menu.context as Activity, value / 100f)
                TelviNo.readConfig.windowLight = value
                TelviNo.readConfig.save(menu.context)
            }

            1 -> {
                menu.animView?.factory?.marginBottom = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingMarginsSpaceBottom = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            2 -> {
                menu.animView?.factory?.chapterTitleHeight = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingChapterMarginsSpaceTop = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            3 -> {
                menu.animView?.factory?.bottomPadding = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingChapterMarginsSpaceBottom = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            4 -> {
                menu.animView?.factory?.headerHeight = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingInfBarMarginsHeight = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            5 -> {
                // As with kind 16, an unchanged size skips saving and refreshing.
                if (TelviNo.readConfig.contentSize != value) {
                    TelviNo.readConfig.contentSize = value
                    TelviNo.readConfig.save(menu.context)
                    menu.animView?.factory?.let { factory ->
                        val sp = AppUtils.spToPx(menu.context, value)
                        factory.titleTextSize = sp
                        factory.subtitleTextSize = sp * 1.25f
                        factory.titlePaint.textSize = factory.titleTextSize
                        factory.bodyPaint.textSize = factory.subtitleTextSize
                    }
                    menu.animView?.factory?.refresh()
                }
            }

            14 -> {
                // One value sets both the left and right margins.
                menu.animView?.factory?.marginLeft = AppUtils.dpToPx(menu.context, value)
                menu.animView?.factory?.marginRight = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingMarginsSpaceLR = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            15 -> {
                menu.animView?.factory?.marginTop = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingMarginsSpaceTop = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            17 -> {
                menu.animView?.factory?.lineSpacing = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingLineSpace = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            18 -> {
                menu.animView?.factory?.paragraphSpacing = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingSegmentSpace = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }

            else -> {
                // Kind 19: the same pixel value goes to both spacing fields, while readConfig
                // keeps the dp value.
                menu.animView?.factory?.charSpacing = AppUtils.dpToPx(menu.context, value)
                menu.animView?.factory?.extraSpacing = AppUtils.dpToPx(menu.context, value)
                TelviNo.readConfig.typeSettingWordSpace = value
                TelviNo.readConfig.save(menu.context)
                menu.animView?.factory?.refresh()
            }
        }
    }
}
