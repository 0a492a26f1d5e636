/*
 * Coroutine body that hands one piece of synthesized audio to a TtsPlayer: when it runs, it calls
 * onAudioAvailable with the stored text key and bytes. create copies the captured player, key and
 * bytes into a new instance bound to the given continuation. invoke builds such an instance, runs
 * its body directly and returns Unit.
 */
package app.tts;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AudioAvailableSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] audioData;
    public final String key;
    public final TtsPlayer owner;

    public AudioAvailableSuspend(TtsPlayer ttsPlayer, String str, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.owner = ttsPlayer;
        this.key = str;
        this.audioData = bArr;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AudioAvailableSuspend suspend = (AudioAvailableSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        suspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioAvailableSuspend(this.owner, this.key, this.audioData, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, so onAudioAvailable runs
        // only on a normal resume.
        kotlin.ResultKt.throwOnFailure(obj);
        this.owner.onAudioAvailable(this.key, this.audioData);
        return Unit.INSTANCE;
    }
}
