/*
 * A lazy factory for an ExoPlayer: invoke builds a new player with the builder's defaults for
 * context, the same way for every kind.
 */
package app.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of an ExoPlayer for the given context. kind 3: the JS speech engine's player
 * (TtsPlayer); kind 4: the player of a speech interface test (TtsTester).
 */
public class PlayerBuilder implements Function0<ExoPlayer> {
    public final Context context;
    public final int kind;

    public PlayerBuilder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public ExoPlayer invoke() {
        // Each call returns a new player, and whoever holds it must release it.
        return new ExoPlayer.Builder(context).build();
    }
}
