/*
 * Static helpers repeating fixed call sequences for Compose groups, argument null checks and
 * data-class hashCode and toString; Composer starts and ends must still balance with the caller's.
 */
package o;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Outlines of the app's build (not a library class): call sequences that several places repeat.
 */
public final class i_2 {

    private i_2() {
    }

    /**
     * Layout node body start: the materializer gets the node's SkippableUpdater, then the content
     * group opens under key.
     */
    public static void h(int changed, Function3 materializer, Object skippableUpdater, Composer composer, int key) {
        // The materializer runs before the group opens, and the group under key stays open after h
        // returns, for a later endReplaceableGroup.
        materializer.invoke(skippableUpdater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Layout node epilogue: four ends in order, true closing the node, false a replaceable group. */
    public static void j(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        // The first flag ends the innermost open group or node, e.g. j(c, false, true, true, true)
        // ends one group then three nodes.
        end(composer, first);
        end(composer, second);
        end(composer, third);
        end(composer, fourth);
    }

    private static void end(Composer composer, boolean node) {
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }

    /** The parameter checks of a three-argument lambda: each value must be non-null. */
    public static void i(Object first, String firstName, Object second, String secondName, Object third,
            String thirdName) {
        // The first null argument throws, naming its parameter; later checks are skipped.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, firstName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(second, secondName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(third, thirdName);
    }

    /** One step of a data class hashCode for an int field: (Integer.hashCode(value) + hash) * factor. */
    public static int d(int value, int hash, int factor) {
        // value 3, hash 10, factor 31 gives (3 + 10) * 31 = 403; large results wrap around in int.
        return (Integer.hashCode(value) + hash) * factor;
    }

    /** The end of a data class toString: the last int field and the closing char. */
    public static String f(StringBuilder sb, int value, char end) {
        // A builder holding "A(x=" with 5 and ')' returns "A(x=5)" and keeps that text.
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
