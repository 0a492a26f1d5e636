/*
 * Holds four objects, with equality, hash and text built from all four fields in order. Any field
 * may be null.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TourPair {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TourPair(Object obj, Serializable serializable, Object obj2, Object obj3) {
        this.first = obj;
        this.second = serializable;
        this.third = obj2;
        this.fourth = obj3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TourPair)) {
            return false;
        }
        TourPair other = (TourPair) obj;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on this
        // object's field.
        if (!Intrinsics.areEqual(this.first, other.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, other.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.third, other.third)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fourth, other.fourth)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        Object obj = this.first;
        int fourthHash = 0;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        // The hash uses the multiplier 31 with 0 for a null field, and overflow simply wraps; for
        // field hashes 1, 2, 3 and 4: ((1*31+2)*31+3)*31+4 = 31810.
        int i12 = hashCode * 31;
        Object obj2 = this.second;
        if (obj2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = obj2.hashCode();
        }
        int i13 = (i12 + hashCode2) * 31;
        Object obj3 = this.third;
        if (obj3 == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = obj3.hashCode();
        }
        int i14 = (i13 + hashCode3) * 31;
        Object obj4 = this.fourth;
        if (obj4 != null) {
            fourthHash = obj4.hashCode();
        }
        return i14 + fourthHash;
    }

    public final String toString() {
        // Null fields are printed as "null".
        return "TourPair(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ")";
    }
}
