/*
 * Immutable value holding a chapter number, index, state, guid and description, with equality over
 * all five fields. The four-argument constructor sets desc to an empty string.
 */
package app.seltenia;

import kotlin.jvm.internal.Intrinsics;

import app.hash.HashCodes;
import app.text.StringBuilders;

public final class SelteNiaInfo {

    public final String state;
    public final int chapter;
    public final String guid;
    public final int index;
    public final String desc;

    public SelteNiaInfo(int chapter, int index, String state, String guid) {
        // Passes "" for desc, so desc is never null through this constructor.
        this(chapter, index, state, guid, "");
    }

    public SelteNiaInfo(int chapter, int index, String state, String guid, String desc) {
        this.state = state;
        this.guid = guid;
        this.chapter = chapter;
        this.index = index;
        this.desc = desc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SelteNiaInfo)) return false;

        SelteNiaInfo it = (SelteNiaInfo) obj;

        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null strings that
        // hashCode below would reject.
        if (!Intrinsics.areEqual(state, it.state)) return false;
        if (!Intrinsics.areEqual(guid, it.guid)) return false;
        if (chapter != it.chapter) return false;
        if (index != it.index) return false;
        if (!Intrinsics.areEqual(desc, it.desc)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // state.hashCode() and desc.hashCode() are called directly, so a null state or desc throws
        // NullPointerException here; guid goes through a helper instead.
        int result = state.hashCode() * 31;
        result = com.google.common.base.a_2.n(guid, result, 31);
        result = HashCodes.combine(chapter, result, 31);
        result = HashCodes.combine(index, result, 31);
        return desc.hashCode() + result;
    }

    @Override
    public final String toString() {
        return StringBuilders.complete(new StringBuilder("SelteNiaInfo(state=").append(state)
                .append(", guid=").append(guid)
                .append(", chapter=").append(chapter)
                .append(", index=").append(index)
                .append(", desc="), desc, ')');
    }
}
