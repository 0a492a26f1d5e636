package app.modifier

/** Two sides compared by RenderCallback.shouldSkip; a side that is not a SizedModifier is unbounded. */
class ModifierPair(@JvmField val first: Any?, @JvmField val second: Any?)

/** A side with a maximum width. */
class SizedModifier(@JvmField val maxWidth: Int)
