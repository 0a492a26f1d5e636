/*
 * Loops until pendingTexts is empty. The map's lock is held only while reading or removing one
 * entry, never during synthesis, so texts can be added while audio is being made. An entry leaves
 * the map only after its synthesis ends. Every text taken leads to exactly one
 * AudioAvailableSuspend launch.
 */
package app.tts;

import java.util.Iterator;
import java.util.Map;

import app.comment.CommentActionLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The synthesis job of a TtsPlayer: takes the pending texts in insertion order, has the speech
 * script turn each into audio and hands the result to onAudioAvailable on the main thread
 * (AudioAvailableSuspend), until nothing is pending. It never suspends, so it runs to the end on the dispatcher it is launched on.
 */
public final class PendingQueueSuspend implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TtsPlayer player;

    public PendingQueueSuspend(TtsPlayer player) {
        this.player = player;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        while (true) {
            String key;
            String text;
            synchronized (player.pendingTexts) {
                // A fresh iterator each round yields the first remaining entry, and it is used
                // only inside the lock.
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
                // Any Throwable, including a result that is not a byte array, becomes null audio,
                // so one bad text does not stop the rest of the queue.
                audio = (byte[]) TtsPlayer.runWithJs(player, new CommentActionLambda(4, player, text));
            } catch (Throwable e) {
                e.printStackTrace();
                audio = null;
            }
            synchronized (player.pendingTexts) {
                // Removing by key after synthesis keeps the next round from taking the same entry
                // again.
                player.pendingTexts.remove(key);
            }
            // Each result gets a new main-dispatcher scope rather than this coroutine's scope, so
            // cancelling this job's scope does not cancel a delivery already launched.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new AudioAvailableSuspend(player, text, audio, null));
        }
        // Reached only once the map is empty. The continuation is never used.
        return Unit.INSTANCE;
    }
}
