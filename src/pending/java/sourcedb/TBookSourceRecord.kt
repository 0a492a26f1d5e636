package sourcedb

/** A stored book source (app.book.BookApi) under the name BookInfoActivity imports. */
typealias TBookSourceRecord = app.book.BookApi
