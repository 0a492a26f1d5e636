/*
 * Runs a foreground service that reads a book aloud through a speech engine and shows a media
 * notification with prev, play or pause, next and stop buttons. onCreate picks and saves a working
 * engine, and onStartCommand dispatches the actions sent by the notification and other callers.
 * playChapter and the chapter callbacks fill playList with the chapter name, the cleaned
 * paragraphs and a closing "next" or "wait" marker. The engine callbacks then walk subIndex
 * through that list and save the position after each segment. Playing state, book guid and sleep
 * timer live in the companion object, and state changes are posted as SelteNiaInfo events.
 */
package com.qualeren.telvino.five.services

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews

import androidx.appcompat.app.s0_2
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.bookrule.TChapter
import com.qualeren.telvino.five.ui.SelteNiaActivity

import app.util.CommonUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.seltenia.BaseBookService
import app.seltenia.SelteNiaInfo
import app.seltenia.SelteNiaTask
import app.seltenia.runSleepTimer
import app.seltenia.ChapterCallback
import app.tts.PlaybackCallback
import app.tts.TtsEngine
import app.tts.BaseTtsEngine
import app.tts.TtsPlayer
import app.bookshelf.BookQuery
import app.bookshelf.BookShelfUtils
import app.image.AppDataUtils
import app.book.ServiceActions
import app.http.BitmapFileTarget
import app.http.HttpUtils
import app.comic.ComicLoadCallback
import app.format.ContentFormatter
import app.core.AppContextHolder as DbUtils

class SelteNiaService : BaseBookService(), PlaybackCallback, ChapterCallback {

    /**
     * Assigned in onCreate and replaced by "setEngine". onStartCommand, onDestroy and
     * updateNotification check isInitialized because onCreate may stop the service before
     * assigning it.
     */
    private lateinit var mSpeech: BaseTtsEngine

    /**
     * Cover shown in the notification; null makes the notification use the bundled placeholder
     * image instead.
     */
    var coverBitmap: Bitmap? = null
    private lateinit var bookInfo: TBookInfo
    /**
     * Index into chapterList of the chapter being played. A negative value plays only a spoken
     * book-name announcement (see playChapter).
     */
    var chapterIndex = 0
    /**
     * Index into playList of the segment being spoken. Entry 0 is the chapter name, so paragraph n
     * of a chapter sits at n + 1.
     */
    @JvmField
    var position = 0

    /** The segment being spoken (same field as position). */
    var subIndex: Int
        get() = position
        set(value) {
            position = value
        }
    /**
     * Started by "setTimer", and cancelled when a new timer is set, on "close" and in onDestroy.
     */
    private var sleepTimerJob: Job? = null
    var bookName = ""
    var chapterName = ""
    /**
     * Loaded from the book in the "play" action. While it is empty, the next "play" reloads the
     * book.
     */
    var chapterList = ArrayList<TChapter>()
    @JvmField
    var paragraphs = ArrayList<String>()

    /** The segments of the chapter being played (entry 0 is the chapter name). */
    var playList: ArrayList<String>
        get() = paragraphs
        set(value) {
            paragraphs = value
        }

    /** The speech engine (the player screen's and the engines' name for mSpeech). */
    val speech: BaseTtsEngine get() = mSpeech

    fun getPlayer(): BaseTtsEngine = mSpeech

    companion object {
        @JvmField
        var instance: SelteNiaService? = null

        // -2 error, -1 stopped, 0 paused, 1 playing
        @JvmField
        var playState = -1
        /**
         * Timer length in milliseconds, derived from sleepTimerMinutes in "setTimer".
         */
        @JvmField
        var sleepTimerMillis = 0L
        @JvmField
        var sleepTimerMinutes = 0L
        /**
         * Guid of the book being played. "play" compares it with the incoming guid to decide
         * whether the book must be reloaded.
         */
        @JvmField
        var currentBookGuid = ""

        /** The book being played (same field as currentBookGuid). */
        var mBookGuid: String
            get() = currentBookGuid
            set(value) {
                currentBookGuid = value
            }

        /** The book being played, as the reading screen names it. */
        val playingGuid: String get() = currentBookGuid

        /** The sleep timer in minutes, as the player screen names it. */
        var timerInMinutes: Long
            get() = sleepTimerMinutes
            set(value) {
                sleepTimerMinutes = value
            }
    }

