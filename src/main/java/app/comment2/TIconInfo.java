/*
 * Immutable value record pairing a name and two integers, icon and code, with a checked flag;
 * equality, hashing and the text form all cover these four fields.
 */
package app.comment2;

import kotlin.jvm.internal.Intrinsics;

import o.i_2;

public final class TIconInfo {
    public final int code;
    public final String name;
    public final int icon;
    public final boolean checked;

    /**
     * Takes checked first, unlike the field and toString order, so callers must pass the flag
     * before the name.
     */
    public TIconInfo(boolean checked, String name, int icon, int code) {
        this.name = name;
        this.icon = icon;
        this.code = code;
        this.checked = checked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TIconInfo)) {
            return false;
        }
        TIconInfo tInfo = (TIconInfo) obj;
        if (!Intrinsics.areEqual(this.name, tInfo.name)) {
            return false;
        }
        int k = this.icon;
        int k2 = tInfo.icon;
        if (k != k2) {
            return false;
        }
        int code = this.code;
        int code2 = tInfo.code;
        if (code != code2) {
            return false;
        }
        boolean checked = this.checked;
        boolean otherChecked = tInfo.checked;
        return checked == otherChecked;
    }

    public final int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int iconHash = i_2.d(this.icon, nameHash, 31);
        int codeHash = i_2.d(this.code, iconHash, 31);
        int checkedValue = this.checked ? 1 : 0;
        // checkedValue is already 0 or 1, so this adds 1 for a checked item and 0 otherwise to the
        // value built from the other three fields.
        return codeHash + (checkedValue != 0 ? 1 : checkedValue);
    }

    public final String toString() {
        return "TIconInfo(name=" + this.name + ", icon=" + this.icon + ", code=" + this.code + ", checked=" + this.checked + ')';
    }
}
