package app.tree

/** TreeAdapter under the name Kotlin callers (ChapterListLayout) use. */
typealias TreeViewAdapter = TreeAdapter
