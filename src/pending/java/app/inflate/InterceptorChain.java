package app.inflate;

import kotlin.jvm.internal.Intrinsics;

import app.inflate.pipeline.Chain;
import app.inflate.pipeline.InflateRequest;

import java.util.List;

/**
 * One step of the chain: the interceptor list, the current index into it, and the request. The
 * list and the request must not be null.
 */
public final class InterceptorChain implements Chain {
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
}
