/*
 * Speaks text through a platform TextToSpeech bound to the given engine package and relays its
 * progress callbacks to a playback service. The constructor sets rate and pitch to 1.0, registers
 * this object as the progress listener and logs the default engine and each installed engine. When
 * initialization reports success, onInit at once speaks the service's current paragraph and then
 * records readiness. speakFlush replaces the queue and speakAdd appends to it, both under the same
 * utterance ID "end", so the callbacks cannot tell utterances apart.
 */
package app.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.qualeren.telvino.five.services.SelteNiaService;

/**
 * Wraps an Android TextToSpeech and forwards its progress callbacks to the listener, which must be
 * a SelteNiaService or those callbacks throw ClassCastException.
 */
public final class TtsEngine extends BaseTtsEngine implements TextToSpeech.OnInitListener {
    public TextToSpeech tts = null;
    /**
     * Boxed flag that stays false until onInit runs; isReady unboxes it.
     */
    public Boolean ready = false;
    /**
     * When null, every progress callback and onInit skip the service.
     */
    public PlaybackCallback listener = null;

    public TtsEngine(Context context, PlaybackCallback play, String engine) {
        // Assigned before the TextToSpeech is built because onInit reads it.
        this.listener = play;
        this.tts = new TextToSpeech(context, this, engine);
        this.tts.setSpeechRate(1.0f);
        this.tts.setPitch(1.0f);
        this.tts.setOnUtteranceProgressListener(this);
        String message = tts.getDefaultEngine();
        Log.e("FRead", message);
        for (TextToSpeech.EngineInfo engineInfo : tts.getEngines()) {
            message = engineInfo.name + "  " + engineInfo.label;
            Log.e("FRead", message);
        }


    }

    @Override
    public final void onAudioAvailable(String utteranceId, byte[] audio) {
        PlaybackCallback play = this.listener;
        if (play != null) {
            // Audio chunks are not handed on to the listener.
            play.getClass();
        }
    }

    @Override
    public final void onDone(String utteranceId) {
        PlaybackCallback play = this.listener;
        if (play != null) {
            ((SelteNiaService) play).onSpeechSegmentDone();
        }
    }

    @Override
    public final void onError(String utteranceId) {
        PlaybackCallback play = this.listener;
        if (play != null) {
            ((SelteNiaService) play).onSpeechError(utteranceId);
        }
    }

    @Override
    public final void onInit(int status) {
        boolean success = true;
        PlaybackCallback play = this.listener;
        if (play != null) {
            SelteNiaService ttsListener = (SelteNiaService) play;
            // A status other than 0 (TextToSpeech.SUCCESS) leaves the service untouched and,
            // below, leaves ready false.
            if (status != 0) {
                ttsListener.getClass();
            } else if (!ttsListener.paragraphs.isEmpty() && ttsListener.getSpeech().speakFlush((CharSequence) ttsListener.paragraphs.get(ttsListener.position)) != 0) {
                // A nonzero speakFlush result (TextToSpeech.ERROR) sets the service's shared
                // static playState to -1.
                SelteNiaService.playState = -1;
            }
        }
        if (status != 0) {
            success = false;
        }
        // Set only after the first paragraph is queued, so isReady is still false while that call
        // runs.
        this.ready = Boolean.valueOf(success);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onRangeStart(String utteranceId, int start, int end, int frame) {
        super.onRangeStart(utteranceId, start, end, frame);
    }

    @Override
    public final void onStart(String utteranceId) {
        PlaybackCallback play = this.listener;
        if (play != null) {
            ((SelteNiaService) play).onSpeechStarted();
        }
    }

    @Override
    public final void onStop(String utteranceId, boolean interrupted) {
        PlaybackCallback play = this.listener;
        if (play != null) {
            ((SelteNiaService) play).updateNotification();
        }
    }

    @Override // app.tts.BaseTtsEngine
    public final boolean canQueue(CharSequence charSequence) {
        // Accepts any text.
        return true;
    }

    @Override // app.tts.BaseTtsEngine
    public final boolean isReady() {
        return this.ready;
    }

    @Override // app.tts.BaseTtsEngine
    public final boolean isSpeaking() {
        return this.tts.isSpeaking();
    }

    @Override
    public final void setPitch(float pitch) {
        this.tts.setPitch(pitch);
    }

    @Override
    public final void setSpeechRate(float rate) {
        this.tts.setSpeechRate(rate);
    }

    @Override
    public final void shutdown() {
        this.tts.shutdown();
    }

    @Override
    public final int speakFlush(CharSequence charSequence) {
        PlaybackCallback play = this.listener;
        if (play != null) {
            // Logs a fixed message only; it does not depend on the text.
            Log.e("FRead", "onWait = end");
        }
        // Queue mode 0 is QUEUE_FLUSH, so pending utterances are dropped; the call returns 0 on
        // success and -1 on error.
        return this.tts.speak(charSequence, 0, null, "end");
    }

    @Override
    public final int speakAdd(CharSequence charSequence) {
        PlaybackCallback play = this.listener;
        if (play != null) {
            Log.e("FRead", "onWait = end");
        }
        // Queue mode 1 is QUEUE_ADD, appending after whatever is pending.
        return this.tts.speak(charSequence, 1, null, "end");
    }

    @Override
    public final void stop2() {
        this.tts.stop();
    }
}
