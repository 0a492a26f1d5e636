package app.tts;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Map;

import app.comment.CommentActionLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The synthesis job of a TtsPlayer: takes the pending texts in insertion order, has the speech
 * script turn each into audio and hands the result to onAudioAvailable on the main thread, until
 * nothing is pending. It never suspends, so it runs to the end on the dispatcher it is launched on.
 */
public final class PendingQueueSuspend implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TtsPlayer player;

    public PendingQueueSuspend(TtsPlayer player) {
        this.player = player;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Handler main = new Handler(Looper.getMainLooper());
        while (true) {
            String key;
            String text;
            synchronized (player.pendingTexts) {
                Iterator<Map.Entry<String, String>> iterator = player.pendingTexts.entrySet().iterator();
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry<String, String> entry = iterator.next();
                key = entry.getKey();
                text = entry.getValue();
            }
            byte[] audio;
            try {
                audio = (byte[]) TtsPlayer.runWithJs(player, new CommentActionLambda(4, player, text));
            } catch (Throwable e) {
                e.printStackTrace();
                audio = null;
            }
            synchronized (player.pendingTexts) {
                player.pendingTexts.remove(key);
            }
            final byte[] result = audio;
            main.post(() -> player.onAudioAvailable(text, result));
        }
        return Unit.INSTANCE;
    }
}
