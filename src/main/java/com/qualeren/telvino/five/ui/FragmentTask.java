/*
 * Builds one DispatchLambda at construction and returns its result from every invoke, so repeated
 * calls rerun the same target and kind.
 */
package com.qualeren.telvino.five.ui;

import kotlin.jvm.functions.Function0;

/**
 * The name the debug search and rank pages give DispatchLambda's source-loading kinds (10 rank,
 * 11 search): it runs DispatchLambda(target, kind).
 */
public final class FragmentTask implements Function0<Object> {
    public final DispatchLambda task;

    public FragmentTask(Object target, int kind) {
        this.task = new DispatchLambda(target, kind);
    }

    @Override
    public Object invoke() {
        return task.invoke();
    }
}
