/*
 * Keeps the shared state of an animation: three animatables, optional anchor bounds, the previous
 * layout, a mutex and two observable flags. settle moves through four states in order: it runs
 * SettleBeginLambda, sets isDragging to true, calls mutex.x, then runs SettleEndLambda. Its place
 * is saved in a SettleContinuation, so each suspension resumes at the step after the one that
 * suspended.
 */
package app.animation

import androidx.compose.runtime.MutableState

/**
 * Holds the animatables and state flags used by the animation.
 */
class AnimationStateHolder(
    @JvmField var layoutInfo: t0.c_2,
    @JvmField val maxDistance: Float,
    @JvmField val enabled: Boolean
) {
    @JvmField
    val alphaAnimatable: p.d_2 = ob.w_2.a()
    @JvmField
    val scaleAnimatable: p.d_2 = ob.w_2.a()
    @JvmField
    val offsetAnimatable: p.d_2 = ob.w_2.a()

    @JvmField
    var minAnchor: Float? = null
    @JvmField
    var maxAnchor: Float? = null
    @JvmField
    var previousLayoutInfo: t0.c_2? = null

    @JvmField
    val mutex: ob.m_2 = ob.m_2()
    @JvmField
    val isDragging: MutableState<Boolean> = com.bumptech.glide.d_2.p0(false)
    @JvmField
    val isAnimating: MutableState<Boolean> = com.bumptech.glide.d_2.p0(false)

    /**
     * Continuation-passing form: runs the begin block, marks dragging, waits on [mutex],
     * then runs the end block. The continuation's label tracks the step to resume at.
     */
    fun settle(continuation: xa.e_2): Any? {
        val state: SettleContinuation
        // A SettleContinuation whose label has the sign bit set is a resume of this call. For
        // example, a label of Int.MIN_VALUE + 2 becomes 2 and resumes after the mutex step.
        // Anything else gets a new SettleContinuation that wraps the caller's continuation.
        if (continuation is SettleContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            state = continuation
        } else {
            state = SettleContinuation(this, continuation)
        }
        val result = state.result
        val coroutines_suspended = ya.a_2.COROUTINE_SUSPENDED
        val unit = ta.m_2.a
        val holder: AnimationStateHolder
        // waited is true only when resuming in state 2, so the mutex step is skipped and control
        // goes straight to the end block.
        var waited = false

        when (state.label) {
            0 -> {
                androidx.core.view.m_2.y0(result)
                // The holder is stored on the continuation so that states 1 and 2 can read it back
                // after a suspension.
                state.holder = this
                state.label = 1
                val begun = dd.a_2.F(SettleBeginLambda(this, null), state)
                if (begun === coroutines_suspended) {
                    return coroutines_suspended
                }
                holder = this
            }
            1 -> {
                holder = state.holder!!
                androidx.core.view.m_2.y0(result)
            }
            2 -> {
                holder = state.holder!!
                androidx.core.view.m_2.y0(result)
                waited = true
            }
            3 -> {
                androidx.core.view.m_2.y0(result)
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (!waited) {
            holder.isDragging.value = true
            state.holder = holder
            state.label = 2
            if (holder.mutex.x(state) === coroutines_suspended) {
                return coroutines_suspended
            }
        }

        // holder is cleared before the last step, since state 3 returns unit without reading it.
        state.holder = null
        state.label = 3
        val ended = dd.a_2.F(SettleEndLambda(holder, null), state)
        if (ended === coroutines_suspended) {
            return coroutines_suspended
        }
        return unit
    }
}
