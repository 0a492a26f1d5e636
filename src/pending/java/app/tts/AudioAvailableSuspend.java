package app.tts;

import app.bookshelf.v_2;

import ta.m_2;

import za.h_2;

/**
 * Coroutine body that passes the synthesized bytes for key to TtsPlayer.onAudioAvailable.
 */
public final class AudioAvailableSuspend extends h_2 implements eb.e_2 {
    public final byte[] audioData;
    public final String key;
    public final TtsPlayer owner;

    public AudioAvailableSuspend(TtsPlayer ttsPlayer, String str, byte[] bArr, xa.e_2 continuation) {
        super(2, continuation);
        this.owner = ttsPlayer;
        this.key = str;
        this.audioData = bArr;
    }

    @Override
    public final Object J(Object scope, Object continuation) {
        AudioAvailableSuspend suspend = (AudioAvailableSuspend) g((v_2) scope, (xa.e_2) continuation);
        m_2 unit = m_2.a;
        suspend.i(unit);
        return unit;
    }

    @Override
    public final xa.e_2 g(Object obj, xa.e_2 continuation) {
        // Each start gets a fresh instance carrying the same player, key and audio bytes.
        return new AudioAvailableSuspend(this.owner, this.key, this.audioData, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.owner.onAudioAvailable(this.key, this.audioData);
        return m_2.a;
    }
}
