/*
 * Stand-in for the entry class of the QuickJS Android binding that the app ships under
 * com.qualeren.telvino.funjs.android (a native library, not served by any registry). It hands on
 * to GraalJS (org.graalvm.polyglot + js-community), which runs the same modern JavaScript.
 * Only the members the app calls are here.
 */
package com.qualeren.telvino.funjs.android;

import org.graalvm.polyglot.Engine;

public class QuickJS {

    private static Engine sharedEngine;

    private QuickJS() {
    }

    /**
     * All instances share one GraalJS engine, so sources evaluated again in a later context (the
     * ScriptBridge scripts, crypto-js) are parsed only once.
     */
    static synchronized Engine engine() {
        if (sharedEngine == null) {
            sharedEngine = Engine.newBuilder("js").option("engine.WarnInterpreterOnly", "false").build();
        }
        return sharedEngine;
    }

    public JSRuntime createJSRuntime() {
        return new JSRuntime(this);
    }

    public static final class Builder {

        public QuickJS build() {
            return new QuickJS();
        }
    }
}
