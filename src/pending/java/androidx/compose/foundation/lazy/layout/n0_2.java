package androidx.compose.foundation.lazy.layout;

import functions.ActionCallback;
import lambdas.LambdaBase;
import saveable.SaveableRegistry;

import java.util.Map;

/**
 * Mode 0 reports whether a value can be saved. Any other mode builds a p0_2 from a restored map.
 */
public final class n0_2 extends LambdaBase implements ActionCallback {

    public final int c;
    public final SaveableRegistry d;

    public n0_2(SaveableRegistry registry, int mode) {
        super(1);
        this.c = mode;
        this.d = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.c) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
                SaveableRegistry registry = this.d;
                // With no registry, every value counts as saveable.
                return Boolean.valueOf(registry != null ? registry.canBeSaved(obj) : true);
            default:
                Map restored = (Map) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restored, "restored");
                SaveableRegistry registry2 = this.d;
                // The registry may be null here as well.
                return new p0_2(registry2, restored);
        }
    }
}
