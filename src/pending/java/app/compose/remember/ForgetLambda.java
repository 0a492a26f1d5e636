/*
 * Holds a slot or node change to apply with an applier, a slot writer and an apply context. Kind 0
 * writes the remembered value into slot index and reports both the new and the old values. Any
 * other kind moves the node at an anchor into the applier's parent at index. invoke always
 * forwards to applyForget.
 */
package app.compose.remember;

import core.Unit;
import functions.Function3;
import helpers.Helpers;
import lambdas.LambdaBase;

public final class ForgetLambda extends LambdaBase implements Function3 {
    public final int index;
    public final int kind;
    public final Object remembered;

    /**
     * The constructor takes index, then kind, then the value; for any nonzero kind the value must
     * be an Anchor.
     */
    public ForgetLambda(int index, int kind, Object remembered) {
        super(3);
        this.kind = kind;
        this.index = index;
        this.remembered = remembered;
    }

    public final void applyForget(Applier applier, SlotWriter slotWriter, ApplyContext applyContext) {
        int kind = this.kind;
        int index = this.index;
        Object remembered = this.remembered;
        switch (kind) {
            case 0:
                Helpers.checkNotNullParams(applier, "<anonymous parameter 0>", slotWriter, "slots", applyContext, "rememberManager");
                // The new value is reported as remembering before the write, and the value the
                // write returns is reported as forgetting, so a value stored over itself gets both
                // calls.
                if (remembered instanceof RememberObserver) {
                    applyContext.remembering((RememberObserver) remembered);
                }
                Object previous = slotWriter.set(index, remembered);
                if (previous instanceof RememberObserver) {
                    applyContext.forgetting((RememberObserver) previous);
                    return;
                } else {
                    // A replaced scope that still has a composition is detached and its tracked
                    // data dropped; one whose composition is null is left as it is.
                    if (previous instanceof RecomposeScopeImpl) {
                        // Release the replaced scope and flag its composition
                        RecomposeScopeImpl scope = (RecomposeScopeImpl) previous;
                        CompositionImpl composition = scope.composition;
                        if (composition != null) {
                            scope.composition = null;
                            scope.trackedInstances = null;
                            scope.trackedDependencies = null;
                            composition.pendingInvalidScopes = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
            default:
                Helpers.checkNotNullParams(applier, "applier", slotWriter, "slots", applyContext, "<anonymous parameter 2>");
                Anchor anchor = (Anchor) remembered;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(anchor, "anchor");
                // The node is looked up at the anchor's current index, then the applier moves up
                // one level and inserts the node at index under that parent, bottom-up.
                Object node = slotWriter.node(slotWriter.anchorIndex(anchor));
                applier.up();
                applier.insertBottomUp(index, node);
                return;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        Unit unit = Unit.instance;
        switch (kind) {
            case 0:
                applyForget((Applier) p1, (SlotWriter) p2, (ApplyContext) p3);
                break;
            default:
                applyForget((Applier) p1, (SlotWriter) p2, (ApplyContext) p3);
                break;
        }
        return unit;
    }
}
