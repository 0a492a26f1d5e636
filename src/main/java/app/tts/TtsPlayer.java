/*
 * Speech engine that turns text segments into cached audio files and plays them with ExoPlayer.
 * Each segment is keyed by HttpUtils.md5 of engineName, voice and text joined with "_". playText
 * plays the cached file under that key if it exists. Otherwise canQueue records the text in
 * pendingTexts and, if no job is active, launches a PendingQueueSuspend job on the IO dispatcher.
 * When bytes arrive, onAudioAvailable writes them to the key's file and starts playback only if
 * that key is the current one. Player callbacks then tell the PlaybackCallback when a segment
 * started, finished or failed.
 */
package app.tts;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.core.AppContextHolder;

import pathutil.PathBuilder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import app.book.ScriptBridge;
import app.cache.BookCacheRecordB;
import app.config2.FunDatabaseHelper;
import app.telvino.callbacks.ActionHandler;
import app.http.HttpUtils;
import app.image.AppDataUtils;
import app.util.CommonUtils;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSRuntime;
import com.qualeren.telvino.funjs.android.QuickJS;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import app.player.PlayerBuilder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;


/**
 * JsTts 语音接口的播放引擎：合成的音频缓存为文件后用 ExoPlayer 播放
 */
public final class TtsPlayer extends BaseTtsEngine implements Player.Listener {

    /**
     * Built once; runWithJs opens a new runtime from it on every call.
     */
    public final QuickJS quickJs;
    public final Context appContext;
    /**
     * Every callback use casts to SelteNiaService, so any other PlaybackCallback fails with
     * ClassCastException.
     */
    public final PlaybackCallback callback;

    /**
     * Part of every cache key, so changing it through onWait makes files cached under the old
     * voice miss. Starts as the record's intro when that is not blank.
     */
    public String voice;
    /**
     * Taken from the author field of the text-to-audio record in the constructor.
     */
    public String speakerId;
    public int errorCount;//播放文件失败的次数
    /**
     * The single pending-queue coroutine. canQueue launches a new one only when this is null or no
     * longer active, and stopSpeaking and shutdown cancel it.
     */
    public Job playJob;
    /**
     * The text last made current by playText in mode 0. Empty audio and playback errors are
     * reported only for this text.
     */
    public String currentText;
    /**
     * Cache key of currentText. onAudioAvailable compares against it to decide whether newly
     * written audio should start playing.
     */
    public String currentFile;
    /**
     * The interface name, possibly prefixed with "TTS:". Construction fails if it is blank.
     */
    public final String engineName;

    /**
     * Result of the JS probe in the constructor and the value getEngineName returns. It is "" when
     * the probe throws.
     */
    public String scriptName;


    /**
     * Insertion-ordered map from cache key to text for segments waiting for audio. canQueue checks
     * the key so the same text is not queued twice, and stopSpeaking clears the map.
     */
    public final LinkedHashMap<String, String> pendingTexts;

    /**
     * The ExoPlayer is created on the first getPlayer() call, and the same instance is returned
     * after that.
     */
    public final Lazy playerLazy;

    public final ExoPlayer getPlayer() {
        return (ExoPlayer) playerLazy.getValue();
    }


    /**
     * engineTag with "TTS:" removed is looked up with AppDataUtils.queryTextAudio. A blank tag or
     * a missing record throws, and every Throwable from the body leaves unchanged through
     * sneakyThrow.
     */
    public TtsPlayer(Context context, PlaybackCallback callback, String engineTag) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Lazy playerLazy0 = LazyKt.lazy(new PlayerBuilder(context, 3));
            this.playerLazy = playerLazy0;
            this.appContext = context;
            this.callback = callback;
            this.engineName = engineTag;
            this.scriptName = "";
            this.pendingTexts = new LinkedHashMap<>();
            this.quickJs = new QuickJS.Builder().build();
            this.voice = "";
            this.speakerId = "";

            if (engineTag.length() == 0 || StringsKt.isBlank(engineTag)) {
                throw new Exception("不能设置空的JsTts名称");
            }

            BookCacheRecordB record = AppDataUtils.queryTextAudio(context, StringsKt.replace(engineTag, "TTS:", "", false));
            if (record == null) {
                throw new Exception("未能找到此语音接口: " + engineTag);
            }
            this.speakerId = record.author;

            String voice = record.intro;
            // Keeps voice as "" when the record's intro is null, empty or blank.
            if (!(voice == null || voice.length() == 0 || StringsKt.isBlank(voice))) {
                this.voice = record.intro;
            }

