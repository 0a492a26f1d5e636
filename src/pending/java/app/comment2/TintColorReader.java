package app.comment2;

public final class TintColorReader extends fb.k_2 implements eb.c_2 {
    /**
     * Single shared instance.
     */
    public static final TintColorReader instance = new TintColorReader();

    public TintColorReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a t0.c_2 or the cast throws. Whatever the input, unit is returned.
        long color = ((t0.c_2) obj).a;
        return ta.m_2.a;
    }
}
