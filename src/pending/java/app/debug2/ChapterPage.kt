package app.debug2

/** The debug chapter page under the name the comment span uses. */
typealias ChapterPage = ChapterFragment
