package app.attrs2;

/**
 * Five public int arrays of IDs, filled once in the static initializer. Each lists its values in
 * ascending numeric order, and any code that reads them by index depends on that order, so
 * inserting or reordering entries shifts the positions it sees.
 */
public abstract class AttributeIds {
    public static final int[] basicAttrIds;
    public static final int[] extraAttrIds;
    public static final int[] layoutAttrIds;
    public static final int[] textAttrIds;
    public static final int[] viewAttrIds;

    static {
        int[] iArr = new int[5];
        iArr[0] = 16843173;
        iArr[1] = 16843551;
        iArr[2] = 16844359;
        iArr[3] = 2130968630;
        iArr[4] = 2130969284;
        basicAttrIds = iArr;
        // Holds seven consecutive values, 2130969171 through 2130969177, in order.
        int[] iArr2 = new int[7];
        iArr2[0] = 2130969171;
        iArr2[1] = 2130969172;
        iArr2[2] = 2130969173;
        iArr2[3] = 2130969174;
        iArr2[4] = 2130969175;
        iArr2[5] = 2130969176;
        iArr2[6] = 2130969177;
        layoutAttrIds = iArr2;
        int[] iArr3 = new int[10];
        iArr3[0] = 16844082;
        iArr3[1] = 16844083;
        iArr3[2] = 16844095;
        iArr3[3] = 16844143;
        iArr3[4] = 16844144;
        iArr3[5] = 2130969168;
        iArr3[6] = 2130969178;
        iArr3[7] = 2130969179;
        iArr3[8] = 2130969180;
        iArr3[9] = 2130970210;
        viewAttrIds = iArr3;
        int[] iArr4 = new int[12];
        iArr4[0] = 16843165;
        iArr4[1] = 16843166;
        iArr4[2] = 16843169;
        iArr4[3] = 16843170;
        iArr4[4] = 16843171;
        iArr4[5] = 16843172;
        iArr4[6] = 16843265;
        iArr4[7] = 16843275;
        iArr4[8] = 16844048;
        iArr4[9] = 16844049;
        iArr4[10] = 16844050;
        iArr4[11] = 16844051;
        textAttrIds = iArr4;
        // Repeats 16843173, the first entry of basicAttrIds, so the same ID sits at index 0 of two
        // arrays.
        extraAttrIds = new int[]{16843173, 16844052};
    }
}