    /**
     * Publishes the instance, registers as a cache listener and puts up the notification before
     * choosing an engine, so the foreground notification exists even if setup then fails.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        ServiceActions.addCacheListener(this)
        updateNotification()
        // With neither a text-audio interface nor an installed engine nothing can speak, so a
        // message is posted to the main thread and the service stops without assigning mSpeech.
        if (AppDataUtils.loadTextAudios(this).isEmpty()
            && BookQuery.queryTtsEngines(this).isEmpty()
        ) {
            val context = applicationContext
            Handler(Looper.getMainLooper()).post(s0_2(28, context,
                "您的手机上并未安装TTS引擎App与合成接口, 无法使用朗读服务"))
            stopSelf()
        } else {
            try {
                val defGuid = TelviNo.readConfig.defaultTtsGuid
                // Order of choice: the saved default if it is not blank, otherwise the first
                // installed engine's name, otherwise "TTS:" followed by the first text-audio URL,
                // otherwise an empty string.
                val guid = if (defGuid.isNullOrBlank()) {
                    val engines = BookQuery.queryTtsEngines(this)
                    if (engines.isEmpty()) {
                        val txtTts = AppDataUtils.loadTextAudios(this)
                        if (txtTts.isEmpty()) "" else "TTS:" + txtTts[0].url
                    } else engines[0].name
                } else defGuid

                // The chosen guid may no longer exist. Names without the prefix are checked
                // against the installed engines, and prefixed ones against the stored text-audio
                // URLs with the prefix stripped.
                val exist = if (!guid.startsWith("TTS:")) {
                    BookQuery.queryTtsEngines(this).any { it.name == guid }
                } else {
                    AppDataUtils.hasTextAudioUrl(this, guid.replace("TTS:", ""))
                }

                // A missing choice falls back in the same order as above. The result is saved so
                // that later starts pick it directly.
                val validGuid = if (!exist) {
                    val engines = BookQuery.queryTtsEngines(this)
                    if (engines.isEmpty()) {
                        val txtTts = AppDataUtils.loadTextAudios(this)
                        if (txtTts.isEmpty()) "" else "TTS:" + txtTts[0].url
                    } else engines[0].name
                } else guid

                TelviNo.readConfig.run {
                    defaultTtsGuid = validGuid
                    save()
                }

                // The "TTS:" prefix selects TtsPlayer; any other guid is handed to TtsEngine. Rate
                // and pitch come from the reading config.
                mSpeech = if (validGuid.startsWith("TTS:")) {
                    TtsPlayer(this, this, validGuid)
                } else {
                    TtsEngine(this, this, validGuid)
                }

                mSpeech.setSpeechRate(TelviNo.readConfig.defaultTtsSpeed)
                mSpeech.setPitch(TelviNo.readConfig.defaultTtsPtich)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // On any setup failure the notification is removed, the service stops and a
                // SelteNiaTask is posted to the main thread.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                Handler(Looper.getMainLooper()).post(SelteNiaTask(this, 2))
            }
        }
    }

    /**
     * Same steps as the "close" action: cancel the timer, stop and shut down the engine if it was
     * created, mark the state stopped and post a kill event whose sub index is -666.
     */
    override fun onDestroy() {
        sleepTimerJob?.cancel(null)
        CacheChapterService.cacheListeners.remove(this)
        if (::mSpeech.isInitialized) {
            if (mSpeech.isSpeaking()) {
                mSpeech.stop2()
            }
            mSpeech.shutdown()
        }
        playState = -1
        val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
        ev.post(SelteNiaInfo(chapterIndex, -666, "SELTENIA_SERVICE_STATE_KILL", mBookGuid))
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    /**
     * Nothing is handled when the engine was never created or the intent has no action. "prev" and
     * "next" are accepted but do nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("FRead", "onStartCommand >> " + intent?.action)
        if (!::mSpeech.isInitialized) {
            return super.onStartCommand(intent, flags, startId)
        }
        val action = intent?.action ?: return super.onStartCommand(intent, flags, startId)

        when (action) {
            "prev", "next" -> {}
            "pause" -> pauseSpeech()
            "resume" -> {
                // Hands the current segment to speakFlush again. A non-zero result marks the error
                // state -2 and posts a ComicLoadCallback to the main thread.
                if (mSpeech.isReady()) {
                    try {
                        val r = mSpeech.speakFlush(playList[subIndex])
                        if (r != 0) {
                            playState = -2
                            Handler(Looper.getMainLooper()).post(ComicLoadCallback(r, 1, this))
                        } else {
                            playState = 1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                updateNotification()
            }
            "play" -> {
                if (mSpeech.isSpeaking()) {
                    mSpeech.stop2()
                }
                val guid = intent.getStringExtra("guid") ?: ""
                val chapterIdx = intent.getIntExtra("chapter", 0)
                // The caller's index counts paragraphs from 0, while playList holds the chapter
                // name at 0, so one is added: an index of 3 becomes subIndex 4. The restarts in
                // setEngine, setSpeed and setPtich pass subIndex - 1 to undo this.
                subIndex = intent.getIntExtra("subIndex", 0) + 1
                // A different book, a different chapter or no chapter list yet makes the book
                // reload. Otherwise the segment at subIndex in the list already built is spoken.
                if (mBookGuid != guid || chapterList.isEmpty() || chapterIdx != chapterIndex) {
                    mBookGuid = guid
                    chapterIndex = chapterIdx
                    coverBitmap = null
                    val book = BookShelfUtils.getBookInfo(this, guid)
                    if (book != null) {
                        bookInfo = book
                        bookName = book.name
                        // A cover saved earlier in the book's folder is decoded directly.
                        // Otherwise the cover URL is fetched through Glide with no memory or disk
                        // cache, and the cover.jpg path is passed to BitmapFileTarget. Its
                        // callback sets coverBitmap and refreshes the notification.
                        if (File("${TelviNo.booksDir}$mBookGuid/cover.jpg").exists()) {
                            coverBitmap = BitmapFactory.decodeFile(TelviNo.booksDir + mBookGuid + "/cover.jpg")
                        } else {
                            val coverUrl = book.cover
                            if (!coverUrl.isNullOrBlank()) {
                                val savePath = "${TelviNo.booksDir}$mBookGuid/cover.jpg"
                                Glide.with(this)
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .load(coverUrl)
                                    .into(BitmapFileTarget({ bitmap ->
                                        coverBitmap = bitmap
                                        updateNotification()
                                    }, mBookGuid, savePath))
                            } else {
                                coverBitmap = null
                            }
                        }
                        updateNotification()
                        chapterList = book.loadChapterList()
                        // A negative chapter index has no entry in chapterList, so the book name
                        // stands in as the chapter name.
                        chapterName = if (chapterIdx < 0) bookName else chapterList[chapterIndex].chapterName ?: ""
                        playChapter(chapterIndex)
                        // playChapter may build a list shorter than the requested position, such
                        // as the three-entry loading list. In that case subIndex falls back to 0:
                        // subIndex 5 with a list of 3 becomes 0.
                        if (subIndex >= playList.size) {
                            subIndex = 0
                        }
                        val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
                        ev.post(SelteNiaInfo(chapterIndex, subIndex, "SELTENIA_SERVICE_STATE_PLAY_NEW", mBookGuid, "书籍加载失败,无法播放"))
                    } else {
                        // When the book cannot be found, the failure is spoken and an error event
                        // is posted; the service keeps running.
                        mSpeech.speak("加载书籍失败, 无法播放")
                        val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
                        ev.post(SelteNiaInfo(chapterIndex, subIndex, "SELTENIA_SERVICE_STATE_ERROR", mBookGuid, "书籍加载失败,无法播放"))
                    }
                } else {
                    // Same book and chapter: only the notification is refreshed and the segment at
                    // subIndex is spoken again. A non-zero result marks state -2.
                    updateNotification()
                    if (mSpeech.isReady()) {
                        val r = mSpeech.speakFlush(playList[subIndex])
                        if (r != 0) {
                            playState = -2
                        }
                    }
                    val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
                    ev.post(SelteNiaInfo(chapterIndex, subIndex, "SELTENIA_SERVICE_STATE_PLAY", mBookGuid, "书籍加载失败,无法播放"))
                }
            }
            "setEngine" -> {
                // Expects a "guid" extra in the same form as onCreate's choice: "TTS:" plus a URL
                // for TtsPlayer, an engine name otherwise. A speaking engine is paused and shut
                // down first, and playback restarts at the same segment on the new engine. Unlike
                // onCreate, this path does not save the guid.
                val guid = intent.getStringExtra("guid")!!
                val shouldPlay: Boolean
                if (::mSpeech.isInitialized) {
                    shouldPlay = mSpeech.isSpeaking()
                    pauseSpeech()
                    mSpeech.shutdown()
                } else {
                    shouldPlay = false
                }
                mSpeech = if (guid.startsWith("TTS:")) {
                    TtsPlayer(this, this, guid)
                } else {
                    TtsEngine(this, this, guid)
                }
                mSpeech.setSpeechRate(TelviNo.readConfig.defaultTtsSpeed)
                mSpeech.setPitch(TelviNo.readConfig.defaultTtsPtich)
                if (shouldPlay) {
                    ServiceActions.startPlay(this, mBookGuid, chapterIndex, subIndex - 1)
                }
            }
            "setSpeed" -> {
                // Speed and pitch changes stop speech first and restart the same segment through
                // ServiceActions.startPlay only if the engine was speaking, so a paused reader
                // stays paused. A missing extra defaults to 1.0.
                val speed = intent.getFloatExtra("speed", 1.0f)
                val shouldPlay: Boolean
                if (::mSpeech.isInitialized) {
                    shouldPlay = mSpeech.isSpeaking()
                    pauseSpeech()
                } else {
                    shouldPlay = false
                }
                mSpeech.setSpeechRate(speed)
                if (shouldPlay) {
                    ServiceActions.startPlay(this, mBookGuid, chapterIndex, subIndex - 1)
                }
            }
            "setPtich" -> {
                val pitch = intent.getFloatExtra("pitch", 1.0f)
                val shouldPlay: Boolean
                if (::mSpeech.isInitialized) {
                    shouldPlay = mSpeech.isSpeaking()
                    pauseSpeech()
                } else {
                    shouldPlay = false
                }
                mSpeech.setPitch(pitch)
                if (shouldPlay) {
                    ServiceActions.startPlay(this, mBookGuid, chapterIndex, subIndex - 1)
                }
            }
            "setTimer" -> {
                // The extra is in minutes. A value of 0, or a missing extra, only cancels the
                // running timer.
                sleepTimerMinutes = intent.getLongExtra("time", 0L)
                sleepTimerJob?.cancel(null)
                if (sleepTimerMinutes > 0) {
                    // For example, 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms.
                    sleepTimerMillis = sleepTimerMinutes * 60 * 1000
                    sleepTimerJob = CoroutineScope(Dispatchers.Main).launch {
                        // count down the sleep timer, then close the service
                        runSleepTimer(this@SelteNiaService)
                    }
                    sleepTimerJob?.start()
                }
            }
            "close" -> {
                // stopSelf ends the service, so onDestroy runs afterwards and repeats these steps.
                sleepTimerJob?.cancel(null)
                mSpeech
                if (mSpeech.isSpeaking()) {
                    mSpeech.stop2()
                }
                mSpeech.shutdown()
                playState = -1
                val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
                ev.post(SelteNiaInfo(chapterIndex, -666, "SELTENIA_SERVICE_STATE_KILL", mBookGuid))
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Results for any other book or chapter are ignored. The text is read from the chapter's cache
     * file, named by HttpUtils.md5 of the chapter URL. It is cleaned as in loadChapterContent, and
     * playback restarts from the chapter name at subIndex 0.
     */
    override fun onSuccess(bookGuid: String, chapterIdx: Int, chapterUrl: String) {
        if (bookGuid == mBookGuid && chapterIdx == chapterIndex) {
            playList = arrayListOf(chapterList[chapterIndex].chapterName ?: "")
            val cacheName = HttpUtils.md5(chapterUrl)
            val cacheFile = File("${TelviNo.booksDir}$mBookGuid/chapters/$cacheName")
            // Removes img tags, turns spaces into full-width commas, drops carriage returns and
            // collapses double newlines. "A B\r\n\r\nC" becomes "A，B\nC", which splits into "A，B"
            // and "C". Blank lines are filtered out anyway, so newlines left by the single
            // collapse pass do no harm.
            val chapterContent = Regex("<img.*?src=[\"\"|']?(.*?)[\"\"|']?.*?>")
                .replace(ContentFormatter.formatContent(null, CommonUtils.readFileText(cacheFile))) { "" }
                .replace(" ", "，")
                .replace("\r", "")
                .replace("\n\n", "\n")
            val list = chapterContent.split("\n").filter { it.isNotEmpty() && !it.isBlank() }
            playList.addAll(list)
            // onSpeechStarted does not queue this marker because it stops before the last entry.
            // onSpeechSegmentDone treats reaching it as the end of the chapter.
            playList.add("next")
            subIndex = 0
            Handler(Looper.getMainLooper()).post(SelteNiaTask(this, 4))
        }
    }

    /**
     * A failed chapter still gets a playable list: its name, a spoken notice and "next", so
     * playback moves to the following chapter after the notice. subIndex is not reset here.
     */
    override fun onError(bookGuid: String, chapterIdx: Int, chapterUrl: String, msg: String) {
        if (bookGuid == mBookGuid && chapterIdx == chapterIndex) {
            playList = arrayListOf(chapterList[chapterIndex].chapterName ?: "")
            playList.add("正文加载失败, 即将播放下一章节")
            playList.add("next")
            Handler(Looper.getMainLooper()).post(SelteNiaTask(this, 0))
        }
    }

    /**
     * Queues up to three segments after the current one, leaving out the final marker. With 10
     * entries and subIndex 7, only entry 8 is added, because 9 is not below 9.
     */
    override fun onSpeechStarted() {
        updateNotification()
        val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
        ev.post(SelteNiaInfo(chapterIndex, subIndex, "SELTENIA_SERVICE_STATE_PLAY", mBookGuid))
        for (i in 1 until 4) {
            if (subIndex + i < (playList.size - 1)) {
                mSpeech.speakAdd(playList[subIndex + i])
            }
        }
    }

    /**
     * subIndex stays where it was, so a later "resume" hands the failed segment to the engine
     * again.
     */
    override fun onSpeechError(msg: String) {
        Log.e("FRead", "OnErrr ====== $msg")
        playState = -2
        updateNotification()
        val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
        ev.post(SelteNiaInfo(chapterIndex, subIndex, "SELTENIA_SERVICE_STATE_ERROR", mBookGuid, "文字转语音失败, 请检查接口或网络状态"))
    }

    /**
     * Advances subIndex and saves book, chapter and segment to the reading config, so the saved
     * position is the next segment to speak. A "wait" marker ends the walk without speaking,
     * "next" moves to the following chapter, and any other entry is spoken.
     */
    override fun onSpeechSegmentDone() {
        TelviNo.readConfig.run {
            subIndex++
            readPlayBookPageSubIndex = subIndex
            readPlayBookChapterIndex = chapterIndex
            readPlayBookGuid = mBookGuid
            save()
        }
        if (playList[subIndex] != "wait") {
            if (playList[subIndex] == "next") {
                // After the last chapter there is none to go on to: the service closes.
                if (chapterIndex + 1 >= chapterList.size) {
                    ServiceActions.stopPlayService(this)
                    return
                }
                // The bookShelf row for this guid gets the new chapter name and index. subIndex
                // restarts at 0, a next-chapter event is posted and the new chapter's list is
                // built.
                chapterIndex++
                val bookGuid = mBookGuid
                val updateBookArgs = ContentValues().apply {
                    put("lastChapter", chapterList[chapterIndex].chapterName)
                    put("lastReadChapterIndex", chapterIndex)
                }
                // quotes are doubled so the guid stays inside the SQL string literal
                val updateBookWhere = "WHERE guid='${bookGuid.replace("'", "''")}'"
                DbUtils.open(DbUtils.appContext(), false).update("bookShelf", updateBookWhere, updateBookArgs)
                subIndex = 0
                CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT").post(SelteNiaInfo(chapterIndex, subIndex, "SELTENIA_SERVICE_STATE_NEXT_CHAPTER", mBookGuid, ""))
                TelviNo.readConfig.cacheCount
                playChapter(chapterIndex)
            } else {
                mSpeech.speakFlush(playList[subIndex])
            }
        }
    }

    /**
     * Rebuilds the notification and posts it again through startForeground under the same id, so
     * each call replaces the one shown. The builder's play button shows pause and sends "pause"
     * only while playState is 1; every other state shows play and sends "resume".
     */
    fun updateNotification() {
        val contentView = RemoteViews(packageName, R.layout.notification_book_play).apply {
            setOnClickPendingIntent(R.id.buttonClose,
                createForegroundPendingIntent(createActionIntent("close")))
            setOnClickPendingIntent(R.id.buttonPrev,
                createForegroundPendingIntent(createActionIntent("prev")))
            setOnClickPendingIntent(R.id.buttonPlay,
                createForegroundPendingIntent(createActionIntent(if (::mSpeech.isInitialized && mSpeech.isSpeaking()) "pause" else "resume")))
            setOnClickPendingIntent(R.id.buttonNext,
                createForegroundPendingIntent(createActionIntent("next")))
            val playIcon = if (!::mSpeech.isInitialized || !mSpeech.isSpeaking()) {
                R.drawable.ic_play_play
            } else R.drawable.ic_play_pause
            setImageViewResource(R.id.playButton, playIcon)
            setTextViewText(R.id.bookNameText, bookName)
            setTextViewText(R.id.chapterNameText, chapterName)
            if (coverBitmap != null) {
                setImageViewBitmap(R.id.coverImageView, coverBitmap)
            } else {
                setImageViewResource(R.id.coverImageView, R.mipmap.general__shared__txt)
            }
        }

        var builder = NotificationCompat.Builder(this, "FunSelteNiaChannel")
        builder.run {
            setSmallIcon(R.mipmap.ic_launcher_play)
            setOngoing(true)
            setContentTitle(bookName)
            setSubText("")
            setContentText(chapterName)
            addAction(
                R.drawable.ic_play_prev,
                "",
                createForegroundPendingIntent(createActionIntent("prev"))
            )
            val playIcon = if (!::mSpeech.isInitialized || playState != 1) {
                R.drawable.ic_play_play
            } else R.drawable.ic_play_pause
            addAction(
                playIcon,
                "",
                createForegroundPendingIntent(
                    createActionIntent(
                        if (!::mSpeech.isInitialized || playState != 1) "resume" else "pause"
                    )
                )
            )
            addAction(
                R.drawable.ic_play_next,
                "",
                createForegroundPendingIntent(createActionIntent("next"))
            )
            addAction(
                R.drawable.ic_play_stop,
                "",
                createForegroundPendingIntent(createActionIntent("close"))
            )
            // Tapping the notification body opens SelteNiaActivity.
            setContentIntent(
                PendingIntent.getActivity(
                    this@SelteNiaService, 0,
                    Intent(this@SelteNiaService, SelteNiaActivity::class.java),
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            setLargeIcon(coverBitmap ?: BitmapFactory.decodeResource(resources, R.mipmap.general__shared__txt))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Actions were added as prev, play or pause, next, stop, so indices 0, 1 and 2 keep
            // prev, play or pause and next in the collapsed view.
            setStyle(MediaStyle().setShowActionsInCompactView(0, 1, 2))
        }

        val notification = builder.build()
        notification.extras.putBoolean("miui.enableFloat", false)
        notification.extras.putBoolean("miui.enableKeyguard", true)
        startForeground(2015, notification)
    }

    /**
     * The buttons share request code 0, but their intents carry different actions, so each gets
     * its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes an existing one. Android 12 (API
     * 31) and later require a mutability flag, which is why FLAG_MUTABLE is added there.
     */
    private fun createForegroundPendingIntent(intent: Intent): PendingIntent {
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        return PendingIntent.getForegroundService(this, 0, intent, flags)
    }

    /**
     * The intent targets this service, so a tapped button arrives in onStartCommand with this
     * action.
     */
    private fun createActionIntent(action: String): Intent {
        return Intent(this, SelteNiaService::class.java).apply {
            this.action = action
        }
    }

    /**
     * A negative index only announces the book name. Otherwise getContent's result decides: while
     * it is still loading, a placeholder list is built; needDownload goes to onSuccess, which
     * reads the cache file; needFetch loads an empty text, giving just the name and "next"; failed
     * goes to onError; ready content is cleaned and played.
     */
    private fun playChapter(index: Int) {
        if (index < 0) {
            loadChapterContent(mBookGuid, bookName, index)
            return
        }
        val loadResult = bookInfo.getContent(index, false, 0, "play")
        if (!loadResult.loading) {
            if (loadResult.needDownload) {
                onSuccess(mBookGuid, index, chapterList[chapterIndex].chapterUrl ?: "")
            } else if (loadResult.needFetch) {
                chapterList[chapterIndex].chapterUrl
                loadChapterContent(mBookGuid, "", index)
            } else if (loadResult.failed) {
                onError(mBookGuid, index, chapterList[chapterIndex].chapterUrl ?: "", "")
            } else {
                chapterList[chapterIndex].chapterUrl
                loadChapterContent(mBookGuid, loadResult.content ?: "", index)
            }
        } else {
            chapterList[chapterIndex].chapterUrl
            // The loading list holds the chapter name, a spoken wait notice and the "wait" marker,
            // which onSpeechSegmentDone does not speak.
            if (mBookGuid == mBookGuid && index == chapterIndex) {
                playList = arrayListOf(chapterList[chapterIndex].chapterName ?: "")
                playList.add("正在加载正文内容,请稍等")
                playList.add("wait")
                Handler(Looper.getMainLooper()).post(SelteNiaTask(this, 3))
            }
        }
    }

    /**
     * For a negative chapter index the list becomes a book-name announcement plus "next", and the
     * entry at subIndex is spoken at once. Otherwise the text is cleaned as in onSuccess for the
     * current book and chapter only, and wrapped between the chapter name and "next". subIndex is
     * left as the caller set it.
     */
    private fun loadChapterContent(bookGuid: String, contentStr: String, chapterIdx: Int) {
        if (chapterIdx < 0) {
            playList.clear()
            playList.add("正在播放书籍 $contentStr")
            playList.add("next")
            mSpeech.speak(playList[subIndex])
            return
        }
        if (bookGuid == mBookGuid && chapterIdx == chapterIndex) {
            playList = arrayListOf(chapterList[chapterIndex].chapterName ?: "")
            val chapterContent = Regex("<img.*?src=[\"\"|']?(.*?)[\"\"|']?.*?>")
                .replace(ContentFormatter.formatContent(null, contentStr)) { "" }
                .replace(" ", "，")
                .replace("\r", "")
                .replace("\n\n", "\n")
            val list = chapterContent.split("\n").filter { it.isNotEmpty() && !it.isBlank() }
            playList.addAll(list)
            playList.add("next")
            Handler(Looper.getMainLooper()).post(SelteNiaTask(this, 1))
        }
    }

    /**
     * subIndex is kept, so a later "resume" or "play" hands the interrupted segment to the engine
     * again.
     */
    private fun pauseSpeech() {
        mSpeech.stop2()
        playState = 0
        val ev = CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT")
        ev.post(SelteNiaInfo(chapterIndex, subIndex, "SELTENIA_SERVICE_STATE_PAUSED", mBookGuid))
        updateNotification()
    }
}
