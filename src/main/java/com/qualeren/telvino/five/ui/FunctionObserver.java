/*
 * Adapts a Kotlin one-argument function to an androidx.lifecycle Observer, so a lambda can be
 * registered wherever an Observer is expected. Every change value is passed straight to the
 * wrapped function. Equality and hash code are both computed from that function alone, so two
 * wrappers around the same function count as equal whatever their modes.
 */
package com.qualeren.telvino.five.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter
{
    public final int mode;
    /**
     * The wrapped function, also returned as the delegate that equals compares against other
     * FunctionAdapter objects.
     */
    public final Function1 function;
    
    public FunctionObserver(final int n, final Function1 function) {
        this.mode = n;
        this.function = function;
    }
    
    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int mode = this.mode;
        final Function1 function = this.function;
        switch (mode) {
            default: {
                function.invoke(o);
                return;
            }
            case 2: {
                function.invoke(o);
                return;
            }
            case 1: {
                function.invoke(o);
                return;
            }
            case 0: {
                function.invoke(o);
            }
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        final Function1 function = this.function;
        final int mode = this.mode;
        switch (mode) {
            case 0:
                return o instanceof Observer && o instanceof FunctionAdapter
                        && Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate());
            case 1:
                return o instanceof Observer && o instanceof FunctionAdapter
                        && Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate());
            case 2:
                return o instanceof Observer && o instanceof FunctionAdapter
                        && Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate());
            default:
                return o instanceof Observer && o instanceof FunctionAdapter
                        && Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate());
        }
    }
    
    @Override
    public final int hashCode() {
        final int mode = this.mode;
        final Function1 function = this.function;
        switch (mode) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
