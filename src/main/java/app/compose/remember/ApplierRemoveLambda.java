/*
 * A deferred applier change that removes count children of the applier's current node, starting at
 * index. The slot writer and remember manager are only handed to o.i_2.i. For example, index 1
 * with count 2 on children A, B, C, D leaves A, D.
 */
package app.compose.remember;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ApplierRemoveLambda extends Lambda implements Function3 {
    public final int index;
    public final int count;

    public ApplierRemoveLambda(int index, int count) {
        super(3);
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Applier applier = (Applier) p1;
        o.i_2.i(applier, "applier", (SlotWriter) p2, "<anonymous parameter 1>", (RememberManager) p3, "<anonymous parameter 2>");
        applier.remove(this.index, this.count);
        return Unit.INSTANCE;
    }
}
