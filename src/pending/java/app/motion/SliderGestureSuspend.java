/*
 * Suspend gesture callback. invoke builds a fresh copy bound to the given continuation and runs
 * its invokeSuspend at once with Unit. That call hands the captured content, step, range and four
 * states to m_2.j, together with 0.0f, true and true. The coroutine scope and the float value
 * passed to invoke are cast but not used, and both steps return Unit.
 */
package app.motion;

import androidx.core.view.m_2;
import kotlin.ResultKt;

import app.bookshelf.CoroutineScope;
import continuation.Continuation;
import coroutine.SuspendLambda;
import func.Function2;
import func.Function3;
import range.FloatRange;
import app.compose.remember.MutableState;
import types.Unit;

/**
 * Suspend callback that runs the slider gesture update with the captured states.
 */
public final class SliderGestureSuspend extends SuspendLambda implements Function3 {

    public final Function2 content;
    public final float step;
    public final FloatRange range;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState trackState;
    public final MutableState thumbState;

    public SliderGestureSuspend(Function2 content, float step, FloatRange range, MutableState startState, MutableState endState, MutableState trackState, MutableState thumbState, Continuation completion) {
        super(3, completion);
        this.content = content;
        this.step = step;
        this.range = range;
        this.startState = startState;
        this.endState = endState;
        this.trackState = trackState;
        this.thumbState = thumbState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before m_2.j runs.
        ResultKt.throwOnFailure(result);
        m_2.j(this.content, this.step, this.range, this.startState, this.endState, this.trackState, this.thumbState, 0.0f, true, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeObject, Object valueObject, Object continuationObject) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
        ((Number) valueObject).floatValue();
        Continuation continuation = (Continuation) continuationObject;
        // A new instance is used rather than this one, so the continuation passed to invoke
        // becomes the completion of the run; the captured fields are copied over unchanged.
        SliderGestureSuspend gesture = new SliderGestureSuspend(
                this.content, this.step, this.range, this.startState, this.endState, this.trackState, this.thumbState, continuation
        );
        Unit unit = Unit.INSTANCE;
        gesture.invokeSuspend(unit);
        return unit;
    }
}
