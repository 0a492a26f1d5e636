package app.motion

import android.content.Context
import app.compose.remember.e1_2
import e1.v_2
import app.interaction.u2_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Pointer input block that installs the gesture handler built by [AnimateScrollLambda]. */
internal suspend fun v_2.contextJobLambda(
    block: Function2<Any?, Any?, Any?>,
    type: Int,
    context: Context,
    ctrl: e1_2<Any?>,
    modifier: e1_2<Any?>,
    count: e1_2<Any?>,
) {
    // Captured so the same pointer scope is both the gesture receiver and the scope given to
    // [AnimateScrollLambda]; the call suspends until the gesture handler returns.
    val scope = this
    // 7 is the default-argument mask of the gesture call
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        u2_2.d(
            scope,
            null,
            null,
            AnimateScrollLambda(block, type, scope, context, ctrl, modifier, count),
            continuation,
            7
        )
    }
}
