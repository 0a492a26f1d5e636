/*
 * Stand-in for the exception of the QuickJS Android binding (see QuickJS) thrown when a value is
 * not of the kind asked for.
 */
package com.qualeren.telvino.funjs.android;

public class JSDataException extends RuntimeException {

    public JSDataException(String message) {
        super(message);
    }
}
