package playback;

import android.content.Context;

/** app.player.PlayerBuilder under the package TtsPlayer imports it from. */
public final class PlayerBuilder extends app.player.PlayerBuilder {
    public PlayerBuilder(Context context, int kind) {
        super(context, kind);
    }
}
