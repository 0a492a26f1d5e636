/*
 * Hosts a debug screen for search results. onCreate sets up a SearchPagerAdapter behind a
 * ViewPager2 the user can't swipe, plus the tab strip, a text watcher and an editor-action handler
 * on the search box. onPostCreate looks for search.json in the debug directory. If it decodes to a
 * non-empty list, the key of its last entry goes into the search box. Otherwise a fixed default
 * keyword is entered and its search posted through ServiceActions. onPause and onPostResume set or
 * clear the paused flag on each fragment in the adapter's pageList.
 */
package com.qualeren.telvino.five.ui.source.debug

import android.os.Bundle
import android.widget.EditText

import androidx.viewpager2.widget.ViewPager2

import app.debug.EmptyTextWatcher
import app.debug.SearchInfoListTypeToken
import app.telvino.callbacks.ActionHandler

import com.angcyo.tablayout.DslTabLayout
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.BaseActivity
import com.qualeren.telvino.five.ui.EditorActionHandler
import com.qualeren.telvino.five.ui.source.debug.pages.search.PrintSearchInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException

import debug.ui.DebugBaseFragment

import app.util.CommonUtils

import java.io.File

import app.debug.search.SearchFragment
import app.debug.search.SearchPagerAdapter
import app.book.ServiceActions
import util.PathBuilder

class DebugSearchActivity : BaseActivity() {
    var pager: ViewPager2? = null
    var tabLayout: DslTabLayout? = null
    var searchEditText: EditText? = null

    companion object {
        @JvmField
        val index = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_search)
        pager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.title_view)
        searchEditText = findViewById(R.id.searchEditText)

        pager?.adapter = SearchPagerAdapter(supportFragmentManager, lifecycle)
        pager?.offscreenPageLimit = 4
        pager?.isUserInputEnabled = false
        searchEditText?.addTextChangedListener(EmptyTextWatcher())

        tabLayout?.configTabLayoutConfig(ActionHandler(this, 21))
        // Keyboard actions from the search box are handled by EditorActionHandler.
        searchEditText?.setOnEditorActionListener(EditorActionHandler(this, 2))
    }

    override fun onPause() {
        super.onPause()
        val adapter = pager?.adapter as SearchPagerAdapter
        adapter.pageList.forEach {
            (it as DebugBaseFragment).paused = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The same path is built a second time below to read the file once it is known to exist.
        val file = File(PathBuilder.build(StringBuilder(), TelviNo.debugDir, "search.json"))
        if (file.exists()) {
            val type = SearchInfoListTypeToken().type
            val text = CommonUtils.readFileText(
                File(
                    PathBuilder.build(
                        StringBuilder(),
                        TelviNo.debugDir,
                        "search.json"
                    )
                )
            )
            // Malformed JSON raises JsonParseException, which becomes null and so falls into the
            // same fallback as an empty list; other exceptions are not caught here.
            val printSearchInfos: ArrayList<PrintSearchInfo>? = try {
                Gson().fromJson<ArrayList<PrintSearchInfo>>(text, type)
            } catch (e: JsonParseException) {
                null
            }
            // A null or empty list fills in the default keyword and posts a search for it. The
            // early return skips the loop below.
            if (printSearchInfos.isNullOrEmpty()) {
                searchEditText?.setText("我的")
                SearchFragment.START_PAGE
                ServiceActions.postSearch("我的")
                return
            }
            // Each key overwrites the previous one, so entries keyed a, b, c leave c in the box.
            // No search is posted on this path.
            for (printSearchInfo in printSearchInfos) {
                searchEditText?.setText(printSearchInfo.key)
            }
        } else {
            // With no saved file, the screen falls back to the same default keyword and search as
            // an empty or unreadable list.
            searchEditText?.setText("我的")
            SearchFragment.START_PAGE
            ServiceActions.postSearch("我的")
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // This adapter exposes its fragments as pageList rather than pages, unlike the other debug
        // adapters.
        val adapter = pager?.adapter as SearchPagerAdapter
        adapter.pageList.forEach {
            (it as DebugBaseFragment).paused = false
        }
    }

}
