/*
 * Shows the read-aloud player for the book named by SelteNiaService.currentBookGuid: cover, book
 * and chapter titles, the current text line and a progress bar. onCreate binds the views and wires
 * each control to PlayerMenuClickListener with a numeric code. It then subscribes to
 * "SELTENIA_SERVICE_EVENT" and finally calls loadBookInfo. loadBookInfo builds ttsTextList from
 * the chapter title plus the chapter's non-blank lines, then sets the seek bar to PlayState's text
 * index. Playback state lives in SelteNiaService and PlayState. onResume and updateTimerDisplay
 * only mirror that state on screen.
 */
package com.qualeren.telvino.five.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TChapter
import com.qualeren.telvino.five.services.SelteNiaService
import com.qualeren.telvino.five.widgets.CheckItemView
import app.book.PlayState
import app.image.AppDataUtils
import app.http.BitmapFileTarget
import app.http.HttpUtils
import app.bookshelf.BookShelfUtils
import app.seltenia.SelteNiaInfo
import java.io.File

class SelteNiaActivity : BaseActivity() {

    /**
     * Only the timer option whose minutes match SelteNiaService.sleepTimerMinutes gets the
     * countdown text. Any value other than 10, 20, 30, 45, 60 or 90 updates no option.
     */
    fun updateTimerDisplay(seconds: Int) {
        // With no timer panel the option texts are skipped, but the timerText label below is still
        // updated.
        timerPanel?.let {
            val minutes = SelteNiaService.sleepTimerMinutes
            when (minutes) {
                10L -> it.findViewById<CheckItemView>(R.id.btnTimer1)?.setTimeText(
                    AppDataUtils.formatSeconds(
                        seconds
                    )
                )

                20L -> it.findViewById<CheckItemView>(R.id.btnTimer2)?.setTimeText(
                    AppDataUtils.formatSeconds(
                        seconds
                    )
                )

                30L -> it.findViewById<CheckItemView>(R.id.btnTimer3)?.setTimeText(
                    AppDataUtils.formatSeconds(
                        seconds
                    )
                )

                45L -> it.findViewById<CheckItemView>(R.id.btnTimer4)?.setTimeText(
                    AppDataUtils.formatSeconds(
                        seconds
                    )
                )

                60L -> it.findViewById<CheckItemView>(R.id.btnTimer5)?.setTimeText(
                    AppDataUtils.formatSeconds(
                        seconds
                    )
                )

                90L -> it.findViewById<CheckItemView>(R.id.btnTimer6)?.setTimeText(
                    AppDataUtils.formatSeconds(
                        seconds
                    )
                )
            }

        }
        // A positive value shows the formatted countdown, while zero or a negative value shows the
        // plain "定时" label.
        if (seconds > 0) {
            findViewById<TextView>(R.id.timerText).text = AppDataUtils.formatSeconds(seconds)
        } else {
            findViewById<TextView>(R.id.timerText).text = "定时"
        }
    }

    var coverImageView: ImageView? = null
    var playIcon: ImageFilterView? = null
    var playButton: View? = null
    var bookNameText: TextView? = null
    var chapterNameText: TextView? = null
    var chapterContentText: TextView? = null
    var progressSeekBar: SeekBar? = null
    var playChapterIndex = 0
    var timerPanel: View? = null
    /**
     * Replaced wholesale by loadBookInfo with the book's own chapter list.
     */
    var chapterList = ArrayList<TChapter>()
    /**
     * Element 0 is the chapter title, or the book name on the cover page, followed by the text
     * lines. Its size becomes the seek bar's max.
     */
    var ttsTextList = ArrayList<String>()
    var playBookId: String = ""
    /**
     * Starts at -1 and is overwritten from PlayState by loadBookInfo.
     */
    var playTextIndex: Int = -1

