package app.ui.saver;

import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandlesVM;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.LoadView;

import androidx.compose.ui.layout.Placeable;

import java.util.List;

/**
 * Single-argument callbacks sharing one class. The variant fixed at construction picks the branch
 * of invoke that runs, and the helper methods below branch on it too.
 */
public final class ViewCallbacks extends Lambda implements Function1 {
    /**
     * One shared instance per variant. The number passed must equal the invoke case the field
     * should run. 0x1D (29) has no case of its own, so it runs the default branch, which clears a
     * TextView's focus.
     */
    public static final ViewCallbacks intValueFactory = new ViewCallbacks(0);
    public static final ViewCallbacks offsetFactory = new ViewCallbacks(1);
    public static final ViewCallbacks offsetSaver = new ViewCallbacks(2);
    public static final ViewCallbacks intRangeSaver = new ViewCallbacks(3);
    public static final ViewCallbacks textSaver = new ViewCallbacks(4);
    public static final ViewCallbacks textAttributeSaver = new ViewCallbacks(5);
    public static final ViewCallbacks textHolderFactory = new ViewCallbacks(6);
    public static final ViewCallbacks alignmentSaver = new ViewCallbacks(7);
    public static final ViewCallbacks listValidator = new ViewCallbacks(8);
    public static final ViewCallbacks densityHandler = new ViewCallbacks(9);
    public static final ViewCallbacks layoutBlock = new ViewCallbacks(10);
    public static final ViewCallbacks semanticsBlock = new ViewCallbacks(11);
    public static final ViewCallbacks nullViewBlock = new ViewCallbacks(12);
    public static final ViewCallbacks initializerBlock = new ViewCallbacks(13);
    public static final ViewCallbacks parentViewGetter = new ViewCallbacks(14);
    public static final ViewCallbacks lifecycleOwnerGetter = new ViewCallbacks(15);
    public static final ViewCallbacks topViewFinder = new ViewCallbacks(16);
    public static final ViewCallbacks savedStateOwnerGetter = new ViewCallbacks(17);
    public static final ViewCallbacks identityBlock = new ViewCallbacks(18);
    public static final ViewCallbacks newlineFormatter = new ViewCallbacks(19);
    public static final ViewCallbacks newlineEmitter = new ViewCallbacks(20);
    public static final ViewCallbacks incompatibleBackupShower = new ViewCallbacks(21);
    public static final ViewCallbacks missingFileShower = new ViewCallbacks(22);
    public static final ViewCallbacks progressBarMaxSetter = new ViewCallbacks(23);
    public static final ViewCallbacks lineBreakEmitter = new ViewCallbacks(24);
    public static final ViewCallbacks commitEmitter = new ViewCallbacks(25);
    public static final ViewCallbacks viewNullCheck = new ViewCallbacks(26);
    public static final ViewCallbacks nullReturner = new ViewCallbacks(27);
    public static final ViewCallbacks nullReturnerAlt = new ViewCallbacks(28);
    public static final ViewCallbacks lastBlock = new ViewCallbacks(0x1D);
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;

    public ViewCallbacks(int variant) {
        super(1);
        this.variant = variant;
    }

