/*
 * A callback contract for edits. Ranges arrive as nullable SpanRange bounds, and setSpanner
 * supplies the ComposeScope.
 */
package app.edit

import app.span.ComposeScope
import app.span.SpanRange

/** Told about text edits; AppDataUtils' EMPTY_WATCHER ignores them. */
interface EditWatcher {
    fun onDelete(start: SpanRange?, end: SpanRange?)
    fun onReplace(start: SpanRange?, end: SpanRange?, text: CharSequence?)
    fun setSpanner(scope: ComposeScope?)
}
