package app.coroutine

import e1.v_2
import app.interaction.u2_2

// Hands the scope to u2_2.d with LoadCallback as the only argument given.
suspend fun loadCoroutine(scope: v_2) {
    // The two nulls fill the parameters between scope and LoadCallback.
    u2_2.d(scope, null, null, LoadCallback)
}
