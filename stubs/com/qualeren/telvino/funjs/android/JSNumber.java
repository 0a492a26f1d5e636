/*
 * Stand-in for the number value of the QuickJS Android binding (see QuickJS). Every script number
 * is a double; getInt and getLong refuse one with a fraction or out of their range.
 */
package com.qualeren.telvino.funjs.android;

public final class JSNumber extends JSValue {

    private final double number;

    public JSNumber(long pointer, JSContext jsContext, double number) {
        super(pointer, jsContext);
        this.number = number;
    }

    public double getDouble() {
        return number;
    }

    public int getInt() {
        int value = (int) number;
        if (value != number) {
            throw new JSDataException("Can't treat " + number + " as int");
        }
        return value;
    }

    public long getLong() {
        long value = (long) number;
        if (value != number) {
            throw new JSDataException("Can't treat " + number + " as long");
        }
        return value;
    }
}
