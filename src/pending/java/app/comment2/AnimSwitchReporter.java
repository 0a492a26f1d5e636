package app.comment2;

public final class AnimSwitchReporter extends fb.k_2 implements eb.e_2 {
    public static final AnimSwitchReporter instance = new AnimSwitchReporter();

    public AnimSwitchReporter() {
        super(2);
    }

    /**
     * Option indexes are not the mode numbers: 0→1, 1→4, 2→2, 3→6, 4→5. Any other index posts 1,
     * like option 0. The boolean argument is ignored.
     */
    @Override
    public final Object J(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        ((Boolean) obj2).booleanValue();
        String str = "READ_FUCKER_ANIM_SWITCH";
        i8.c_2 event = null;
        int mode;
        // Maps the selected option to the animation mode that is posted
        switch (intValue) {
            case 0:
                event = da.k_2.C(str);
                mode = 1;
                break;
            case 1:
                event = da.k_2.C(str);
                mode = 4;
                break;
            case 2:
                event = da.k_2.C(str);
                mode = 2;
                break;
            case 3:
                event = da.k_2.C(str);
                mode = 6;
                break;
            case 4:
                event = da.k_2.C(str);
                mode = 5;
                break;
            default:
                event = da.k_2.C(str);
                mode = 1;
                break;
        }
        event.c(Integer.valueOf(mode));
        return ta.m_2.a;
    }
}
