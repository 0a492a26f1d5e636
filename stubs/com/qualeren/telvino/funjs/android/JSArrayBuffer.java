/*
 * Stand-in for the ArrayBuffer value of the QuickJS Android binding (see QuickJS).
 */
package com.qualeren.telvino.funjs.android;

public final class JSArrayBuffer extends JSObject {

    public JSArrayBuffer(long pointer, JSContext jsContext) {
        super(pointer, jsContext, null);
    }

    /** A copy of the buffer's bytes. */
    public byte[] toByteArray() {
        return jsContext.readBuffer(pointer);
    }
}
