/*
 * Single-argument function whose two modes share one registry that may be null: one checks whether
 * a value can be saved, the other turns a restored map into a holder.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * Mode 0 reports whether a value can be saved. Any other mode builds a LazySaveableStateHolder from a restored map.
 */
public final class n0_2 extends Lambda implements Function1 {

    public final int c;
    public final SaveableStateRegistry d;

    public n0_2(SaveableStateRegistry registry, int mode) {
        super(1);
        this.c = mode;
        this.d = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.c) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
                SaveableStateRegistry registry = this.d;
                // With no registry, every value counts as savable, so a null registry never blocks
                // saving.
                return Boolean.valueOf(registry != null ? registry.canBeSaved(obj) : true);
            default:
                Map restored = (Map) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restored, "restored");
                SaveableStateRegistry registry2 = this.d;
                // The restored map goes to the new holder together with the same registry this
                // function was built with; a null map fails checkNotNullParameter first.
                return new LazySaveableStateHolder(registry2, restored);
        }
    }
}
