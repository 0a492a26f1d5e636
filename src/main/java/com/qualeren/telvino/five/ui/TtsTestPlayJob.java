/*
 * A coroutine body that plays the audio returned by a text-to-speech test. It first dismisses the
 * given dialog. If audio bytes arrived, it writes them to test.mp3 in the TTS cache directory and
 * passes that file to the tester's lazily created ExoPlayer, which starts playing once prepared.
 * If no bytes arrived, a toast is shown on the activity. invoke builds a new job through create
 * and runs its body once with Unit.
 */
package com.qualeren.telvino.five.ui;

import android.app.AlertDialog;
import android.net.Uri;

import com.qualeren.telvino.five.TelviNo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;

import app.util.CommonUtils;
import kotlin.Lazy;
import pathutil.PathBuilder;
import app.toast.ToastUtils;
import app.script.TtsTester;

public final class TtsTestPlayJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * create sets this to the coroutine scope the job runs in.
     */
    public Object scope;
    public final AlertDialog dialog;
    public final byte[] audio;
    public final TtsTester player;
    public final InterfaceTtsActivity activity;

    public TtsTestPlayJob(AlertDialog dialog, byte[] bs, TtsTester player, InterfaceTtsActivity interfaceTtsActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.audio = bs;
        this.player = player;
        this.activity = interfaceTtsActivity;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        TtsTestPlayJob job = (TtsTestPlayJob) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    /**
     * create builds a fresh job bound to the given scope. invoke uses it and then runs
     * invokeSuspend with the unit value.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        TtsTestPlayJob testAudioPlayJob = new TtsTestPlayJob(this.dialog, this.audio, this.player, this.activity, continuation);
        testAudioPlayJob.scope = obj;
        return testAudioPlayJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed earlier result is rethrown here before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);

        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // The dialog closes first on both paths, so it does not stay open after a failed
        // conversion.
        this.dialog.dismiss();
        Object object = kotlin.Unit.INSTANCE;
        byte[] readBytes = this.audio;
        Object invoke = null;
        if (readBytes != null) {
            final TtsTester tester = this.player;
            tester.getClass();
            // Every test writes to the same path in the TTS cache directory.
            File playFile = new File(PathBuilder.concat(new StringBuilder(), TelviNo.ttsCacheDir, "test.mp3"));
            CommonUtils.writeBytesToFile(readBytes, playFile);
            MediaItem fromUri = MediaItem.fromUri(Uri.fromFile(playFile));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromUri, "fromUri(Uri.fromFile(playFile))");
            // The Lazy gives back one player instance each time it is read. Setting the item,
            // calling setPlayWhenReady(true) and then prepare makes playback start as soon as the
            // media is loaded.
            Lazy provider = tester.ttsProvider;
            ((ExoPlayer) provider.getValue()).setMediaItem(fromUri);
            ((ExoPlayer) provider.getValue()).setPlayWhenReady(true);
            ((ExoPlayer) provider.getValue()).prepare();
            invoke = object;
        }

        // invoke stays null only when the audio bytes were null, and that is the only case that
        // shows the toast.
        if (invoke == null) {
            ToastUtils.showToast(this.activity, "使用此接口将文字转为语音失败");
        }
        return object;
    }
}
