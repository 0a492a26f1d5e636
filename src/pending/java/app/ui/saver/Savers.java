/*
 * Builds a fixed set of savers once, in the static initializer. Each is made by m0.p_2.a from a
 * two-argument callback and a one-argument callback, and several of those callbacks are variants
 * of SaverCallbacks and ViewCallbacks. saveValue runs a saver's field a with a scope and a value.
 */
package app.ui.saver;

import androidx.compose.ui.platform.h0_2;

public abstract class Savers {
    public static final m0.o_2 ModifierSaver;
    public static final m0.o_2 ColorSaver;
    public static final m0.o_2 BrushSaver;
    public static final m0.o_2 ShapeSaver;
    public static final m0.o_2 TextStyleSaver;
    public static final m0.o_2 FontSaver;
    public static final m0.o_2 OffsetSaverAlt;
    public static final m0.o_2 SizeSaver;
    public static final m0.o_2 PaddingSaver;
    public static final m0.o_2 BorderSaver;
    public static final m0.o_2 AlphaSaver;
    public static final m0.o_2 TextUnitSaver;
    public static final m0.o_2 DensitySaverAlt;
    public static final m0.o_2 BlendSaver;
    public static final m0.o_2 ShadowSaver;
    public static final m0.o_2 DirectionSaver;
    public static final m0.o_2 FillSaver;
    public static final m0.o_2 CornerSaver;
    public static final m0.o_2 GradientSaver;

    static {
        ModifierSaver = m0.p_2.a(j1.g_2.B, h0_2.G);
        ColorSaver = m0.p_2.a(j1.g_2.C, h0_2.H);
        BrushSaver = m0.p_2.a(j1.g_2.D, h0_2.I);
        ShapeSaver = m0.p_2.a(SaverCallbacks.textRangeSaver, ViewCallbacks.textHolderFactory);
        TextStyleSaver = m0.p_2.a(SaverCallbacks.textSpanSaver, ViewCallbacks.textAttributeSaver);
        FontSaver = m0.p_2.a(j1.g_2.K, h0_2.P);
        OffsetSaverAlt = m0.p_2.a(j1.g_2.M, h0_2.R);
        SizeSaver = m0.p_2.a(j1.g_2.N, ViewCallbacks.intValueFactory);
        PaddingSaver = m0.p_2.a(j1.g_2.O, ViewCallbacks.offsetFactory);
        BorderSaver = m0.p_2.a(j1.g_2.P, ViewCallbacks.offsetSaver);
        AlphaSaver = m0.p_2.a(j1.g_2.G, h0_2.L);
        TextUnitSaver = m0.p_2.a(j1.g_2.E, h0_2.J);
        // Pairs the [start, end] list written by SaverCallbacks variant 0 with the reader in
        // ViewCallbacks variant 3, so the two must keep the same item order.
        DensitySaverAlt = m0.p_2.a(SaverCallbacks.intPairSaver, ViewCallbacks.intRangeSaver);
        BlendSaver = m0.p_2.a(j1.g_2.L, h0_2.Q);
        ShadowSaver = m0.p_2.a(j1.g_2.F, h0_2.K);
        // Pairs the [value, unit] list of SaverCallbacks variant 1 with ViewCallbacks variant 4,
        // which reads item 0 as a Float and item 1 as the unit.
        DirectionSaver = m0.p_2.a(SaverCallbacks.floatPairSaver, ViewCallbacks.textSaver);
        FillSaver = m0.p_2.a(j1.g_2.J, h0_2.O);
        CornerSaver = m0.p_2.a(j1.g_2.H, h0_2.M);
        GradientSaver = m0.p_2.a(j1.g_2.I, h0_2.N);
    }

    // Saves the value with the given saver; null values and null results are stored as FALSE.
    public static final Object saveValue(Object value, m0.o_2 saver, m0.b_2 saverScope) {
        // saver and scope are checked before value is looked at, so these checks run even when
        // value is null.
        androidx.core.view.m_2.z(saver, "saver");
        androidx.core.view.m_2.z(saverScope, "scope");
        Object saved;
        // For a null value the saver is never called.
        if (value != null) {
            saved = saver.a.J(saverScope, value);
            if (saved != null) {
                return saved;
            }
        }
        saved = Boolean.FALSE;
        return saved;
    }
}
