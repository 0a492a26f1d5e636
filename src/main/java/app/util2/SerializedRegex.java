/*
 * Serialized form of a Kotlin Regex that keeps only the pattern text and the flags. On
 * deserialization, Java serialization calls readResolve, which compiles them into a new Pattern
 * and returns a Regex that replaces this object.
 */
package app.util2;

import java.io.Serializable;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class SerializedRegex implements Serializable {
    private static final long serialVersionUID = 0;
    public final int flags;
    public final String pattern;

    public SerializedRegex(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve() {
        Pattern pattern = Pattern.compile(this.pattern, this.flags);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, flags)");
        return new Regex(pattern);
    }
}
