package app.comment2;

public final class ThemeMenuReporter extends fb.k_2 implements eb.c_2 {
    public static final ThemeMenuReporter instance = new ThemeMenuReporter();

    public ThemeMenuReporter() {
        super(1);
    }

    /**
     * Posts 0 on the theme menu event; the tap offset is read but not used.
     */
    @Override
    public final Object invoke(Object o) {
        long offset = ((t0.c_2) o).a;
        da.k_2.C("READ_FUCKER_THEME_MENU").c(0);
        return ta.m_2.a;
    }
}
