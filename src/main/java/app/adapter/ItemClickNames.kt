package app.adapter

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity


/** StoreFragment's book list (TSearchInfo rows). */
val StoreFragment.mBookList: java.util.ArrayList<*>
    get() = items

/** The source manager's toolbar. */
val BookSourceManagerActivity.toolBar: androidx.appcompat.widget.Toolbar
    get() = toolbar