    /**
     * Does nothing when no book info exists for SelteNiaService.currentBookGuid. A negative
     * playChapterIndex stands for the cover page, where the book name is both the title and the
     * text read.
     */
    fun loadBookInfo() {
        val info = BookShelfUtils.getBookInfo(this, SelteNiaService.currentBookGuid)
        if (info != null) {
            // Both indices come from the shared PlayState rather than from this screen, so
            // reopening the player resumes where playback stands.
            playTextIndex = PlayState.getCurrent().textIndex
            playChapterIndex = PlayState.getCurrent().chapterIndex
            bookNameText?.text = info.name
            chapterList = info.loadChapterList()
            findViewById<TextView>(R.id.chapterCountText).text = "${chapterList.size}章"
            chapterNameText?.text =
                if (playChapterIndex < 0) "书封页" else chapterList[playChapterIndex].chapterName
            // On the cover page the list starts as [name], and content is set to the name further
            // down. A one-line name therefore ends as [name, name].
            if (playChapterIndex < 0) {
                ttsTextList = arrayListOf(info.name)
            }
            // A cover.jpg already in the book's data directory wins. Otherwise a non-blank cover
            // URL is loaded through Glide with memory and disk caching off, and BitmapFileTarget
            // gets the save path so the next visit reads the file. With no URL the bundled
            // placeholder image is shown.
            if (File("${TelviNo.bookDataDir}${SelteNiaService.currentBookGuid}/cover.jpg").exists()) {
                coverImageView?.setImageBitmap(
                    BitmapFactory.decodeFile("${TelviNo.bookDataDir}${SelteNiaService.currentBookGuid}/cover.jpg")
                )
            } else {
                val cover = info.cover
                if (!(cover.isNullOrEmpty() || cover.isBlank())) {
                    val coverUrl = info.cover!!
                    val savePath = "${TelviNo.bookDataDir}${SelteNiaService.currentBookGuid}/cover.jpg"
                    val bookId = SelteNiaService.currentBookGuid
                    // download the cover, store it under savePath and show it
                    Glide.with(this)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(coverUrl)
                        .into(BitmapFileTarget({ coverImageView?.setImageBitmap(it) }, bookId, savePath))
                } else {
                    coverImageView?.setImageResource(R.mipmap.general__shared__txt)
                }
            }
            val localBook = info.localBook
            var content = ""
            // For local books the chapter text comes from getContent directly. For other books it
            // is read only if the chapter file exists under chapters/ with the name from
            // HttpUtils.getChapterFileName. Without that file the list holds just the title.
            if (localBook) {
                if (playChapterIndex >= 0) {
                    val chapter = chapterList[playChapterIndex]
                    ttsTextList = arrayListOf(chapter.chapterName ?: "")
                    var (_, text) = info.getContent(playChapterIndex)
                    // strip image tags before reading aloud
                    text = Regex("<img.*?src=[\"\"|']?(.*?)[\"\"|']?.*?>").replace(text) { "" }
                    // Drops carriage returns, collapses blank-line pairs and trims. For example
                    // "A\r\n\r\nB" becomes "A\n\nB" and then "A\nB".
                    content = text.replace("\r", "").replace("\n\n", "\n").trim()
                } else {
                    content = info.name
                }
            } else {
                if (playChapterIndex >= 0) {
                    val chapter = chapterList[playChapterIndex]
                    ttsTextList = arrayListOf(chapter.chapterName ?: "")
                    val fileName = HttpUtils.getChapterFileName(chapter.chapterUrl ?: "")
                    if (File("${TelviNo.bookDataDir}${SelteNiaService.currentBookGuid}/chapters/$fileName").exists()) {
                        var (_, text) = info.getContent(playChapterIndex)
                        text = Regex("<img.*?src=[\"\"|']?(.*?)[\"\"|']?.*?>").replace(text) { "" }
                        content = text.replace("\r", "").replace("\n\n", "\n").trim()
                    } else {
                        val cachedChapter = chapterList[playChapterIndex]
                        ttsTextList = arrayListOf(cachedChapter.chapterName ?: "")
                    }
                } else {
                    content = info.name
                }
            }
            // Lines that are empty or whitespace-only are dropped. For example title "Ch1" with
            // content "A\n \nB" gives ["Ch1", "A", "B"] and a seek bar max of 3.
            ttsTextList.addAll(content.split("\n").filter { it.isNotEmpty() && !it.isBlank() })
            progressSeekBar?.max = ttsTextList.size
            progressSeekBar?.progress = playTextIndex
            chapterContentText?.text = ttsTextList[playTextIndex]
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_play)

        // With no current book the layout shows without listeners or data.
        if (SelteNiaService.currentBookGuid.isEmpty()) {
            return
        }
        updateTimerDisplay(SelteNiaService.sleepTimerMillis.toInt())
        // Records which book this screen was opened for.
        playBookId = SelteNiaService.currentBookGuid
        // The codes select actions inside PlayerMenuClickListener. They do not follow layout
        // order: previous and next chapter use 1 and 2, the play button uses 4.
        findViewById<View>(R.id.ttsConfig).setOnClickListener(
            PlayerMenuClickListener(
                this,
                0
            )
        )

        findViewById<View>(R.id.ttsSelect).setOnClickListener(
            PlayerMenuClickListener(
                this,
                3
            )
        )

        progressSeekBar = findViewById<SeekBar>(R.id.seekBar)
        progressSeekBar?.setOnSeekBarChangeListener(
            androidx.preference.g_2(
                this, 1
            )
        )

        bookNameText = findViewById(R.id.bookName)
        coverImageView = findViewById(R.id.coverImage)
        chapterContentText = findViewById(R.id.chapterContent)
        chapterNameText = findViewById(R.id.chapterName)


        playButton = findViewById<View>(R.id.playButton)
        playIcon = findViewById<ImageFilterView>(R.id.playIcon)

        playButton?.setOnClickListener(
            PlayerMenuClickListener(
                this,
                4
            )
        )

        findViewById<View>(R.id.taskSpd).setOnClickListener(
            PlayerMenuClickListener(
                this,
                5
            )
        )
        findViewById<View>(R.id.pthTask).setOnClickListener(
            PlayerMenuClickListener(
                this,
                6
            )
        )

        findViewById<View>(R.id.timerTask).setOnClickListener(
            PlayerMenuClickListener(
                this,
                7
            )
        )
        findViewById<View>(R.id.chapterTask).setOnClickListener(
            PlayerMenuClickListener(
                this,
                8
            )
        )
        findViewById<View>(R.id.toolBarClose).setOnClickListener(
            PlayerMenuClickListener(
                this,
                9
            )
        )

        findViewById<View>(R.id.prevSeek).setOnClickListener(
            PlayerMenuClickListener(
                this,
                10
            )
        )

        findViewById<View>(R.id.nextSeek).setOnClickListener(
            PlayerMenuClickListener(
                this,
                11
            )
        )

        findViewById<View>(R.id.prevChapter).setOnClickListener(
            PlayerMenuClickListener(
                this,
                1
            )
        )

        findViewById<View>(R.id.nextChapter).setOnClickListener(
            PlayerMenuClickListener(
                this,
                2
            )
        )

        // Events from the service under this key arrive as SelteNiaInfo and are handled by
        // SelteNiaLambda.
        observeEvent(
            "SELTENIA_SERVICE_EVENT",
            SelteNiaInfo::class.java, SelteNiaLambda(this, 1)
        )

        // Called last, after every view field is assigned. Earlier, its safe-call assignments
        // would silently skip the unset views.
        this.loadBookInfo()
    }

    override fun onResume() {
        super.onResume()
        val state = SelteNiaService.playState;
        // Play states 1 and 2 show the pause icon, and any other state shows the play icon.
        if (state == 1 || state == 2) {
            playIcon?.setImageResource(R.drawable.ic_book_play_pause1)
        } else {
            playIcon?.setImageResource(R.drawable.ic_book_play_play)

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
