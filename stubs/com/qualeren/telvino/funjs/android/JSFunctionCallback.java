/*
 * Stand-in for the native-function callback of the QuickJS Android binding (see QuickJS):
 * JSContext.createJSFunction turns one into a script function.
 */
package com.qualeren.telvino.funjs.android;

public interface JSFunctionCallback {

    JSValue invoke(JSContext context, JSValue[] args);
}
