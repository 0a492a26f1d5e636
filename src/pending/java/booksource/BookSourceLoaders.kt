package booksource

// The book info / chapter loaders under the package BookInfoActivity imports them from.
typealias BookInfoListener = app.booksource.BookInfoListener
typealias ChapterListener = app.booksource.ChapterListener
typealias ChapterLoader = app.booksource.ChapterLoader
