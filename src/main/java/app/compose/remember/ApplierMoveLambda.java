/*
 * A deferred applier change: when run with an Applier, a SlotWriter and a RememberManager, it
 * moves count children of the applier's current node from index from to index to. The other two
 * arguments are only passed to o.i_2.i. For example, move(2, 0, 1) on children A, B, C gives C, A,
 * B.
 */
package app.compose.remember;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ApplierMoveLambda extends Lambda implements Function3 {
    public final int from;
    public final int to;
    public final int count;

    public ApplierMoveLambda(int from, int to, int count) {
        super(3);
        this.from = from;
        this.to = to;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Applier applier = (Applier) p1;
        o.i_2.i(applier, "applier", (SlotWriter) p2, "<anonymous parameter 1>", (RememberManager) p3, "<anonymous parameter 2>");
        int count = this.count;
        applier.move(this.from, this.to, count);
        return Unit.INSTANCE;
    }
}
