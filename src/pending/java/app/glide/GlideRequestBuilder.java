/*
 * RequestBuilder subclass whose overrides call a parent method and cast the result to
 * GlideRequestBuilder, so a chain started from one keeps that type. File, String and t4.a_2
 * sources all go to the single L method, while the byte[] form uses the parent's K. As in
 * GlideOptions, a() reuses C_2, clone and d_3 reuse E_2, and j sets G on this instance.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import d5.g_2;

import j5.a_2;

import java.io.File;

import app.loader.l_2;
import app.loader.q_2;

import app.resource.o_2;

public final class GlideRequestBuilder extends RequestBuilder {
    /**
     * Protected, so builders come from this package or subclasses. GlideRequestManager.l creates
     * one from its own fields and the requested class.
     */
    protected GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final a_2 A() {
        return (GlideRequestBuilder) super.A();
    }

    @Override
    public final RequestBuilder B(j5.e_2 listener) {
        return (GlideRequestBuilder) super.B(listener);
    }

    @Override
    public final RequestBuilder C_2(a_2 options) {
        return (GlideRequestBuilder) super.C_2(options);
    }

    @Override
    public final RequestBuilder E_2() {
        return (GlideRequestBuilder) super.E_2();
    }

    /**
     * File, String and t4.a_2 sources all call L directly, so behaviour shared by these three
     * source types lives in L.
     */
    @Override
    public final RequestBuilder H(File file) {
        return (GlideRequestBuilder) L(file);
    }

    @Override
    public final RequestBuilder I(String url) {
        return (GlideRequestBuilder) L(url);
    }

    @Override
    public final RequestBuilder J(t4.a_2 url) {
        return (GlideRequestBuilder) L(url);
    }

    @Override
    public final RequestBuilder K(byte[] bytes) {
        return (GlideRequestBuilder) super.K(bytes);
    }

    @Override
    public final RequestBuilder N(g_2 value) {
        return (GlideRequestBuilder) super.N(value);
    }

    /**
     * Routed to the parent's C_2 rather than its a, so both names apply options through the same
     * code.
     */
    @Override
    public final a_2 a(a_2 options) {
        return (GlideRequestBuilder) super.C_2(options);
    }

    /**
     * Both clone and d_3 come from the parent's E_2, so the two copy entry points cannot diverge.
     */
    @Override
    public final Object clone() {
        return (GlideRequestBuilder) super.E_2();
    }

    @Override
    public final a_2 d_3() {
        return (GlideRequestBuilder) super.E_2();
    }

    @Override
    public final a_2 e(Class resourceClass) {
        return (GlideRequestBuilder) super.e(resourceClass);
    }

    @Override
    public final a_2 f(o_2 strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @Override
    public final a_2 g(d5.o_2 strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public final a_2 h(int resourceId) {
        return (GlideRequestBuilder) super.h(resourceId);
    }

    /**
     * Sets G and returns this without delegating; the flag changes on this builder rather than on
     * a returned copy.
     */
    @Override
    public final a_2 j() {
        this.G = true;
        return this;
    }

    @Override
    public final a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final a_2 o(int width, int height) {
        return (GlideRequestBuilder) super.o(width, height);
    }

    @Override
    public final a_2 p(int resourceId) {
        return (GlideRequestBuilder) super.p(resourceId);
    }

    @Override
    public final a_2 q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public final a_2 t(l_2 option, d5.o_2 value) {
        return (GlideRequestBuilder) super.t(option, value);
    }

    @Override
    public final a_2 u(m5.b_2 signature) {
        return (GlideRequestBuilder) super.u(signature);
    }

    @Override
    public final a_2 v(boolean flag) {
        return (GlideRequestBuilder) super.v(flag);
    }

    /**
     * Calls z with the transformation and true, then casts, instead of the parent's y.
     */
    @Override
    public final a_2 y(q_2 transformation) {
        return (GlideRequestBuilder) z(transformation, true);
    }
}
