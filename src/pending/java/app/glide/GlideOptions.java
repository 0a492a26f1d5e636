/*
 * Subclass of j5.f_2 whose overrides mostly call the parent method and cast the result to
 * GlideOptions. That runtime check keeps chained option calls typed as GlideOptions. The
 * exceptions are j, which changes this instance directly; y, which routes through z; and clone,
 * which shares d_3's path.
 */
package app.glide;

import j5.a_2;
import j5.f_2;

import app.loader.l_2;
import app.loader.q_2;

import app.resource.o_2;

public final class GlideOptions extends f_2 {

    @Override
    public final a_2 A() {
        return (GlideOptions) super.A();
    }

    @Override
    public final GlideOptions a(a_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public final a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final a_2 c() {
        throw null;
    }

    /**
     * Goes through d_3 rather than Object.clone, so both copy entry points share one path and
     * yield GlideOptions.
     */
    @Override
    public final Object clone() {
        return (GlideOptions) super.d_3();
    }

    @Override
    public final a_2 d_3() {
        return (GlideOptions) super.d_3();
    }

    @Override
    public final a_2 e(Class resourceClass) {
        return (GlideOptions) super.e(resourceClass);
    }

    @Override
    public final a_2 f(o_2 strategy) {
        return (GlideOptions) super.f(strategy);
    }

    @Override
    public final a_2 g(d5.o_2 strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public final a_2 h(int resourceId) {
        return (GlideOptions) super.h(resourceId);
    }

    /**
     * Sets G and returns this without calling the parent, so the change lands on this same
     * instance rather than on a returned object.
     */
    @Override
    public final a_2 j() {
        this.G = true;
        return this;
    }

    @Override
    public final a_2 k() {
        return (GlideOptions) super.k();
    }

    @Override
    public final a_2 l() {
        return (GlideOptions) super.l();
    }

    @Override
    public final a_2 m() {
        return (GlideOptions) super.m();
    }

    @Override
    public final a_2 o(int width, int height) {
        return (GlideOptions) super.o(width, height);
    }

    @Override
    public final a_2 p(int resourceId) {
        return (GlideOptions) super.p(resourceId);
    }

    @Override
    public final a_2 q() {
        return (GlideOptions) super.q();
    }

    @Override
    public final a_2 t(l_2 option, d5.o_2 value) {
        return (GlideOptions) super.t(option, value);
    }

    @Override
    public final a_2 u(m5.b_2 signature) {
        return (GlideOptions) super.u(signature);
    }

    @Override
    public final a_2 v(boolean flag) {
        return (GlideOptions) super.v(flag);
    }

    /**
     * Calls z with the transformation and true instead of the parent's y, then casts the result.
     */
    @Override
    public final a_2 y(q_2 transformation) {
        return (GlideOptions) z(transformation, true);
    }
}