            try {
                // A failing JS block is printed and leaves scriptName empty instead of failing
                // construction.
                this.scriptName = (String) runWithJs(this, new ActionHandler(this, 27));
            } catch (Exception e) {
                this.scriptName = "";
                e.printStackTrace();
            }

            // First call to getPlayer, so the player is created only after the record lookup has
            // succeeded.
            getPlayer().addListener(this);
            this.currentText = "";
            this.currentFile = "";
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // 在新建的 JS 运行时和上下文中执行 block，结束后依次关闭二者
    public static Object runWithJs(TtsPlayer player, Function1 block) {
        try {
            JSRuntime runtime = player.quickJs.createJSRuntime();
            Throwable runtimeError = null;
            try {
                JSContext context = runtime.createJSContext();
                Throwable contextError = null;
                try {
                    boolean ready = ScriptBridge.ready;
                    Intrinsics.checkNotNullExpressionValue(context, "it");
                    ScriptBridge.installBindings(context, "test");
                    return block.invoke(context);
                } catch (Throwable e) {
                    contextError = e;
                    throw e;
                } finally {
                    // closeFinally closes the context before the runtime that created it. If block
                    // threw, an error raised while closing is added as suppressed to that error
                    // instead of replacing it.
                    CloseableKt.closeFinally(context, contextError);
                }
            } catch (Throwable e) {
                runtimeError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(runtime, runtimeError);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * True when the text has at least one character in U+4E00..U+9FA5. Example: "第一章" gives true,
     * while "Chapter 1" or "……" gives false, and the engine skips such segments instead of
     * synthesizing them.
     */
    public static boolean containsChinese(String str) {
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[一-龥]");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"[\\u4e00-\\u9fa5]\")");
        java.util.regex.Matcher matcher = pattern.matcher(str);
        Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(countname)");
        return matcher.find();
    }

    @Override
    public final boolean canQueue(CharSequence charSequence) {
        if (charSequence != null && !StringsKt.isBlank(charSequence) && charSequence.length() != 0) {
            String charSequence2 = charSequence.toString();
            Lazy client = HttpUtils.getHttpClient();
            String str = this.engineName + "_" + this.voice + "_" + charSequence2;
            String fileName = HttpUtils.md5(str);
            if (new File(PathBuilder.concat(new StringBuilder(), TelviNo.ttsCacheDir, fileName)).exists()) {
                return true;
            }
            LinkedHashMap<String, String> pending = this.pendingTexts;
            if (pending.containsKey(fileName)) {
                return true;
            }
            if (this.callback != null) {
                String msg = "onWait = " + charSequence.toString();
                Intrinsics.checkNotNullParameter(msg, "e");
                Log.e("FRead", msg);
            }
            String str4 = this.engineName + "_" + this.voice + "_" + charSequence2;
            // Same key as fileName above, recomputed from the identical string.
            pending.put(HttpUtils.md5(str4), charSequence2);
            Job job = this.playJob;
            // Keeps at most one worker running: a null or finished job is replaced, and an active
            // one is left running.
            if (job != null ? !job.isActive() : true) {
                Job launched = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PendingQueueSuspend(this));
                launched.start();
                this.playJob = launched;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String getEngineName() {
        // Callers see the name returned by the JS probe here, not engineName.
        return this.scriptName;
    }

    @Override
    public final String getVoiceName() {
        return this.voice;
    }

    @Override
    public final boolean isReady() {
        // Reports ready unconditionally, even before any audio is cached.
        return true;
    }

    @Override
    public final boolean isSpeaking() {
        return getPlayer().isPlaying();
    }

    /**
     * Sets voice and stores it as the opts column of the text2audioTable row whose url equals
     * engineName without "TTS:". A blank engineName skips the database write, but voice has
     * already changed.
     */
    @Override
    public final void onWait(String str) {
        this.voice = str;
        String str2 = this.engineName;
        if (str2 == null || str2.length() == 0 || StringsKt.isBlank(str2)) {
            return;
        }
        Intrinsics.checkNotNull(str2);
        String url = StringsKt.replace(str2, "TTS:", "", false);
        // 单引号转义，避免拼接进 SQL 后语句出错
        String escapedUrl = url.replace("'", "''");

        Intrinsics.checkNotNullParameter(this.appContext, "appCx");
        AppConfig config = TelviNo.appConfig;
        TelviNo app = AppContextHolder.getApp();
        FunDatabaseHelper instance = FunDatabaseHelper.instance;
        Cursor cursor = AppContextHolder.getDatabase(app, false).queryTable("text2audioTable", "WHERE url='" + escapedUrl + "'");
        boolean moveToNext;
        try {
            // The cursor only answers whether a matching row exists, and it is closed on both
            // paths before any update.
            moveToNext = cursor.moveToNext();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        if (moveToNext) {
            ContentValues contentValues = new ContentValues();
            // Example: for engine "TTS:a'b", opts is updated where url='a''b'. If no row matched,
            // nothing is written.
            contentValues.put("opts", str);
            AppContextHolder.getDatabase(AppContextHolder.getApp(), false).updateRows("text2audioTable", "WHERE url='" + escapedUrl + "'", contentValues);
        }
    }

    @Override
    public final void setPitch(float f) {
        // Keeps the current speed and replaces only the pitch. setSpeechRate below does the
        // reverse.
        PlaybackParameters playbackParameters = new PlaybackParameters(getPlayer().getPlaybackParameters().speed, f);
        getPlayer().setPlaybackParameters(playbackParameters);
    }

    @Override
    public final void setSpeechRate(float f) {
        PlaybackParameters playbackParameters = new PlaybackParameters(f, getPlayer().getPlaybackParameters().pitch);
        getPlayer().setPlaybackParameters(playbackParameters);
    }

    /**
     * Unlike stopSpeaking, this also unregisters the listener and releases the player, and
     * playerLazy keeps returning that released instance. pendingTexts is not cleared.
     */
    @Override
    public final void shutdown() {
        this.currentText = "";
        this.currentFile = "";
        Job job = this.playJob;
        if (job != null) {
            job.cancel(null);
        }
        getPlayer().removeListener(this);
        getPlayer().stop();
        getPlayer().release();
    }

    @Override
    public final int speakFlush(CharSequence charSequence) {
        // Mode 0: the segment becomes current and replaces what is playing.
        return playText(charSequence, 0);
    }

    @Override
    public final int speakAdd(CharSequence charSequence) {
        // Mode 1 returns 0, or -1 for blank text, straight from canQueue.
        return playText(charSequence, 1);
    }

    @Override
    public final void stop2() {
        stopSpeaking();
    }

    @Override
    public final void stopSpeaking() {
        // Current keys are cleared first, so audio that arrives later for the old segment no
        // longer matches currentFile and does not start playback.
        this.currentText = "";
        this.currentFile = "";
        Job job = this.playJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingTexts.clear();
        getPlayer().stop();
    }

    // 收到合成音频：写入缓存文件，若正是当前等待的片段则开始播放
    @Override
    public final void onAudioAvailable(String key, byte[] bArr) {
        // 1 only for non-empty bytes. Null or empty audio skips the write and goes straight to
        // failure reporting.
        int i = bArr != null && bArr.length != 0 ? 1 : 0;
        PlaybackCallback playbackCallback = this.callback;
        if (i != 0) {
            try {
                Lazy client = HttpUtils.getHttpClient();
                // key is the segment text, hashed the same way as in playText and canQueue so the
                // file is written where they look for it.
                String str = this.engineName + "_" + this.voice + "_" + key;
                String md5 = HttpUtils.md5(str);
                File file = new File(TelviNo.ttsCacheDir + md5);
                Intrinsics.checkNotNull(bArr);
                CommonUtils.writeBytesToFile(bArr, file);
                // Audio for a prefetched segment is only written to disk. Playback starts only
                // when it is the awaited current segment and nothing is playing.
                if (Intrinsics.areEqual(this.currentFile, md5) && !getPlayer().isPlaying()) {
                    MediaItem mediaItemFromUri = MediaItem.fromUri(Uri.fromFile(file));
                    Intrinsics.checkNotNullExpressionValue(mediaItemFromUri, "fromUri(Uri.fromFile(playFile))");
                    getPlayer().setMediaItem(mediaItemFromUri);
                    getPlayer().setPlayWhenReady(true);
                    getPlayer().prepare();
                }
                // onSpeechStarted is sent after every successful write, whether or not playback
                // began.
                if (playbackCallback != null) {
                    ((SelteNiaService) playbackCallback).onSpeechStarted();
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // Failures for any text other than currentText are dropped. For the current text,
                // one with Chinese characters is reported through onSpeechError. Any other current
                // text falls through to onSpeechSegmentDone at the end.
                if (!Intrinsics.areEqual(key, this.currentText)) {
                    return;
                }
                if (containsChinese(key)) {
                    if (playbackCallback != null) {
                        ((SelteNiaService) playbackCallback).onSpeechError(key);
                    }
                    return;
                }
                if (playbackCallback == null) {
                    return;
                }
            }
        } else {
            if (!Intrinsics.areEqual(key, this.currentText)) {
                return;
            }
            if (containsChinese(key)) {
                if (playbackCallback != null) {
                    ((SelteNiaService) playbackCallback).onSpeechError(key);
                }
                return;
            }
            if (playbackCallback == null) {
                return;
            }
        }
        ((SelteNiaService) playbackCallback).onSpeechSegmentDone();
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        Player.Listener.super.onPlaybackStateChanged(i);
        PlaybackCallback playbackCallback = this.callback;
        // 3 is Player.STATE_READY and 4 is STATE_ENDED. READY clears errorCount and reports a
        // start, ENDED reports the segment done, and other states are ignored.
        if (i != 3) {
            if (i == 4 && playbackCallback != null) {
                ((SelteNiaService) playbackCallback).onSpeechSegmentDone();
                return;
            }
            return;
        }
        this.errorCount = 0;
        if (playbackCallback != null) {
            ((SelteNiaService) playbackCallback).onSpeechStarted();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        Intrinsics.checkNotNullParameter(playbackException, "error");
        Player.Listener.super.onPlayerError(playbackException);
        String str = "playError: " + playbackException.getMessage();
        Intrinsics.checkNotNullParameter(str, "e");
        Log.e("FRead", str);
        // Text without Chinese characters is treated as done. Otherwise errors 1 to 4 delete the
        // cached file and replay it. The fifth error since the last READY reports onSpeechError.
        // Example: a corrupt file fails, is deleted, and playText queues fresh synthesis for the
        // same text.
        this.errorCount++;
        if (!containsChinese(this.currentText)) {
            PlaybackCallback playbackCallback = this.callback;
            if (playbackCallback != null) {
                ((SelteNiaService) playbackCallback).onSpeechSegmentDone();
                return;
            }
            return;
        }
        if (this.errorCount >= 5) {
            PlaybackCallback playbackCallback2 = this.callback;
            if (playbackCallback2 != null) {
                String str2 = this.currentText;
                ((SelteNiaService) playbackCallback2).onSpeechError(str2);
                return;
            }
            return;
        }
        Lazy client = HttpUtils.getHttpClient();
        String str3 = this.engineName + "_" + this.voice + "_" + this.currentText;
        String str4 = TelviNo.ttsCacheDir + HttpUtils.md5(str3);
        try {
            // Deleting the file makes the replay below miss the cache and request new audio
            // instead of reopening the same file.
            new File(str4).delete();
        } catch (Exception ignored) {
        }
        playText(this.currentText, 0);
    }

    /**
     * Mode 0 makes the text current, then plays its cached file or queues synthesis so that
     * onAudioAvailable starts it later. Text without Chinese characters is reported done at once
     * and does not become current. Every mode-0 call returns 0.
     */
    public final int playText(CharSequence charSequence, int i) {
        String str;
        if (charSequence == null || (str = charSequence.toString()) == null) {
            str = "";
        }
        // Added text (mode 1) is only synthesized ahead; the segment being played stays current.
        if (i != 0) {
            return canQueue(charSequence) ? 0 : -1;
        }
        if (!containsChinese(str)) {
            PlaybackCallback playbackCallback = this.callback;
            if (playbackCallback != null) {
                ((SelteNiaService) playbackCallback).onSpeechSegmentDone();
            }
            return 0;
        }
        String textValue = String.valueOf(charSequence);
        this.currentText = textValue;
        Lazy client = HttpUtils.getHttpClient();
        String str2 = this.engineName + "_" + this.voice + "_" + textValue;
        String fileName = this.currentFile = HttpUtils.md5(str2);

        File file = new File(PathBuilder.concat(new StringBuilder(), TelviNo.ttsCacheDir, fileName));
        if (file.exists()) {
            MediaItem mediaItemFromUri = MediaItem.fromUri(Uri.fromFile(file));
            Intrinsics.checkNotNullExpressionValue(mediaItemFromUri, "fromUri(Uri.fromFile(playFile))");
            // Flush mode replaces the segment playing now instead of waiting for it to end.
            getPlayer().stop();
            getPlayer().setMediaItem(mediaItemFromUri);
            getPlayer().setPlayWhenReady(true);
            getPlayer().prepare();
            return 0;
        }
        // When the audio arrives, onAudioAvailable finds that currentFile matches this key and
        // starts playback.
        canQueue(textValue);
        return 0;
    }

    /**
     * The cast to an inferred type variable lets any Throwable, checked or not, be rethrown as it
     * is. The RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
