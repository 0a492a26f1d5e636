package sourceui

/** The names the import screens give the import list's row holder. */
typealias SourceHolder = app.source.ui.ImportViewHolder

typealias ItemView = app.source.ui.ImportViewHolder
