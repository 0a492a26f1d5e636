/*
 * Beyond-bounds scope that answers getHasMoreContent by asking the n_2 in a whether items lie past
 * the interval held in b, in direction c.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo.Interval;
import androidx.compose.ui.layout.BeyondBoundsLayout.BeyondBoundsScope;
import kotlin.jvm.internal.Ref;

public final class m_2 implements BeyondBoundsScope {
    public final n_2 a;
    public final Ref.ObjectRef b;
    public final int c;

    public m_2(n_2 modifierLocal, Ref.ObjectRef switchholder, int direction) {
        this.a = modifierLocal;
        this.b = switchholder;
        this.c = direction;
    }

    @Override
    public final boolean getHasMoreContent() {
        // b.element is read on every call, so later changes to the shared holder are seen; it must
        // hold an Interval.
        return this.a.f((Interval) this.b.element, this.c);
    }
}
