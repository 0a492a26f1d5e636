/*
 * Stand-in for the string value of the QuickJS Android binding (see QuickJS).
 */
package com.qualeren.telvino.funjs.android;

public final class JSString extends JSValue {

    private final String string;

    public JSString(long pointer, JSContext jsContext, String string) {
        super(pointer, jsContext);
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
