/*
 * Stand-in for the object value of the QuickJS Android binding (see QuickJS). javaObject is the
 * Java object an object made by JSContext.createJSObject carries, and null for any other object.
 */
package com.qualeren.telvino.funjs.android;

public class JSObject extends JSValue {

    private final Object javaObject;

    public JSObject(long pointer, JSContext jsContext, Object javaObject) {
        super(pointer, jsContext);
        this.javaObject = javaObject;
    }

    public Object getJavaObject() {
        return javaObject;
    }

    public JSValue getProperty(String name) {
        return jsContext.getProperty(pointer, name);
    }

    public JSValue getProperty(int index) {
        return jsContext.getProperty(pointer, index);
    }

    public void setProperty(String name, JSValue value) {
        jsContext.setProperty(pointer, name, value);
    }

    public void setProperty(int index, JSValue value) {
        jsContext.setProperty(pointer, index, value);
    }
}
