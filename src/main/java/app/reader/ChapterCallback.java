/*
 * Kotlin Lambda of arity six that adds no invoke body of its own.
 */
package app.reader;

import kotlin.Function;
import kotlin.jvm.internal.Lambda;

public final class ChapterCallback extends Lambda implements Function {
    public ChapterCallback() {
        super(6);
    }
}
