package com.qualeren.telvino.five.widgets

/** A comic page row (chapter index, page index, image URL, source method) as the reader names it. */
typealias ComicItem = app.reader.ui.UrlItem
