package app.motion

import app.compose.remember.e1_2
import e1.v_2
import eb.c_2
import app.util.range.b_2
import app.interaction.c0_2
import app.interaction.u2_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Pointer input block that installs the gesture handler built by [SliderValueLambda]. */
internal suspend fun v_2.floatAnimationLambda(
    block: c_2,
    startValue: Float,
    scope: b_2,
    isExpanded: e1_2<Any?>,
    key: e1_2<Any?>,
    justLunched: e1_2<Any?>,
) {
    // Captured so the pointer scope is still reachable inside the suspension lambda, where it is
    // both the gesture receiver and the handler's owner.
    val pointerScope = this
    // 3 is the default-argument mask of the gesture call
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        u2_2.d(
            pointerScope,
            null,
            c0_2(7, null),
            SliderValueLambda(block, startValue, scope, isExpanded, key, justLunched),
            continuation,
            3
        )
    }
}
