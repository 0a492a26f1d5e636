/*
 * Hosts a debug screen for ranking pages with a category filter. onCreate builds a
 * RankPagerAdapter for a ViewPager2 the user can't swipe and sends filter clicks to
 * SaverCallbacks.rankSubmitter. onPostCreate reads source.js from the debug directory and fills
 * the filter from its intro JSON, or hides the filter. If anything fails, the stack trace goes to
 * the debug console. onPause and onPostResume set or clear the paused flag on every fragment in
 * the adapter's pages.
 */
package com.qualeren.telvino.five.ui.source.debug

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.debug.RankInfoListToken

import app.telvino.callbacks.ActionHandler

import com.angcyo.tablayout.DslTabLayout
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TRankInfo
import com.qualeren.telvino.five.ui.BaseActivity
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView
import com.google.gson.Gson

import debug.ui.DebugBaseFragment
import debug.ui.DebugConsoleFragment

import app.rank.RankPagerAdapter

import app.ui.saver.SaverCallbacks

import app.book.ServiceActions

import java.io.File

class DebugRankActivity : BaseActivity() {

    var tabLayout: DslTabLayout? = null
    var pager: ViewPager2? = null
    var bookFilterView: BookFilterView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_rank)
        pager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.btf)
        Log.e("FRead", "fucker === " + (tabLayout == null).toString())
        bookFilterView = findViewById(R.id.bookFilterView)
        // rankSubmitter is cast to a function of two nullable strings so that it fits the filter
        // view's item-click callback.
        bookFilterView?.setItemClickBackCall(SaverCallbacks.rankSubmitter as (String?, String?) -> Unit)

        pager?.adapter = RankPagerAdapter(supportFragmentManager, lifecycle)
        pager?.offscreenPageLimit = 4
        pager?.isUserInputEnabled = false
        tabLayout?.configTabLayoutConfig(ActionHandler(this, 20))
    }

    override fun onPause() {
        super.onPause()
        val adapter = pager?.adapter as RankPagerAdapter
        adapter.pages.forEach {
            (it as DebugBaseFragment).paused = true
        }
    }

    /**
     * This runs after onCreate, so bookFilterView has already been looked up when the filter is
     * filled or hidden here.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        try {
            // The path is plain string concatenation, so debugDir must end with a separator for
            // source.js to be found inside it.
            val debugJsFile = File(TelviNo.debugDir + "source.js")
            val obtainRankInfo = ServiceActions.parseFile(debugJsFile)

            // The filter is shown only when the parsed result carries an intro; a null intro hides
            // it.
            if (obtainRankInfo.intro != null) {
                // 解析分类
                val type = RankInfoListToken().type
                // The TypeToken subclass gives Gson the full ArrayList<TRankInfo> type, which it
                // can't recover on its own because generic arguments are erased at runtime.
                val rankInfoList = Gson().fromJson<ArrayList<TRankInfo>>(
                    obtainRankInfo.intro,
                    type
                )
                bookFilterView?.setDatas(rankInfoList)
                bookFilterView?.visibility = View.VISIBLE
            } else {
                bookFilterView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            bookFilterView?.visibility = View.GONE
            DebugConsoleFragment.actions.clearLog()
            DebugConsoleFragment.logger.logMessage(e.stackTraceToString())
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        val adapter = pager?.adapter as RankPagerAdapter
        adapter.pages.forEach {
            (it as DebugBaseFragment).paused = false
        }
    }

}
