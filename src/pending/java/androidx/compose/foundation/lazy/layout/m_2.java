package androidx.compose.foundation.lazy.layout;

import lambdas.SwitchHolder;
import lazylist.Interval;
import modifier.BeyondBoundsScope;

/**
 * Asks n_2 whether items lie past the interval in the given direction.
 */
public final class m_2 implements BeyondBoundsScope {
    public final n_2 a;
    public final SwitchHolder b;
    public final int c;

    public m_2(n_2 modifierLocal, SwitchHolder switchholder, int direction) {
        this.a = modifierLocal;
        this.b = switchholder;
        this.c = direction;
    }

    @Override
    public final boolean hasMoreContent() {
        // The interval is read from the holder on each call, so the latest value is used.
        return this.a.f((Interval) this.b.value, this.c);
    }
}
