/*
 * Holds one static SparseIntArray, empty at class load and shared by every caller.
 */
package app.ui.attrs;

import android.util.SparseIntArray;

public abstract class AttrLookup {
    public static final SparseIntArray ATTR_MAP = new SparseIntArray();
}
