/*
 * Two-argument suspend lambda whose body only rethrows a failed incoming result and then completes
 * with Unit, so running it has no other effect.
 */
package com.qualeren.telvino.five.ui;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WebDevCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public WebDevCoroutine(final Continuation continuation) {
        super(2, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Ignores the first argument and uses the second as the continuation. The new instance
        // runs straight to completion because invokeSuspend never suspends, and Unit is returned.
        final WebDevCoroutine coroutine = new WebDevCoroutine((Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new WebDevCoroutine(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        // Throws only when the incoming result is a failure; the Unit passed by invoke never is.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
