/*
 * Carries a ViewPump request down a list of interceptors by position. Each proceed call builds a
 * new chain one index further along. The chain object itself never changes, and each interceptor
 * sees only the ones after it.
 */
package app.inflate;

import kotlin.jvm.internal.Intrinsics;

import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

import java.util.List;

public final class InterceptorChain implements Interceptor.Chain {
    public final List interceptors;
    public final int index;
    public final InflateRequest request;

    public InterceptorChain(List interceptors, int index, InflateRequest request) {
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        Intrinsics.checkNotNullParameter(request, "request");
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public final InflateRequest request() {
        return this.request;
    }

    /**
     * Hands the request to the interceptor at index, with the chain of the ones after it.
     */
    @Override
    public final InflateResult proceed(InflateRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Running past the end of the list throws AssertionError. With interceptors [A, B], A
        // receives index 1 and B receives index 2, so a proceed call from B fails. The last
        // interceptor must finish the request itself, as CreateViewInterceptor does.
        if (this.index >= this.interceptors.size()) {
            throw new AssertionError("no interceptors added to the chain");
        }
        return ((Interceptor) this.interceptors.get(this.index)).intercept(new InterceptorChain(this.interceptors, this.index + 1, request));
    }
}
