package app.comment2;

public final class FontLightReporter extends fb.k_2 implements eb.e_2 {
    public static final FontLightReporter instance = new FontLightReporter();

    public FontLightReporter() {
        super(2);
    }

    /**
     * The float is cut to an int toward zero, so 3.9 posts 3. The boolean is ignored.
     */
    @Override
    public final Object J(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ((Boolean) obj2).booleanValue();
        da.k_2.C("READ_FUCKER_ANIM_SPEED").c(Integer.valueOf((int) floatValue));
        return ta.m_2.a;
    }
}
