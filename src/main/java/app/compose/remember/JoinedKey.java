/*
 * Immutable pair used as a composite key; two keys are equal when both parts are equal, and the
 * hash is built from both parts.
 */
package app.compose.remember;

public final class JoinedKey {
    public final Object left;
    public final Object right;

    /**
     * left arrives typed as Integer but is stored as Object; either part may be null.
     */
    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinedKey)) {
            return false;
        }
        Object otherLeft = ((JoinedKey) obj).left;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.left, otherLeft) && kotlin.jvm.internal.Intrinsics.areEqual(this.right, ((JoinedKey) obj).right);
    }

    @Override
    public final int hashCode() {
        Object left = this.left;
        int rightHash = 0;
        // Enums hash by ordinal, other values by hashCode and null as 0, with the left hash times
        // 31 added to the right hash. For example, left 2 and an enum right with ordinal 1 give
        // 2*31+1 = 63.
        int leftHash = (left instanceof Enum ? ((Enum) left).ordinal() : left != null ? left.hashCode() : 0) * 31;
        Object right = this.right;
        if (right instanceof Enum) {
            rightHash = ((Enum) right).ordinal();
        } else if (right != null) {
            rightHash = right.hashCode();
        }
        return leftHash + rightHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JoinedKey(left=");
        sb.append(this.left);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(")");
        return sb.toString();
    }
}
