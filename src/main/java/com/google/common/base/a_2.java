package com.google.common.base;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import app.book2.JsCryptoBridge;
import app.script2.ImageScriptFunction;

import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSObject;

import kotlin.jvm.functions.Function2;

/**
 * Outlines of the app's build: each member stands for a call sequence that several places repeat.
 * Not Guava; the package name is the build's.
 */
public final class a_2 {

    private a_2() {
    }

    /** One step of a data class hashCode: (value.hashCode() + hash) * factor. */
    public static int n(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }

    public static StringBuilder A(String a, int b, String c, int d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static StringBuilder B(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        return sb;
    }

    public static String v(String a, int b) {
        return a + b;
    }

    public static String w(String a, int b, String c) {
        return a + b + c;
    }

    public static String x(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /** Registers the bitmap/cookie/byte native function of this kind as name on obj; returns obj. */
    public static JSObject o(int kind, JSContext jsContext, JSObject obj, String name) {
        obj.setProperty(name, jsContext.createJSFunction(new ImageScriptFunction(kind)));
        return obj;
    }

    /** Registers the HTTP/HTML/text native function of this kind as name on obj; returns obj. */
    public static JSObject D(int kind, JSContext jsContext, JSObject obj, String name) {
        obj.setProperty(name, jsContext.createJSFunction(new com.google.android.exoplayer2.source.ads.a_2(kind)));
        return obj;
    }

    /** Registers the crypto/zip native function of this kind as name on obj; returns obj. */
    public static JSObject E(int kind, JSContext jsContext, JSObject obj, String name) {
        obj.setProperty(name, jsContext.createJSFunction(new JsCryptoBridge(kind)));
        return obj;
    }

    /** Box layout prologue: the remembered measure policy between two replaceable groups. */
    public static MeasurePolicy r(Composer composer, int key, Alignment alignment, boolean propagateMinConstraints,
            Composer composer2, int key2) {
        composer.startReplaceableGroup(key);
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer2, 0);
        composer2.startReplaceableGroup(key2);
        return measurePolicy;
    }

    /**
     * Layout node epilogue: sets the view configuration, enables reusing and returns the node's
     * SkippableUpdater (boxed, for the materializer).
     */
    public static Object p(Composer composer, Object viewConfiguration, Function2<?, ?, ?> setViewConfiguration,
            Composer composer2) {
        com.bumptech.glide.d_2.E0(composer, viewConfiguration, setViewConfiguration);
        composer2.enableReusing();
        return com.bumptech.glide.d_2.skippableUpdater(composer2);
    }

    /** Layout node epilogue with the measure policy, density and layout direction set first. */
    public static Object q(Composer composer, MeasurePolicy measurePolicy, Function2<?, ?, ?> setMeasurePolicy,
            Composer composer2, Object density, Function2<?, ?, ?> setDensity,
            Composer composer3, Object layoutDirection, Function2<?, ?, ?> setLayoutDirection,
            Composer composer4, Object viewConfiguration, Function2<?, ?, ?> setViewConfiguration, Composer composer5) {
        com.bumptech.glide.d_2.E0(composer, measurePolicy, setMeasurePolicy);
        com.bumptech.glide.d_2.E0(composer2, density, setDensity);
        com.bumptech.glide.d_2.E0(composer3, layoutDirection, setLayoutDirection);
        return p(composer4, viewConfiguration, setViewConfiguration, composer5);
    }

    /** (a - b) * c + d (the tail of a viscous-fluid curve). */
    public static float m(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
