/*
 * A two-argument suspend lambda whose body does nothing: invokeSuspend returns Unit at once.
 * invoke builds a fresh instance with the second argument as its continuation, runs it and returns
 * Unit.
 */
package com.qualeren.telvino.five.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CoroutineStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineStarter(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is ignored and p2 must be a Continuation, or the cast throws ClassCastException.
        CoroutineStarter coroutineStarter = new CoroutineStarter((Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutineStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CoroutineStarter(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        return Unit.INSTANCE;
    }
}
