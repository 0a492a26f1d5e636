/*
 * Stand-in for the base class of script values of the QuickJS Android binding (see QuickJS).
 * pointer is the value's slot in the table of the context that made it.
 */
package com.qualeren.telvino.funjs.android;

public abstract class JSValue {

    final long pointer;
    final JSContext jsContext;

    public JSValue(long pointer, JSContext jsContext) {
        this.pointer = pointer;
        this.jsContext = jsContext;
    }

    /** This value as the given type; a value of another kind throws JSDataException. */
    public final <T extends JSValue> T cast(Class<T> type) {
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        throw new JSDataException("expected: " + type.getSimpleName() + ", actual: " + getClass().getSimpleName());
    }
}
