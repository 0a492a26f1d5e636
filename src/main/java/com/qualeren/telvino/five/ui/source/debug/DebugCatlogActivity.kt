/*
 * Hosts a debug screen for a book's catalogue. onCreate reads the bookId extra and gives it to a
 * CatlogPageAdapter that backs a ViewPager2 the user can't swipe. It also configures the tab strip
 * through ActionHandler. onPause and onPostResume then set or clear the paused flag on every
 * fragment in the adapter's pages.
 */
package com.qualeren.telvino.five.ui.source.debug

import app.telvino.callbacks.ActionHandler
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.BaseActivity

import debug.ui.DebugBaseFragment

import app.catlog.CatlogPageAdapter

class DebugCatlogActivity : BaseActivity() {
    var tabLayout: DslTabLayout? = null
    var pager: ViewPager2? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_catlog)
        val bookId = intent.getStringExtra("bookId")
        pager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.title_view)
        // A missing bookId extra is passed on as an empty string, so the adapter never receives
        // null.
        pager?.adapter = CatlogPageAdapter(supportFragmentManager, lifecycle, bookId ?: "")
        // Up to four pages on each side of the visible one stay created, so more of the adapter's
        // fragments keep their state between tab switches.
        pager?.offscreenPageLimit = 4
        // Dragging is disabled, so the current page changes only through calls made in code.
        pager?.isUserInputEnabled = false
        tabLayout?.configTabLayoutConfig(ActionHandler(this, 16))
    }

    override fun onPause() {
        super.onPause()
        val adapter = pager?.adapter as CatlogPageAdapter
        adapter.pages.forEach {
            (it as DebugBaseFragment).paused = true
        }
    }

    /**
     * The pause flags are cleared only once the activity's resume has completed.
     */
    override fun onPostResume() {
        super.onPostResume()
        val adapter = pager?.adapter as CatlogPageAdapter
        adapter.pages.forEach {
            (it as DebugBaseFragment).paused = false
        }
    }

}
