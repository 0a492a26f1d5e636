/*
 * Stand-in for the runtime class of the QuickJS Android binding (see QuickJS). A runtime makes
 * contexts; closing it closes those still open.
 */
package com.qualeren.telvino.funjs.android;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class JSRuntime implements Closeable {

    private final QuickJS quickJS;
    private final List<JSContext> contexts = new ArrayList<>();

    JSRuntime(QuickJS quickJS) {
        this.quickJS = quickJS;
    }

    public synchronized JSContext createJSContext() {
        JSContext context = new JSContext(QuickJS.engine());
        contexts.add(context);
        return context;
    }

    @Override
    public synchronized void close() {
        for (JSContext context : contexts) {
            context.close();
        }
        contexts.clear();
    }
}
