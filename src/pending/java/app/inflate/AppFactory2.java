/*
 * A variant of BaseFactory2 that sends view creation through the app's own ViewPipeline. Its
 * fallback creator is an AppFactory built from the given factory and the ComposeScope. The
 * parentless overload in BaseFactory2 is final and calls this four-argument method, so both
 * overloads go through this pipeline.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.inflate.pipeline.InflateRequest;
import app.inflate.pipeline.ViewPipeline;
import app.inflate.pipeline.ViewPipelineCompanion;

public final class AppFactory2 extends BaseFactory2 {
    public final AppFactory factory;

    public AppFactory2(LayoutInflater.Factory2 factory2, ComposeScope inflater) {
        super(factory2);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.factory = new AppFactory(factory2, inflater);
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        ViewPipeline.Companion.getClass();
        return ViewPipelineCompanion.get().inflate(new InflateRequest(str, context, attributeSet, view, this.factory)).view;
    }
}