    /**
     * Used by variants 14 and 16, and both branches behave alike. The parent is returned only when
     * it is itself a View. A view with no parent, or whose parent is a ViewParent that is not a
     * View, yields null.
     */
    public final View findParentView(View currentView) {
        switch (this.variant) {
            case 14: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentView, "currentView");
                ViewParent parent = currentView.getParent();
                return parent instanceof View ? (View) parent : null;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentView, "view");
                ViewParent parent = currentView.getParent();
                return parent instanceof View ? (View) parent : null;
            }
        }
    }

    /**
     * Variant 21 reports an incompatible backup file. Every other variant, in practice 22, reports
     * that the backup is invalid or too old because backup.json was not found.
     */
    public final void showBackupError(LoadView loadView) {
        switch (this.variant) {
            case 21:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadView, "it");
                LoadView.showError(loadView, "无法兼容的备份文件", 2);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadView, "it");
                LoadView.showError(loadView, "备份文件无效或版本太低无法兼容。\n原因: 未找到 backup.json 文件", 2);
                return;
        }
    }

    /**
     * No branch reads the match beyond passing it to m_2.z. So variants 19, 20, 24 and 25 return a
     * newline whatever matched.
     */
    public final void acknowledgeEvent(MatchResult matchResult) {
        switch (this.variant) {
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchResult, "it");
                return;
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchResult, "it");
                return;
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchResult, "it");
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchResult, "it");
                return;
        }
    }

    @Override
    public final Object invoke(Object arg) {
        // Returned by the variants that act only for their side effect.
        Unit unit = Unit.INSTANCE;
        int selector = this.variant;
        /* Locals used only by the R8-merged library cases 2-4 below, kept as decompiled but not compiled:
        // These stay null unless the matching list item is present. So checked is non-null only
        // when the second entry of cases 2, 3 or 4 was there.
        z1.k_2 unitType = null;
        Integer endIndex = null;
        z1.j_2 restLine = null;
        Object checked = null;
        */
        switch (selector) {
            /* R8-merged library cases 0-7 (Compose restore lambdas of the text savers: TextIndent, TextGeometricTransform, TextRange, TextUnit, AnnotatedString, TextFieldValue), kept as decompiled, not compiled: only the library code in Savers uses these variants and they read private library internals.
            case 0: {
                androidx.core.view.m_2.z(arg, "it");
                int mask = (Integer) arg;
                return new y1.j_2(mask);
            }
            case 1: {
                androidx.core.view.m_2.z(arg, "it");
                List list = (List) arg;
                float firstValue = ((Number) list.get(0)).floatValue();
                float secondValue = ((Number) list.get(1)).floatValue();
                return new y1.o_2(firstValue, secondValue);
            }
            // Restore side of a two-entry list. An entry of FALSE or null counts as absent, which
            // is the form Savers.saveValue writes for a null value or a null result. Present
            // entries are decoded by DirectionSaver's restore callback (field b). Item 0 feeds the
            // first argument of y1.p_2 and item 1 the second.
            case 2: {
                androidx.core.view.m_2.z(arg, "it");
                List list = (List) arg;
                Object noIndent = y1.p_2.c;
                Object firstItem = list.get(0);
                z1.k_2[] unitTypes = z1.j_2.b;
                m0.o_2 unitSaver = Savers.DirectionSaver;
                Boolean falseValue = Boolean.FALSE;
                z1.j_2 firstLine;
                if (androidx.core.view.m_2.s(firstItem, falseValue) || firstItem == null) {
                    firstLine = null;
                } else {
                    firstLine = (z1.j_2) unitSaver.b.invoke(firstItem);
                }
                androidx.core.view.m_2.w(firstLine);
                Object secondItem = list.get(1);
                if (!androidx.core.view.m_2.s(secondItem, falseValue) && secondItem != null) {
                    restLine = (z1.j_2) unitSaver.b.invoke(secondItem);
                    checked = restLine;
                }
                androidx.core.view.m_2.w(checked);
                long restValue = restLine.a;
                long firstLineValue = firstLine.a;
                return new y1.p_2(firstLineValue, restValue);
            }
            // Restore side of DensitySaverAlt. It reads the [start, end] pair written by
            // SaverCallbacks case 0 and packs it again through ob.w_2.m. Both entries must be
            // Integers; a Long or other Number fails the cast.
            case 3: {
                androidx.core.view.m_2.z(arg, "it");
                List list = (List) arg;
                Object firstItem = list.get(0);
                Number startNumber;
                if (firstItem != null) {
                    startNumber = (Integer) firstItem;
                } else {
                    startNumber = null;
                }
                androidx.core.view.m_2.w(startNumber);
                int start = startNumber.intValue();
                Object secondItem = list.get(1);
                if (secondItem != null) {
                    endIndex = (Integer) secondItem;
                    checked = endIndex;
                }
                androidx.core.view.m_2.w(checked);
                long packedRange = ob.w_2.m(start, endIndex.intValue());
                return new v_2(packedRange);
            }
            // Restore side of DirectionSaver. Item 0 is the Float written by SaverCallbacks case 1
            // and item 1 is its z1.k_2 unit; both are packed back into one long.
            case 4: {
                androidx.core.view.m_2.z(arg, "it");
                List list = (List) arg;
                Object firstItem = list.get(0);
                Number valueNumber;
                if (firstItem != null) {
                    valueNumber = (Float) firstItem;
                } else {
                    valueNumber = null;
                }
                androidx.core.view.m_2.w(valueNumber);
                float value = valueNumber.floatValue();
                Object secondItem = list.get(1);
                if (secondItem != null) {
                    unitType = (z1.k_2) secondItem;
                    checked = unitType;
                }
                androidx.core.view.m_2.w(checked);
                long packedValue = g9.b_2.D(unitType.a, value);
                return new z1.j_2(packedValue);
            }
            case 5: {
                androidx.core.view.m_2.z(arg, "it");
                String text = (String) arg;
                return new y_2(text);
            }
            case 6: {
                androidx.core.view.m_2.z(arg, "it");
                String text = (String) arg;
                return new z_2(text);
            }
            // Item 0 is expected in ModifierSaver's saved form and item 1 in DensitySaverAlt's,
            // the same order SaverCallbacks case 4 writes them. FALSE or null entries count as
            // absent.
            case 7: {
                androidx.core.view.m_2.z(arg, "it");
                List list = (List) arg;
                Object firstItem = list.get(0);
                m0.o_2 textSaver = Savers.ModifierSaver;
                Boolean falseValue = Boolean.FALSE;
                d_2 text;
                if (androidx.core.view.m_2.s(firstItem, falseValue) || firstItem == null) {
                    text = null;
                } else {
                    text = (d_2) textSaver.b.invoke(firstItem);
                }
                androidx.core.view.m_2.w(text);
                Object secondItem = list.get(1);
                int rangeCompanion = v_2.c;
                m0.o_2 rangeSaver = Savers.DensitySaverAlt;
                v_2 range;
                if (androidx.core.view.m_2.s(secondItem, falseValue) || secondItem == null) {
                    range = null;
                } else {
                    range = (v_2) rangeSaver.b.invoke(secondItem);
                }
                androidx.core.view.m_2.w(range);
                long selection = range.a;
                return new t1.v_2(text, selection, null);
            }
            */
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((List) arg, "it");
                return unit;
            /* R8-merged library case 9 (KeyboardActions' boxed ImeAction no-op), kept as decompiled, not compiled: it reads the value class's field, which Java cannot name.
            case 9: {
                int value = ((t1.h_2) arg).a;
                return unit;
            }
            */
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Placeable.PlacementScope) arg, "$this$layout");
                return unit;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.compose.ui.semantics.SemanticsPropertyReceiver) arg, "$this$semantics");
                return unit;
            case 12: {
                View view = (View) arg;
                switch (selector) {
                    case 12:
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this$null");
                        break;
                    default:
                        break;
                }
                return unit;
            }
            // Builds a new instance on every call; nothing is cached.
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.lifecycle.viewmodel.CreationExtras) arg, "$this$initializer");
                return new SavedStateHandlesVM();
            case 14:
                return this.findParentView((View) arg);
            // Reads the owner tag on this view only. An absent tag, or one of another type, gives
            // null rather than a cast failure.
            case 15: {
                View view = (View) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "viewParent");
                Object tag = view.getTag(R.id.view_tree_lifecycle_owner);
                return tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
            }
            case 16:
                return this.findParentView((View) arg);
            // Same lookup as case 15, for the saved-state registry owner tag.
            case 17: {
                View view = (View) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
                return tag instanceof androidx.savedstate.SavedStateRegistryOwner ? (androidx.savedstate.SavedStateRegistryOwner) tag : null;
            }
            // case 18: identity cast to coil-compose's AsyncImagePainter.State.
            case 18:
                return (coil.compose.AsyncImagePainter.State) arg;
            case 19:
                this.acknowledgeEvent((MatchResult) arg);
                return "\n";
            case 20:
                this.acknowledgeEvent((MatchResult) arg);
                return "\n";
            case 21:
                this.showBackupError((LoadView) arg);
                return unit;
            case 22:
                this.showBackupError((LoadView) arg);
                return unit;
            // Fixes the maximum at 100, so progress set later is clamped to 0..100.
            case 23: {
                ProgressBar progressBar = (ProgressBar) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressBar, "it");
                progressBar.setMax(100);
                return unit;
            }
            case 24:
                this.acknowledgeEvent((MatchResult) arg);
                return "\n";
            case 25:
                this.acknowledgeEvent((MatchResult) arg);
                return "\n";
            case 26: {
                View view = (View) arg;
                switch (selector) {
                    case 12:
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this$null");
                        break;
                    default:
                        break;
                }
                return unit;
            }
            // Both variants ignore the argument and always return null.
            case 27:
            case 28:
                return null;
            // Reached by variant 29 (0x1D). The argument must be a TextView or the cast throws.
            default:
                ((TextView) arg).clearFocus();
                return unit;
        }
    }
}
