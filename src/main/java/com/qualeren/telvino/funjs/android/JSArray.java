/*
 * Java wrapper for a JS array reference; its length is the JS "length" property converted through
 * JSNumber to int.
 */
package com.qualeren.telvino.funjs.android;

/**
 * 主要是获取长度的操作
 */
public final class JSArray extends JSObject {

    public JSArray(long reference, JSContext context) {
        super(reference, context, null);

    }
    public int getLength(){
        return getProperty("length").cast(JSNumber.class).getInt();
    }
}
