package app.reader.ui

/** The comic list's chapter title row (loading or failed) under the name its adapter uses. */
typealias ComicChapterItem = TitleItem

/** A comic page row under the name its adapter uses. */
typealias ComicItem = UrlItem
