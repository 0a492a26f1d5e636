/*
 * Emits one lazy item per license. The null key lets positions serve as keys, and every item gets
 * a null content type. DispatchLambda kind 6 renders the entry at each index.
 */
package com.qualeren.telvino.five.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the license list: one OsplLicenseItem row per entry of OsplLicenses.LICENSES
 * (items(LICENSES) { OsplLicenseItem(it) }; the row lambda is app.list.DispatchLambda).
 */
public final class OsplListContent extends Lambda implements Function1 {
    /**
     * Shared single instance; the lambda captures nothing.
     */
    public static final OsplListContent INSTANCE = new OsplListContent();

    public OsplListContent() {
        super(1);
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope listScope = (LazyListScope) scope;
        listScope.items(OsplLicenses.LICENSES.size(), null, index -> null,
                (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true,
                        new app.list.DispatchLambda(OsplLicenses.LICENSES, 6)));
        return Unit.INSTANCE;
    }
}
