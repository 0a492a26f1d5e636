/*
 * Adapts OsplLicenses.OsplScreen to a Function2 of (Composer, Int) so it can be invoked again,
 * forwarding the stored $$changed flags with the lowest bit set on every call and ignoring the
 * second argument.
 */
package com.qualeren.telvino.five.ui;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeUpdateLambda extends Lambda implements Function2 {
    public final int $$changed;

    public ComposeUpdateLambda(int i) {
        super(2);
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        ((Number) obj2).intValue();

        OsplLicenses.OsplScreen(composer, this.$$changed | 1);

        return Unit.INSTANCE;
    }
}
