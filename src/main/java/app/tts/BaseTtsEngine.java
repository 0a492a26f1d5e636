/*
 * Abstract speech engine that is also the Android UtteranceProgressListener for its own
 * utterances. Subclasses supply queueing, readiness, pitch, rate, shutdown, flush-and-speak,
 * append-and-speak and stopping, while the callbacks default to empty bodies or to the superclass.
 * speak, speakNow, stop and stopSpeaking are only alternate names routed to speakFlush or stop2.
 */
package app.tts;

import android.speech.tts.UtteranceProgressListener;

public abstract class BaseTtsEngine extends UtteranceProgressListener {

    public abstract boolean canQueue(CharSequence text);

    public String getEngineName() {
        return "";
    }

    public String getVoiceName() {
        return "";
    }

    public abstract boolean isReady();

    public abstract boolean isSpeaking();

    @Override
    public final void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
        super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount);
    }

    @Override
    public void onDone(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId) {
    }

    /**
     * Final and passing straight to the superclass, so subclasses report errors through the
     * one-argument onError.
     */
    @Override
    public final void onError(String utteranceId, int errorCode) {
        super.onError(utteranceId, errorCode);
    }

    @Override
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        super.onRangeStart(utteranceId, start, end, frame);
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onStop(String utteranceId, boolean interrupted) {
        super.onStop(utteranceId, interrupted);
    }

    public void onWait(String utteranceId) {
    }

    public abstract void setPitch(float pitch);

    public abstract void setSpeechRate(float rate);

    public abstract void shutdown();

    public abstract int speakFlush(CharSequence charSequence);

    public abstract int speakAdd(CharSequence charSequence);

    public abstract void stop2();

    /** The JS engine's (TtsPlayer's) name for stop2. */
    public void stopSpeaking() {
        stop2();
    }

    // The names the playback service and its steps use for speakFlush and stop2.

    public final int speak(CharSequence text) {
        // Flushes anything already queued, exactly as speakNow does.
        return speakFlush(text);
    }

    public final int speakNow(CharSequence text) {
        return speakFlush(text);
    }

    public final void stop() {
        stop2();
    }
}
