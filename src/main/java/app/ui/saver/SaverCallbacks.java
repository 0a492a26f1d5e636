package app.ui.saver;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.animation.coroutine.j0_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.CommonUtils;
import event.EventHub;

import com.qualeren.telvino.five.ui.ComposeCache;
import com.qualeren.telvino.five.ui.OsplLicenses;

import app.rank.RankFragment;


/* Import used only by the R8-merged library cases 0-9 below, kept as decompiled but not compiled:
import j1.e0_2;
*/

/**
 * Two-argument callbacks sharing one class; the variant picks the branch of J. Save callbacks here
 * pair with restore callbacks in ViewCallbacks through Savers, and each pair must agree on list
 * order and element types.
 */
public final class SaverCallbacks extends Lambda implements Function2 {
    /**
     * One shared instance per variant. 0x17 (23) has no case of its own and runs the default
     * branch of J, which returns the state unchanged.
     */
    public static final SaverCallbacks intPairSaver = new SaverCallbacks(0);
    public static final SaverCallbacks floatPairSaver = new SaverCallbacks(1);
    public static final SaverCallbacks textSpanSaver = new SaverCallbacks(2);
    public static final SaverCallbacks textRangeSaver = new SaverCallbacks(3);
    public static final SaverCallbacks colorPairSaver = new SaverCallbacks(4);
    public static final SaverCallbacks modifierSetter = new SaverCallbacks(5);
    public static final SaverCallbacks densitySetter = new SaverCallbacks(6);
    public static final SaverCallbacks lifecycleOwnerSetter = new SaverCallbacks(7);
    public static final SaverCallbacks savedStateOwnerSetter = new SaverCallbacks(8);
    public static final SaverCallbacks layoutDirectionSetter = new SaverCallbacks(9);
    public static final SaverCallbacks dividerRenderer = new SaverCallbacks(10);
    public static final SaverCallbacks iconRenderer = new SaverCallbacks(11);
    public static final SaverCallbacks spacerRenderer = new SaverCallbacks(12);
    public static final SaverCallbacks labelRenderer = new SaverCallbacks(13);
    public static final SaverCallbacks rankSubmitter = new SaverCallbacks(14);
    public static final SaverCallbacks titleCategoryAccumulator = new SaverCallbacks(15);
    public static final SaverCallbacks contextCombiner = new SaverCallbacks(16);
    public static final SaverCallbacks contextFolder = new SaverCallbacks(17);
    public static final SaverCallbacks booleanPassthrough = new SaverCallbacks(18);
    public static final SaverCallbacks equalityChecker = new SaverCallbacks(19);
    public static final SaverCallbacks intIncrementer = new SaverCallbacks(20);
    public static final SaverCallbacks valuePassthrough = new SaverCallbacks(21);
    public static final SaverCallbacks nullProducer = new SaverCallbacks(22);
    public static final SaverCallbacks elementPassthrough = new SaverCallbacks(0x17);
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;

