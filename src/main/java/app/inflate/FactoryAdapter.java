/*
 * Does for a plain LayoutInflater.Factory what BaseFactory2 does for a Factory2: each onCreateView
 * call is sent through ViewPump, with the wrapped factory as the fallback creator.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.ViewPump;

public final class FactoryAdapter implements LayoutInflater.Factory {
    public final FactoryWrapper wrapper;

    public FactoryAdapter(LayoutInflater.Factory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.wrapper = new FactoryWrapper(factory);
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        ViewPump.Companion.getClass();
        // A plain Factory takes no parent view, so the request carries null as its parent. The
        // kind 1 wrapper also ignores any parent it is given.
        return ViewPump.get().inflate(new InflateRequest(str, context, attributeSet, null, this.wrapper)).view();
    }
}
