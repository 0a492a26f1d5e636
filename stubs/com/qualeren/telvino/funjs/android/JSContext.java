/*
 * Stand-in for the context class of the QuickJS Android binding (see QuickJS), over one GraalJS
 * polyglot Context. Every JSValue made here keeps its engine value in this context's value table;
 * its reference is the slot number. Closing the context frees the table and the engine context.
 */
package com.qualeren.telvino.funjs.android;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Engine;
import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.Source;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyArray;
import org.graalvm.polyglot.proxy.ProxyExecutable;
import org.graalvm.polyglot.proxy.ProxyObject;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSContext implements Closeable {

    // Scripts reach no Java members; only ByteBuffers, which carry bytes in and out of ArrayBuffers.
    private static final HostAccess HOST_ACCESS = HostAccess.newBuilder().allowBufferAccess(true).build();

    private final Context context;
    private final List<Value> values = new ArrayList<>();
    private final Value undefined;
    private final Value isArray;
    private final Value arrayConstructor;
    private final Value bufferFromHost;
    private final Value bufferToHost;
    private final Value propertyGetter;
    private final Value propertySetter;
    private JSObject globalObject;

    JSContext(Engine engine) {
        context = Context.newBuilder("js").engine(engine).allowHostAccess(HOST_ACCESS).build();
        undefined = context.eval("js", "undefined");
        isArray = context.eval("js", "Array.isArray");
        arrayConstructor = context.eval("js", "Array");
        // The copy made by slice leaves the script a buffer of its own, not a view of the Java array.
        bufferFromHost = context.eval("js", "(function (host) { return new ArrayBuffer(host).slice(0); })");
        bufferToHost = context.eval("js",
                "(function (buffer, host) { new Uint8Array(new ArrayBuffer(host)).set(new Uint8Array(buffer)); })");
        // Properties are read and written as a script would, so a missing one or an index past the
        // end of an array reads as undefined.
        propertyGetter = context.eval("js", "(function (object, key) { return object[key]; })");
        propertySetter = context.eval("js", "(function (object, key, value) { object[key] = value; })");
    }

    /** Runs a script in the global scope; its result is dropped. */
    public void evaluate(String script, String fileName) {
        eval(script, fileName);
    }

    /** type and flags are the binding's eval type and flags; the app passes 0 and 0, a global script. */
    public void evaluate(String script, String fileName, int type, int flags) {
        eval(script, fileName);
    }

    /** Runs a script and returns its completion value as the given JSValue type. */
    public <T extends JSValue> T evaluate(String script, String fileName, Class<T> type) {
        return wrap(eval(script, fileName)).cast(type);
    }

    public JSObject getGlobalObject() {
        if (globalObject == null) {
            globalObject = (JSObject) wrap(context.eval("js", "globalThis"));
        }
        return globalObject;
    }

    /**
     * The callback gets this context and the call's arguments; a null result reaches the script as
     * undefined. An exception it throws is thrown in the script, where try/catch sees it.
     */
    public JSObject createJSFunction(JSFunctionCallback callback) {
        ProxyExecutable function = arguments -> {
            JSValue[] args = new JSValue[arguments.length];
            for (int i = 0; i < arguments.length; i++) {
                args[i] = wrap(arguments[i]);
            }
            JSValue result = callback.invoke(this, args);
            return result == null ? undefined : result.jsContext.value(result.pointer);
        };
        return (JSObject) wrap(context.asValue(function));
    }

    /** A script object that carries a Java object; the script sees a plain object. */
    public JSObject createJSObject(Object javaObject) {
        return (JSObject) wrap(context.asValue(new JavaObject(javaObject)));
    }

    public JSObject createJSArray() {
        return (JSObject) wrap(arrayConstructor.newInstance());
    }

    public JSArrayBuffer createJSArrayBuffer(byte[] bytes) {
        return (JSArrayBuffer) wrap(bufferFromHost.execute(ByteBuffer.wrap(bytes)));
    }

    public JSString createJSString(String string) {
        return (JSString) wrap(context.asValue(string));
    }

    public JSNumber createJSNumber(int number) {
        return (JSNumber) wrap(context.asValue(number));
    }

    /** A JSBoolean (typed by the caller: the class is the app's own, so this stand-in can't name it). */
    @SuppressWarnings("unchecked")
    public <T extends JSValue> T createJSBoolean(boolean value) {
        return (T) wrap(context.asValue(value));
    }

    public JSUndefined createJSUndefined() {
        return (JSUndefined) wrap(undefined);
    }

    @Override
    public void close() {
        values.clear();
        context.close();
    }

    private Value eval(String script, String fileName) {
        return context.eval(Source.newBuilder("js", script, fileName).buildLiteral());
    }

    Value value(long reference) {
        return values.get((int) reference);
    }

    JSValue getProperty(long reference, Object key) {
        return wrap(propertyGetter.execute(value(reference), key));
    }

    void setProperty(long reference, Object key, JSValue value) {
        propertySetter.execute(value(reference), key, value.jsContext.value(value.pointer));
    }

    byte[] readBuffer(long reference) {
        Value buffer = value(reference);
        byte[] bytes = new byte[(int) buffer.getBufferSize()];
        bufferToHost.execute(buffer, ByteBuffer.wrap(bytes));
        return bytes;
    }

    /** Files the engine value and gives it the JSValue type of its kind. */
    JSValue wrap(Value value) {
        if (value == null) {
            value = undefined;
        }
        long reference = values.size();
        values.add(value);
        if (value.isNull()) {
            return "undefined".equals(value.toString()) ? new JSUndefined(reference, this) : new JSNull(reference, this);
        }
        if (value.isBoolean()) {
            return projectValue("JSBoolean", new Class<?>[]{long.class, JSContext.class, boolean.class},
                    reference, this, value.asBoolean());
        }
        if (value.isNumber()) {
            return new JSNumber(reference, this, value.asDouble());
        }
        if (value.isString()) {
            return new JSString(reference, this, value.asString());
        }
        if (value.isProxyObject() && value.asProxyObject() instanceof JavaObject) {
            return new JSObject(reference, this, ((JavaObject) value.asProxyObject()).javaObject);
        }
        if (value.hasBufferElements() && !value.isHostObject()) {
            return new JSArrayBuffer(reference, this);
        }
        if (value.hasArrayElements() && isArray.execute(value).asBoolean()) {
            return projectValue("JSArray", new Class<?>[]{long.class, JSContext.class}, reference, this);
        }
        return new JSObject(reference, this, null);
    }

    // JSArray and JSBoolean are the app's own classes of this package; they are made by name so that
    // this stand-in compiles on its own.
    private static final Map<String, Constructor<?>> projectConstructors = new HashMap<>();

    private static JSValue projectValue(String simpleName, Class<?>[] types, Object... args) {
        try {
            Constructor<?> constructor;
            synchronized (projectConstructors) {
                constructor = projectConstructors.get(simpleName);
                if (constructor == null) {
                    constructor = Class.forName(JSContext.class.getPackage().getName() + "." + simpleName)
                            .getConstructor(types);
                    projectConstructors.put(simpleName, constructor);
                }
            }
            return (JSValue) constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The script side of createJSObject: an ordinary object whose properties live in a map. */
    private static final class JavaObject implements ProxyObject {

        final Object javaObject;
        private final Map<String, Value> properties = new HashMap<>();

        JavaObject(Object javaObject) {
            this.javaObject = javaObject;
        }

        @Override
        public Object getMember(String key) {
            return properties.get(key);
        }

        @Override
        public Object getMemberKeys() {
            return ProxyArray.fromArray(properties.keySet().toArray());
        }

        @Override
        public boolean hasMember(String key) {
            return properties.containsKey(key);
        }

        @Override
        public void putMember(String key, Value value) {
            properties.put(key, value);
        }

        @Override
        public boolean removeMember(String key) {
            return properties.remove(key) != null;
        }
    }
}
