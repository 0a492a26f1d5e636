/*
 * Ends the ViewPump interceptor chain by asking the request's fallback creator to build the view;
 * it never calls proceed.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.github.inflationx.viewpump.FallbackViewCreator;
import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public final class CreateViewInterceptor implements Interceptor {
    @Override
    public final InflateResult intercept(Interceptor.Chain chain) {
        // Because of this cast, the interceptor only works inside an InterceptorChain; any other
        // Chain type raises ClassCastException.
        InflateRequest request = ((InterceptorChain) chain).request;
        FallbackViewCreator creator = request.fallbackViewCreator();
        View view = request.parent();
        String str = request.name();
        Context context = request.context();
        AttributeSet attributeSet = request.attrs();
        View viewOnCreateView = creator.onCreateView(view, str, context, attributeSet);
        // When a view was made, the result reports its real class name, which may be a subclass,
        // instead of the requested tag name. A null view keeps the tag name.
        if (viewOnCreateView != null) {
            str = viewOnCreateView.getClass().getName();
        }
        return new InflateResult(viewOnCreateView, str, context, attributeSet);
    }
}
