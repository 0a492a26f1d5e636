/*
 * Holds one button's name, key binds, optional time and action string in final fields. Equality,
 * hashing and the text form cover all four fields, and three getters return action, binds and time
 * under other names.
 */
package com.qualeren.telvino.five.ui;

import java.util.ArrayList;

public final class ButtonInfo extends BaseInfo {
    public final String action;
    public final ArrayList<String> binds;
    public final String name;
    public final Integer time;

    /**
     * The binds list is stored as passed, not copied, so later changes the caller makes to it show
     * up in equals, hashCode and toString.
     */
    public ButtonInfo(String name, ArrayList<String> binds, Integer time, String action) {
        this.name = name;
        this.binds = binds;
        this.time = time;
        this.action = action;
    }

    /** The names DebugLoginFragment reads the fields under. */
    public final String getMethodName() { return action; }

    public final ArrayList<String> getInputKeys() { return binds; }

    public final Integer getRequestCode() { return time; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonInfo)) {
            return false;
        }
        ButtonInfo buttonInfo = (ButtonInfo) other;
        // Fields are compared in the order name, binds, time, action with null-safe equality, so
        // two nulls count as equal and the first mismatch ends the check.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, buttonInfo.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.binds, buttonInfo.binds)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.time, buttonInfo.time)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.action, buttonInfo.action);
    }

    @Override
    public final int hashCode() {
        // name and binds are hashed directly and must be non-null here, while a null time or
        // action adds 0; with a name hash of 1, a binds hash of 2 and the other two null, the
        // result is ((1*31+2)*31+0)*31+0 = 31713.
        int result = this.name.hashCode();
        int result2 = this.binds.hashCode();
        Integer num = this.time;
        int result3 = 0;
        int result4 = (((result * 31) + result2) * 31) + (num == null ? 0 : num.hashCode());
        String str = this.action;
        if (str != null) {
            result3 = str.hashCode();
        }
        return (result4 * 31) + result3;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TButtonInfo(name=").append(this.name).append(", binds=").append(this.binds).append(", time=").append(this.time).append(", action=");
        stringBuilder.append(this.action).append(')');
        return stringBuilder.toString();
    }
}
