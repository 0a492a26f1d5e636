/*
 * Stand-in for the undefined value of the QuickJS Android binding (see QuickJS).
 */
package com.qualeren.telvino.funjs.android;

public final class JSUndefined extends JSValue {

    public JSUndefined(long pointer, JSContext jsContext) {
        super(pointer, jsContext);
    }
}
