/*
 * Adapts either kind of LayoutInflater factory to ViewPump's FallbackViewCreator, so the pipeline
 * can call one four-argument method for both. The constructor chosen fixes kind: 0 for a Factory2
 * and 1 for a plain Factory. onCreateView branches on that kind.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import io.github.inflationx.viewpump.FallbackViewCreator;

public class FactoryWrapper implements FallbackViewCreator {
    /**
     * A kind of 0 means factory was given as a Factory2, which makes the cast in onCreateView
     * valid. A kind of 1 means only the three-argument method is available.
     */
    public final int kind;
    public final LayoutInflater.Factory factory;

    public FactoryWrapper(LayoutInflater.Factory2 factory2) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(factory2, "factory2");
        this.factory = factory2;
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "name");
                Intrinsics.checkNotNullParameter(context, "context");
                LayoutInflater.Factory factory = this.factory;
                return ((LayoutInflater.Factory2) factory).onCreateView(view, str, context, attributeSet);
            // The parent view is dropped here because Factory.onCreateView takes no parent.
            default:
                Intrinsics.checkNotNullParameter(str, "name");
                Intrinsics.checkNotNullParameter(context, "context");
                return this.factory.onCreateView(str, context, attributeSet);
        }
    }

    public FactoryWrapper(LayoutInflater.Factory factory) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.factory = factory;
    }
}
