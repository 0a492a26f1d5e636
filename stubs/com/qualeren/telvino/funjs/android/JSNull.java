/*
 * Stand-in for the null value of the QuickJS Android binding (see QuickJS).
 */
package com.qualeren.telvino.funjs.android;

public final class JSNull extends JSValue {

    public JSNull(long pointer, JSContext jsContext) {
        super(pointer, jsContext);
    }
}
