/*
 * RequestManager subclass that expects every builder to be a GlideRequestBuilder and stores its
 * options as GlideOptions. l creates the builder from fields c and d and the requested class; the
 * other loaders cast the parent's result; s converts, copies and saves options in w.
 */
package app.glide;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import j5.f_2;

import java.io.File;

public final class GlideRequestManager extends RequestManager {

    protected GlideRequestManager() {
        super(null, null, null, null);
    }

    @Override
    public final RequestBuilder l(Class resourceClass) {
        return new GlideRequestBuilder(this.c, this, resourceClass, d);
    }

    @Override
    public final RequestBuilder m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final RequestBuilder p(File file) {
        return (GlideRequestBuilder) super.p(file);
    }

    @Override
    public final RequestBuilder q(String url) {
        return (GlideRequestBuilder) super.q(url);
    }

    @Override
    public final void s(f_2 options) {
        // Options that are not yet GlideOptions are merged into a new GlideOptions through a(), so
        // the d_3 and b calls always run on the GlideOptions overrides. The write to w happens
        // under this instance's lock.
        if (!(options instanceof GlideOptions)) {
            options = new GlideOptions().a(options);
        }
        synchronized (this) {
            w = (f_2) ((f_2) options.d_3()).b();
        }
    }
}
