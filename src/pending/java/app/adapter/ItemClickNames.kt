package app.adapter

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity

// ItemClickListener's names (kind 0 is a row of StoreFragment's book list, bound by
// MultiTypeListAdapter as a BookViewHolder; kind 1 the source manager).
typealias BookViewHolder2 = BookViewHolder
typealias BookListFragment = StoreFragment
/** ExportTask's name for the shelf page that starts an EPUB import (ImportCallback passes it). */
typealias BookShelfFragment = ShelfFragment

/** StoreFragment's book list (TSearchInfo rows). */
val StoreFragment.mBookList: java.util.ArrayList<*>
    get() = items

/** The source manager's toolbar. */
val BookSourceManagerActivity.toolBar: androidx.appcompat.widget.Toolbar
    get() = toolbar