    public SaverCallbacks(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        int selector = this.variant;
        // Case 9 keeps 1 (View.LAYOUT_DIRECTION_RTL) unless the direction has ordinal 0. Case 15
        // also relies on this starting value of 1.
        int direction = 1;
        switch (selector) {
            /* R8-merged library cases 0-9 (Compose text savers for TextRange/TextUnit/AnnotatedString/TextFieldValue, AndroidView's node setters for modifier, density, lifecycle owner, saved-state owner and layout direction), kept as decompiled, not compiled: only the library code in Savers uses these variants and they read private library internals.
            // Saves a packed range as [start, end], with start taken from the high 32 bits. For
            // (3L << 32) | 7, start is 3. ViewCallbacks case 3 reads the two values back in this
            // order.
            case 0: {
                m0.b_2 scope = (m0.b_2) first;
                long packedRange = ((v_2) second).a;
                androidx.core.view.m_2.z(scope, "$this$Saver");
                Integer[] values = new Integer[2];
                int rangeCompanion = v_2.c;
                Integer start = (int) (packedRange >> 32);
                m0.o_2 textSaver = Savers.ModifierSaver;
                values[0] = start;
                values[1] = v_2.a(packedRange);
                return com.bumptech.glide.c_2.o(values);
            }
            // Saves a packed value as [value, unit], the order and types ViewCallbacks case 4
            // expects.
            case 1: {
                m0.b_2 scope = (m0.b_2) first;
                Object[] values = new Object[2];
                long packedValue = ((z1.j_2) second).a;
                androidx.core.view.m_2.z(scope, "$this$Saver");
                values[0] = z1.j_2.c(packedValue);
                m0.o_2 textSaver = Savers.ModifierSaver;
                long type = z1.j_2.b(packedValue);
                values[1] = new z1.k_2(type);
                return com.bumptech.glide.c_2.o(values);
            }
            // Cases 2 and 3 save only the wrapped string. ViewCallbacks cases 5 and 6 rebuild the
            // wrapper from it.
            case 2: {
                m0.b_2 scope = (m0.b_2) first;
                y_2 annotation = (y_2) second;
                androidx.core.view.m_2.z(scope, "$this$Saver");
                androidx.core.view.m_2.z(annotation, "it");
                m0.o_2 textSaver = Savers.ModifierSaver;
                return annotation.a;
            }
            case 3: {
                m0.b_2 scope = (m0.b_2) first;
                z_2 annotation = (z_2) second;
                androidx.core.view.m_2.z(scope, "$this$Saver");
                androidx.core.view.m_2.z(annotation, "it");
                m0.o_2 textSaver = Savers.ModifierSaver;
                return annotation.a;
            }
            // Each part goes through saveValue, so a null part or a null save result is stored as
            // FALSE, which ViewCallbacks case 7 treats as absent. The order matches that restore:
            // text first, then the range.
            case 4: {
                Object[] values = new Object[2];
                m0.b_2 scope = (m0.b_2) first;
                t1.v_2 fieldValue = (t1.v_2) second;
                androidx.core.view.m_2.z(scope, "$this$Saver");
                androidx.core.view.m_2.z(fieldValue, "it");
                m0.o_2 textSaver = Savers.ModifierSaver;
                values[0] = Savers.saveValue(fieldValue.a, textSaver, scope);
                values[1] = Savers.saveValue(new v_2(fieldValue.b), Savers.DensitySaverAlt, scope);
                return com.bumptech.glide.c_2.o(values);
            }
            case 5: {
                e0_2 node = (e0_2) first;
                p0.l_2 modifier = (p0.l_2) second;
                androidx.core.view.m_2.z(node, "$this$set");
                androidx.core.view.m_2.z(modifier, "it");
                androidx.core.view.m_2.q(node).setModifier(modifier);
                return unit;
            }
            case 6: {
                e0_2 node = (e0_2) first;
                z1.b_2 density = (z1.b_2) second;
                androidx.core.view.m_2.z(node, "$this$set");
                androidx.core.view.m_2.z(density, "it");
                androidx.core.view.m_2.q(node).setDensity(density);
                return unit;
            }
            case 7: {
                e0_2 node = (e0_2) first;
                LifecycleOwner owner = (LifecycleOwner) second;
                androidx.core.view.m_2.z(node, "$this$set");
                androidx.core.view.m_2.z(owner, "it");
                androidx.core.view.m_2.q(node).setLifecycleOwner(owner);
                return unit;
            }
            case 8: {
                e0_2 node = (e0_2) first;
                l3.f_2 owner = (l3.f_2) second;
                androidx.core.view.m_2.z(node, "$this$set");
                androidx.core.view.m_2.z(owner, "it");
                androidx.core.view.m_2.q(node).setSavedStateRegistryOwner(owner);
                return unit;
            }
            // Ordinal 0 maps to View.LAYOUT_DIRECTION_LTR (0) and ordinal 1 to
            // LAYOUT_DIRECTION_RTL (1). Any other ordinal throws.
            case 9: {
                e0_2 node = (e0_2) first;
                z1.i_2 layoutDirection = (z1.i_2) second;
                androidx.core.view.m_2.z(node, "$this$set");
                androidx.core.view.m_2.z(layoutDirection, "it");
                View view = androidx.core.view.m_2.q(node);
                int ordinal = layoutDirection.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new androidx.fragment.app.x_2();
                    }
                } else {
                    direction = 0;
                }
                view.setLayoutDirection(direction);
                return unit;
            }
            */
            case 10:
                this.renderContent((Composer) first, ((Number) second).intValue());
                return unit;
            case 11:
                this.renderContent((Composer) first, ((Number) second).intValue());
                return unit;
            case 12:
                this.renderContent((Composer) first, ((Number) second).intValue());
                return unit;
            case 13:
                this.renderContent((Composer) first, ((Number) second).intValue());
                return unit;
            // The channel key is built from Class.toString, which prefixes "class ". Receivers
            // must therefore use the same "class app.rank.RankFragment.rank" string. The message
            // is the title and the category joined by a newline.
            case 14: {
                String title = (String) first;
                String category = (String) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "cate");
                int flags = RankFragment.flags;
                EventHub channel = CommonUtils.obtainNamedLock(String.valueOf(RankFragment.class) + ".rank");
                String message = com.bumptech.glide.e_2.K(title, " ") + "\n" + com.bumptech.glide.e_2.K(category, " ");
                channel.post(message);
                return unit;
            }
            // Joins elements with ", ". An empty acc takes the element alone, so "" then A then B
            // gives "A, B".
            case 15: {
                String acc = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acc, "acc");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(element, "element");
                return (acc.length() != 0 ? 0 : direction) != 0 ? element.toString() : acc + ", " + element;
            }
            case 16: {
                CoroutineContext acc = (CoroutineContext) first;
                return this.foldContext((CoroutineContext.Element) second, acc);
            }
            case 17: {
                CoroutineContext acc = (CoroutineContext) first;
                return this.foldContext((CoroutineContext.Element) second, acc);
            }
            case 18: {
                boolean flag = (Boolean) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return flag;
            }
            case 19:
                return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
            // Counts elements by adding 1 for each one, ignoring the element itself.
            case 20: {
                int count = ((Number) first).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return count + 1;
            }
            case 21: {
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return first;
            }
            case 22: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, "<anonymous parameter 0>");
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return null;
            }
            default: {
                Object state = first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return state;
            }
        }
    }

    /**
     * Variant 16 merges element into acc. Any entry under element's key is removed first, so that
     * key appears only once. If nothing else remains, the element alone is the result. Otherwise
     * the interceptor found under d0_2.o is lifted out and placed outermost. Other variants
     * delegate to acc.o.
     */
    public final CoroutineContext foldContext(CoroutineContext.Element element, CoroutineContext acc) {
        CoroutineContext result = element;
        switch (this.variant) {
            case 16: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(acc, "acc");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(element, "element");
                CoroutineContext removed = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (removed != empty) {
                    // Keep the interceptor element outermost in the combined context.
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.get(interceptorKey);
                    if (interceptor == null) {
                        result = new CombinedContext(removed, element);
                    } else {
                        CoroutineContext left = removed.minusKey(interceptorKey);
                        result = left == empty ? new CombinedContext(element, interceptor) : new CombinedContext(new CombinedContext(left, element), interceptor);
                    }
                }
                return result;
            }
            default:
                return acc.plus(element);
        }
    }

    /**
     * Variants 10 and 12 show the same screen. Variant 11 wraps card content in
     * OsplLicenses.cardColor, and the default (13) takes its color from the current color scheme
     * local.
     */
    public final void renderContent(Composer composer, int changed) {
        Modifier.Companion modifier = Modifier.Companion;
        switch (this.variant) {
            case 10:
                // Skips only when changed & 0xb equals 2 and composerImpl.D() holds; changed = 2
                // qualifies, but 3 or 10 do not. Z() then runs in place of emitting content.
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                OsplLicenses.OsplScreen(composer, 0);
                return;
            case 11:
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                j0_2.a(SizeKt.fillMaxSize(modifier, 1.0F), null, OsplLicenses.cardColor, 0L, 0.0F, 0.0F, null, ComposeCache.cardContent, composer, 12582918, 122);
                return;
            case 12:
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                OsplLicenses.OsplScreen(composer, 0);
                return;
            default: {
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                Modifier fillModifier = SizeKt.fillMaxSize(modifier, 1.0F);
                androidx.compose.runtime.ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
                j0_2.a(fillModifier, null, com.bumptech.glide.d_2.background((ColorScheme) ((ComposerImpl) composer).consume(colorSchemeLocal)), 0L, 0.0F, 0.0F, null, ComposeCache.themedContent, composer, 12582918, 122);
                return;
            }
        }
    }
}
