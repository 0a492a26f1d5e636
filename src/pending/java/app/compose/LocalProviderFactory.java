/*
 * Each instance is a zero-argument function whose invoke returns the default value tied to its
 * index. These defaults cover null values, shared INSTANCE singletons, fresh mutable objects,
 * booleans, and failures for locals that must be provided explicitly. Branches that call new build
 * a fresh object on each call, while branches that return an INSTANCE field hand back that one
 * shared value. The public constants use indices 0 to 29 except 24, which only the switch
 * statements handle.
 */
package app.compose;

import android.graphics.PathMeasure;
import android.os.Looper;

import androidx.compose.ui.platform.p0_2;

import app.animation.coroutine.AnimationOptions;
import app.animation.coroutine.AnimationSpec;
import app.animation.coroutine.CoroutineState;

import app.compose.remember.EmptyDispatcher;
import app.compose.remember.MainDispatcher;

import app.core.Unit;

import app.defaults.EmptyFallback;

import app.dispatch.DispatchQueue;
import app.dispatch.NoOpCallback;

import app.easing.Easing;

import app.function.Function0;

import app.graphics.ColorValue;
import app.graphics.PathMeasureWrapper;

import app.lambda.LambdaBase;

import app.node.LayoutNode;

import app.saveable.SaveableHolder;

import app.units.IntBox;

import java.util.LinkedHashMap;

/** Supplies a default value chosen by {@link #index}. */
public final class LocalProviderFactory extends LambdaBase implements Function0 {
    /**
     * Indices 0, 1, 5, 6, 17, 18, 21, 22 and 23 hit the empty first case group, so invoke returns
     * null for them.
     */
    public static final LocalProviderFactory NULL_DEFAULT_0 = new LocalProviderFactory(0);
    public static final LocalProviderFactory NULL_DEFAULT_1 = new LocalProviderFactory(1);
    public static final LocalProviderFactory NO_OP_CALLBACK = new LocalProviderFactory(2);
    public static final LocalProviderFactory DISPATCH_QUEUE = new LocalProviderFactory(3);
    public static final LocalProviderFactory FALSE_DEFAULT = new LocalProviderFactory(4);
    public static final LocalProviderFactory NULL_DEFAULT_5 = new LocalProviderFactory(5);
    public static final LocalProviderFactory NULL_DEFAULT_6 = new LocalProviderFactory(6);
    public static final LocalProviderFactory EMPTY_FALLBACK = new LocalProviderFactory(7);
    public static final LocalProviderFactory EASING = new LocalProviderFactory(8);
    public static final LocalProviderFactory ANIMATION_SPEC = new LocalProviderFactory(9);
    public static final LocalProviderFactory UNSPECIFIED_COLOR = new LocalProviderFactory(10);
    public static final LocalProviderFactory COROUTINE_STATE = new LocalProviderFactory(11);
    public static final LocalProviderFactory INT_BOX = new LocalProviderFactory(12);
    public static final LocalProviderFactory SAVEABLE_HOLDER = new LocalProviderFactory(13);
    public static final LocalProviderFactory TRUE_DEFAULT = new LocalProviderFactory(14);
    public static final LocalProviderFactory ANIMATION_OPTIONS = new LocalProviderFactory(15);
    public static final LocalProviderFactory DISPATCHER = new LocalProviderFactory(16);
    public static final LocalProviderFactory NULL_DEFAULT_17 = new LocalProviderFactory(17);
    public static final LocalProviderFactory NULL_DEFAULT_18 = new LocalProviderFactory(18);
    public static final LocalProviderFactory PATH_MEASURE = new LocalProviderFactory(19);
    public static final LocalProviderFactory UNIT = new LocalProviderFactory(20);
    public static final LocalProviderFactory NULL_DEFAULT_21 = new LocalProviderFactory(21);
    public static final LocalProviderFactory NULL_DEFAULT_22 = new LocalProviderFactory(22);
    public static final LocalProviderFactory NULL_DEFAULT_23 = new LocalProviderFactory(23);
    public static final LocalProviderFactory LINKED_MAP = new LocalProviderFactory(25);
    public static final LocalProviderFactory LAYOUT_NODE = new LocalProviderFactory(26);
    /**
     * Indices 27 to 29 never return normally: invoke calls p0_2.b with the local's name and then
     * throws.
     */
    public static final LocalProviderFactory MISSING_LOCAL_CONFIGURATION = new LocalProviderFactory(27);
    public static final LocalProviderFactory MISSING_LOCAL_CONTEXT = new LocalProviderFactory(28);
    public static final LocalProviderFactory MISSING_LOCAL_IMAGE_VECTOR_CACHE = new LocalProviderFactory(29);
    /**
     * Selects the branch taken in both invoke and createLayoutNode; it is fixed at construction.
     */
    public final int index;

    public LocalProviderFactory(int i) {
        super(0);
        this.index = i;
    }

    /**
     * Index 24 builds LayoutNode(2, true); every other index, including LAYOUT_NODE's 26, builds
     * LayoutNode(3, false).
     */
    public final LayoutNode createLayoutNode() {
        switch (this.index) {
            case 24:
                return new LayoutNode(2, true);
            default:
                return new LayoutNode(3, false);
        }
    }

    @Override // app.function.Function0
    public final Object invoke() {
        // This copy of index is what the shared boolean branch compares to tell index 4 from 14.
        int i = this.index;
        boolean z = false;
        switch (this.index) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 17:
            case 18:
            case 21:
            case 22:
            case 23:
                break;
            case 2:
                return NoOpCallback.INSTANCE;
            case 3:
                return new DispatchQueue();
            case 4:
            case 14:
                // FALSE_DEFAULT (4) yields false and TRUE_DEFAULT (14) yields true, because both
                // indices share this branch.
                if (i != 4) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 7:
                return EmptyFallback.INSTANCE;
            case 8:
                return Easing.INSTANCE;
            case 9:
                // Every long argument is 0, and the int mask tells the Kotlin default helper which
                // parameters take their declared defaults.
                return AnimationSpec.of$default(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        536870911);
            case 10:
                // Wraps ColorValue.UNSPECIFIED in a new ColorValue on each call.
                long unspecified = ColorValue.UNSPECIFIED;
                return new ColorValue(unspecified);
            case 11:
                return new CoroutineState();
            case 12:
                return new IntBox(0);
            case 13:
                return SaveableHolder.INSTANCE;
            case 15:
                return new AnimationOptions(null, 32767);
            case 16:
                // Falls back to EmptyDispatcher when getMainLooper returns null.
                if (Looper.getMainLooper() != null) {
                    return MainDispatcher.INSTANCE;
                }
                return EmptyDispatcher.INSTANCE;
            case 19:
                // Creates a new PathMeasure per call, so no two callers share measuring state.
                return new PathMeasureWrapper(new PathMeasure());
            case 20:
                return Unit.INSTANCE;
            // Indices 24 and 26 both go through createLayoutNode, which gives them different node
            // arguments.
            case 24:
                return createLayoutNode();
            case 25:
                return new LinkedHashMap();
            case 26:
                return createLayoutNode();
            case 27:
                // The throw null that follows means this branch ends in an exception even if b
                // returns.
                p0_2.b("LocalConfiguration");
                throw null;
            case 28:
                p0_2.b("LocalContext");
                throw null;
            // Covers 29 and any other index not listed above.
            default:
                p0_2.b("LocalImageVectorCache");
                throw null;
        }
        // Reached only by the null-default indices of the first case group.
        return null;
    }
}
