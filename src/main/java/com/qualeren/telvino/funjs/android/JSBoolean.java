/*
 * Wraps a JS boolean reference together with its value, which is fixed at construction and
 * returned by getBoolean.
 */
package com.qualeren.telvino.funjs.android;

public class JSBoolean extends JSValue {
    private final boolean value;
    public JSBoolean(long reference, JSContext context, boolean value) {
        super(reference, context);
        this.value = value;
    }

    public boolean getBoolean() {
        return value;
    }
}
