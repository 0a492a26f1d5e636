package eb

/** Told when loading failed (TBookInfo.setLoadErrorListener; app.reader.ChapterCallback is one). */
typealias LoadErrorListener = kotlin.Function<*>
