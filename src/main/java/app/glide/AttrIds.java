/*
 * Groups static int arrays in one place: nine written as literals and five that reference arrays
 * in the app's generated R.styleable.
 */
package app.glide;

public abstract class AttrIds {
    /**
     * The values in each literal array ascend. ATTRS_B and ATTRS_E are runs of consecutive
     * numbers, fourteen and seven entries long.
     */
    public static final int[] ATTRS_A = {2130968768, 2130970045};
    public static final int[] ATTRS_B = {2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089};
    public static final int[] ATTRS_C = {2130968645, 2130968723, 2130968724, 2130969119, 2130969195, 2130969717, 2130969728,
            2130970186};
    public static final int[] ATTRS_D = {2130969387};
    public static final int[] ATTRS_E = {2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041};
    public static final int[] ATTRS_F = {2130969002, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691,
            2130969692, 2130969693};
    public static final int[] ATTRS_G = {2130968895, 2130968896, 2130968897, 2130968898, 2130969036, 2130969047, 2130969857};
    public static final int[] ATTRS_H = {2130969745};
    public static final int[] ATTRS_I = {2130968988, 2130969473, 2130969491, 2130970249};
    /**
     * These fields point at the R.styleable arrays themselves, not copies. A TypedArray obtained
     * with one of them is indexed by position in that same array, so its order matters.
     */
    public static final int[] SHADOW_VIEW = com.qualeren.telvino.five.R.styleable.TShadowView;
    public static final int[] CHECK_ITEM_VIEW = com.qualeren.telvino.five.R.styleable.CheckItemView;
    public static final int[] EXPANDABLE_TEXT_VIEW = com.qualeren.telvino.five.R.styleable.ExpandableTextView;
    public static final int[] SPACE_VIEW = com.qualeren.telvino.five.R.styleable.TSpaceView;
    public static final int[] SIZE_LIMIT_LAYOUT = com.qualeren.telvino.five.R.styleable.SizeLimitLayout;
}
