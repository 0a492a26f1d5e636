/*
 * Composable that places list content together with a scroller. It computes a 3-bit change slot
 * for each parameter and may skip when nothing changed. Otherwise it fills in defaulted
 * parameters, remembers a SubcomposeMeasurePolicy keyed on all five inputs, and passes it to
 * androidx.compose.ui.layout.a_2.c. It finally registers ScrollableLayoutLambda so the scope can
 * rerun the call. The static constants hold two sizes, a rounded shape and a fade animation spec.
 */
package app.motion;

import android.view.ViewConfiguration;

import kotlin.jvm.internal.Intrinsics;

import app.animation.coroutine.ScrollContext;
import app.animation.coroutine.ScrollLocal;
import app.bookshelf.BookQuery;
import app.color.ColorValue;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.RecomposeScope;
import app.format.ContentFormatter;
import app.function.Function2;
import app.lang.FadeAnimation;
import app.list.LazyListState;
import app.shape.CornerShape;
import app.shape.CornerShapes;
import app.unit.DpValue;

public abstract class ScrollbarDefaults {
    public static final float SCROLLBAR_WIDTH;
    public static final float SCROLLBAR_PADDING;
    public static final CornerShape SCROLLBAR_STYLE;
    public static final FadeAnimation SCROLLBAR_FADE_ANIMATION;

    static {
        float f = 48;
        SCROLLBAR_WIDTH = f;
        float f2 = 16;
        SCROLLBAR_PADDING = f2;
        // The corner radius is half the padding: 16 / 2 = 8.
        SCROLLBAR_STYLE = CornerShapes.rounded(f2 / 2);
        // Built from the system scroll bar fade duration and 2000, with the remaining arguments
        // passed as given.
        SCROLLBAR_FADE_ANIMATION = BookQuery.animationSpec(ViewConfiguration.getScrollBarFadeDuration(), 2000, null, 4);
    }

    public static final void ScrollableLayout(LazyListState lazyListState, long j, float f, float f2, Function2 function2, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(lazyListState, "listState");
        Intrinsics.checkNotNullParameter(function2, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-452921499);
        // Slot bits 1 to 3 describe listState. They are 6 when defaults bit 0 is set, 4 if it
        // changed and 2 if not, unless the caller already filled them in i & 14.
        int iO = (i2 & 1) != 0 ? i | 6 : (i & 14) == 0 ? (composerImpl.changed(lazyListState) ? 4 : 2) | i : i;
        if ((i & 112) == 0) {
            // For j, a defaulted argument counts as unchanged (16) before the default is filled
            // in. There is no static code for j.
            iO |= ((i2 & 2) == 0 && composerImpl.changed(j)) ? 32 : 16;
        }
        int i3 = i2 & 4;
        if (i3 != 0) {
            iO |= 384;
        } else if ((i & 896) == 0) {
            iO |= composerImpl.changed(f) ? 256 : 128;
        }
        int i4 = i2 & 8;
        if (i4 != 0) {
            iO |= 3072;
        } else if ((i & 7168) == 0) {
            iO |= composerImpl.changed(f2) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            iO |= 24576;
        } else if ((57344 & i) == 0) {
            iO |= composerImpl.changedInstance(function2) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 and each slot's lowest and highest bit. Equality with 9362
        // (2+16+128+1024+8192) requires bit 0 clear and each slot's lowest bit set with its
        // highest bit clear. That holds for unchanged codes (2, 16) and defaulted codes (6, 384),
        // but not for changed codes (4, 32).
        if ((46811 & iO) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // When bit 0 of i is set and defaults are still valid, the defaults are not applied
            // and the incoming j, f and f2 are kept.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if ((i2 & 2) != 0) {
                    // Defaults bit 2 replaces j with the scrollbar color from the current
                    // ScrollContext. Bits 4 and 8 set f and f2 to 0.
                    j = ((ScrollContext) composerImpl.consume(ScrollLocal.key)).scrollbarColor();
                }
                if (i3 != 0) {
                    f = 0.0f;
                }
                if (i4 != 0) {
                    f2 = 0.0f;
                }
            }
            composerImpl.endDefaults();
            // All five inputs are boxed into keys, so any change to one of them rebuilds the
            // remembered policy.
            Object[] keys = {function2, lazyListState, new DpValue(f), new DpValue(f2), new ColorValue(j)};
            composerImpl.startReplaceableGroup(-568225417);
            boolean z = false;
            for (int i5 = 0; i5 < 5; i5++) {
                z |= composerImpl.changed(keys[i5]);
            }
            Object objG = composerImpl.rememberedValue();
            if (z || objG == ContentFormatter.EMPTY) {
                // The argument order differs from this method's: f2 becomes spacing, j becomes
                // scrollOffset, and f becomes endPadding.
                SubcomposeMeasurePolicy measurePolicy = new SubcomposeMeasurePolicy(function2, lazyListState, f2, j, f);
                composerImpl.updateRememberedValue(measurePolicy);
                objG = measurePolicy;
            }
            composerImpl.endGroup(false);
            androidx.compose.ui.layout.a_2.c(null, (Function2) objG, composerImpl, 0, 1);
        }
        RecomposeScope recomposeScopeW = composerImpl.endRestartGroup();
        if (recomposeScopeW != null) {
            // Captures j, f and f2 after the defaults are filled in, together with the original i
            // and i2. A rerun still sees the default bits in i2, but its bit 0 comes from
            // ScrollableLayoutLambda.
            recomposeScopeW.updateBlock = new ScrollableLayoutLambda(lazyListState, j, f, f2, function2, i, i2);
        }
    }
}
