/*
 * Wraps one of three slot-table change operations as a function of applier, slots and remember
 * manager, with kind choosing the operation and captured holding its single input. invoke always
 * delegates to applyEffect. For kind 0 that queues a side effect, for kind 1 it descends the
 * applier through an array of nodes, and otherwise it makes sure the group at an anchor is
 * started.
 */
package app.compose.remember;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class EffectLambda extends Lambda implements Function3 {
    public final int kind;
    public final Object captured;

    /**
     * The captured value comes before kind, and its type must match the kind: a Function0 for 0,
     * an Object array of nodes for 1, an Anchor otherwise.
     */
    public EffectLambda(Object captured, int kind) {
        super(3);
        this.kind = kind;
        this.captured = captured;
    }

    public final void applyEffect(Applier applier, SlotWriter slotWriter, RememberManager applyContext) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                o.i_2.i(applier, "<anonymous parameter 0>", slotWriter, "<anonymous parameter 1>", applyContext, "rememberManager");
                Function0 function0 = (Function0) captured;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "effect");
                // The effect is handed to the RememberManager rather than called here.
                applyContext.sideEffect(function0);
                return;
            case 1:
                o.i_2.i(applier, "applier", slotWriter, "<anonymous parameter 1>", applyContext, "<anonymous parameter 2>");
                // Nodes are entered in array order, with each down moving one level deeper, so the
                // array must run from outermost to innermost; an empty array leaves the applier
                // where it is.
                for (Object node : (Object[]) captured) {
                    applier.down(node);
                }
                return;
            default:
                o.i_2.i(applier, "<anonymous parameter 0>", slotWriter, "slots", applyContext, "<anonymous parameter 2>");
                Anchor anchor = (Anchor) captured;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(anchor, "anchor");
                // The anchor is resolved to its current index first, because group positions shift
                // as slots are edited.
                slotWriter.ensureStarted(slotWriter.anchorIndex(anchor));
                return;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                applyEffect((Applier) p1, (SlotWriter) p2, (RememberManager) p3);
                break;
            case 1:
                applyEffect((Applier) p1, (SlotWriter) p2, (RememberManager) p3);
                break;
            default:
                applyEffect((Applier) p1, (SlotWriter) p2, (RememberManager) p3);
                break;
        }
        return unit;
    }
}
