package eb

/** Told when a book's content has loaded (TBookInfo.setLoadListener; ReadBookActivity passes a lambda). */
typealias LoadListener = () -> Unit
