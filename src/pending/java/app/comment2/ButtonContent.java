package app.comment2;

/**
 * Three-argument button content. The two shared instances, kind 0 and kind 1, run identical
 * branches.
 */
public final class ButtonContent extends fb.k_2 implements eb.f_2 {
    public static final ButtonContent filled = new ButtonContent(0);
    public static final ButtonContent outlined = new ButtonContent(1);
    public final int kind;

    public ButtonContent(int kind) {
        super(3);
        this.kind = kind;
    }

    public final void drawContent(u.z0_2 rowScope, e0.j_2 composer, int i) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                // True only when bit 4 is set and bits 0 and 6 are clear. For example 16 and 18
                // pass, but 17 and 80 do not.
                if ((i & 0x51) == 16) {
                    e0.a0_2 loader = (e0.a0_2) composer;
                    // Z() runs only when D() is true; in every branch nothing else is emitted.
                    if (loader.D()) {
                        loader.Z();
                        return;
                    }
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((i & 0x51) == 16) {
                    e0.a0_2 loader2 = (e0.a0_2) composer;
                    if (loader2.D()) {
                        loader2.Z();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final Object o(Object obj, Object obj2, Object obj3) {
        ta.m_2 unit = ta.m_2.a;
        switch (this.kind) {
            case 0:
                drawContent((u.z0_2) obj, (e0.j_2) obj2, ((Number) obj3).intValue());
                return unit;
            default:
                drawContent((u.z0_2) obj, (e0.j_2) obj2, ((Number) obj3).intValue());
                return unit;
        }
    }
}
