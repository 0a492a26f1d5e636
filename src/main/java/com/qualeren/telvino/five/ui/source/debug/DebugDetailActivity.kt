/*
 * Hosts a debug screen for a book's detail pages. onCreate takes the id, name, author and cover
 * from the intent and passes all four to a DetailAdapter behind a ViewPager2 the user can't swipe.
 * It then configures the tab strip through ActionHandler. onPause sets the paused flag on every
 * fragment in the adapter's pages, and onPostResume clears it.
 */
package com.qualeren.telvino.five.ui.source.debug

import app.telvino.callbacks.ActionHandler
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.BaseActivity

import debug.ui.DebugBaseFragment

import detail.DetailAdapter

class DebugDetailActivity : BaseActivity() {
    var tabLayout: DslTabLayout? = null
    var pager: ViewPager2? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_detail)
        pager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.title_view)
        val bookId = intent.getStringExtra("bookId")
        val bookName = intent.getStringExtra("bookName")
        val bookAuthor = intent.getStringExtra("bookAuthor")
        val bookCover = intent.getStringExtra("cover")
        // Each missing extra becomes an empty string: an intent carrying only bookId yields an
        // adapter with that id and an empty name, author and cover.
        pager?.adapter = DetailAdapter(
            supportFragmentManager, lifecycle,
            bookId ?: "", bookName ?: "", bookAuthor ?: "", bookCover ?: ""
        )
        // Keeps up to four pages on either side of the current one alive.
        pager?.offscreenPageLimit = 4
        pager?.isUserInputEnabled = false
        tabLayout?.configTabLayoutConfig(ActionHandler(this, 18))
    }

    override fun onPause() {
        super.onPause()
        // The adapter is read back from the pager and cast to its concrete type, because only
        // DetailAdapter exposes pages.
        val adapter = pager?.adapter as DetailAdapter
        adapter.pages.forEach {
            (it as DebugBaseFragment).paused = true
        }
    }

    /**
     * Every page has its paused flag cleared after the activity has resumed, mirroring onPause.
     */
    override fun onPostResume() {
        super.onPostResume()
        val adapter = pager?.adapter as DetailAdapter
        adapter.pages.forEach {
            (it as DebugBaseFragment).paused = false
        }
    }
}
