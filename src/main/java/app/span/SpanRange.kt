package app.span

/** One end of an edited text range. */
class SpanRange(@JvmField val line: Int, @JvmField val column: Int, @JvmField val index: Int)
