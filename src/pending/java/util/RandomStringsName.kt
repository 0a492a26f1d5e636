package util

/** The name LocalSourceImportActivity gives app.random.RandomStrings. */
typealias RandomStrings = app.random.RandomStrings
