/*
 * Plugs a LayoutInflater.Factory2 into ViewPump so that each view creation passes through the
 * ViewPump interceptor pipeline. The given factory is wrapped once in a FactoryWrapper. That
 * wrapper goes into every InflateRequest as the fallback creator, which the pipeline can call to
 * build the view the usual way.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.ViewPump;

public class BaseFactory2 implements LayoutInflater.Factory2 {
    public final FactoryWrapper wrapper;

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        ViewPump.Companion.getClass();
        return ViewPump.get().inflate(new InflateRequest(str, context, attributeSet, view, this.wrapper)).view();
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        // This parentless overload is final and reuses the four-argument path with a null parent.
        // A subclass that overrides the four-argument method therefore changes this path as well.
        return onCreateView(null, str, context, attributeSet);
    }

    public BaseFactory2(LayoutInflater.Factory2 factory2) {
        Intrinsics.checkNotNullParameter(factory2, "factory2");
        this.wrapper = new FactoryWrapper(factory2);
    }
}
