package com.qualeren.telvino.five.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import functions.ActionCallback;
import lang.LambdaFunction;
import support.FunctionOwner;

public final class FunctionObserver implements Observer, FunctionOwner
{
    public final int mode;
    public final ActionCallback function;
    
    public FunctionObserver(final int n, final ActionCallback function) {
        this.mode = n;
        this.function = function;
    }
    
    @Override
    public final LambdaFunction getFunction() {
        return this.function;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int mode = this.mode;
        final ActionCallback function = this.function;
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
        final ActionCallback function = this.function;
        final int mode = this.mode;
        switch (mode) {
            case 0:
                return o instanceof Observer && o instanceof FunctionOwner
                        && Intrinsics.areEqual(function, ((FunctionOwner) o).getFunction());
            case 1:
                return o instanceof Observer && o instanceof FunctionOwner
                        && Intrinsics.areEqual(function, ((FunctionOwner) o).getFunction());
            case 2:
                return o instanceof Observer && o instanceof FunctionOwner
                        && Intrinsics.areEqual(function, ((FunctionOwner) o).getFunction());
            default:
                return o instanceof Observer && o instanceof FunctionOwner
                        && Intrinsics.areEqual(function, ((FunctionOwner) o).getFunction());
        }
    }
    
    @Override
    public final int hashCode() {
        final int mode = this.mode;
        final ActionCallback function = this.function;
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
