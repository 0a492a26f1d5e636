/*
 * Handles the editor action of a text field for three screens, chosen by type: 0 runs the search
 * screen's keyword search, 1 imports sources from a typed URL, and any other value starts a debug
 * search. Each branch casts host to its own activity, so type must match the activity the handler
 * was built for or the cast throws. A return of true reports the action as consumed, and false
 * leaves it to the field's default handling.
 */
package com.qualeren.telvino.five.ui

import android.content.ContentValues
import android.content.Context
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.AppDataUtils
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity
import com.qualeren.telvino.five.ui.source.debug.DebugSearchActivity
import app.core.AppContextHolder
import app.book.ServiceActions as SourceDebugger
import input.KeyboardHelper
import app.booksource.SearchManager as SearchHelper
import app.search.SearchHistoryAdapter
import app.search.SearchResultAdapter
import ui.shimmer.ShimmerAdapter
import ui.shimmer.ShimmerConfig
import app.toast.ToastUtils
import widget.ShimmerWrapper

class EditorActionHandler(val host: BaseThemeActivity, val type: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean {
        when(type){
            0 -> {
                val activity = host as SearchActivity
                // Empty text skips everything and reaches the final return true.
                if (view.text.isNotEmpty()) {
                    // The keyboard's search key sends IME_ACTION_SEARCH; the screen's own searches (the
                    // "key" extra, a history tap) send KEYCODE_SEARCH.
                    if (!view.text.isBlank() && (action == EditorInfo.IME_ACTION_SEARCH || action == KeyEvent.KEYCODE_SEARCH)) {
                        var searchHelper: SearchHelper? = activity.searchHelper
                        // Repeating the keyword of a search that is still running does not restart
                        // it; only the history panel is hidden and the focus dropped.
                        if (activity.keyword == view.text.toString() && searchHelper != null && searchHelper.running.get()) {
                            activity.historyLayout.visibility = View.GONE
                            view.clearFocus()
                        } else {
                            // Quotes are replaced before the key goes into the query
                            val key = view.text.toString()
                            // Looks up the quote-replaced key in the history table; moveToNext is
                            // true only when at least one row matched, and use closes the cursor.
                            val exists = AppContextHolder.getDatabase(AppContextHolder.getContext(), false)
                                .query("searchHistory", "WHERE key='" + key.replace("'", "!<\u2018>") + "'")
                                .use { it.moveToNext() }
                            // A new key is stored with its time and appended to the end of the
                            // adapter's list, so the insert notice uses the last index, e.g. a
                            // list that grows to 4 items notifies position 3.
                            if (!exists) {
                                val newKey = view.text.toString()
                                val values = ContentValues()
                                values.put("key", newKey.replace("'", "!<\u2018>"))
                                values.put("date", System.currentTimeMillis())
                                AppContextHolder.getDatabase(AppContextHolder.getContext(), false).writableDatabase
                                    .insert("searchHistory", null, values)
                                val historyKey = view.text.toString()
                                val historyAdapter: SearchHistoryAdapter = activity.historyAdapter
                                val historyList = historyAdapter.data
                                historyList.add(historyKey)
                                historyAdapter.notifyItemInserted(historyList.size - 1)
                            }
                            // The keyword stays empty while any running search is stopped and the
                            // results are cleared, and takes the new text only afterwards.
                            activity.keyword = ""
                            searchHelper = activity.searchHelper
                            if (searchHelper != null) {
                                searchHelper.stop()
                            }
                            val resultAdapter: SearchResultAdapter = activity.resultAdapter
                            resultAdapter.clearResults()
                            activity.keyword = view.text.toString()
                            val typedValue = TypedValue()
                            // The theme's highlight color is resolved into typedValue.data and
                            // given to the adapter together with the keyword.
                            activity.theme.resolveAttribute(R.attr.text_highlight_color, typedValue, true)
                            resultAdapter.setKeyword(activity.keyword)
                            resultAdapter.highlightColor = typedValue.data
                            // Rebinds every row now in the list so that the new keyword and color
                            // are applied to them.
                            resultAdapter.notifyItemRangeChanged(0, resultAdapter.differ.currentList.size)
                            AppDataUtils.animateVisibility(activity, R.anim.alpha_out,
                                activity.historyLayout, 250L, true)
                            val imm = view.context.getSystemService(
                                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(view.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS)
                            view.clearFocus()
                            // Show placeholder items in the result list while searching
                            val config = ShimmerConfig(activity.searchListView)
                            config.adapter = resultAdapter
                            config.itemLayout = R.layout.layout_search_skeleton_list_item
                            config.duration = 1000
                            val wrapper = ShimmerWrapper(config, 0)
                            (wrapper.recyclerView as RecyclerView).adapter = wrapper.shimmerAdapter as ShimmerAdapter
                            // The layout is frozen only when the wrapper's frozen flag is set and
                            // the list is not in the middle of computing a layout.
                            if (!(wrapper.recyclerView as RecyclerView).isComputingLayout && wrapper.frozen) {
                                (wrapper.recyclerView as RecyclerView).setLayoutFrozen(true)
                            }
                            activity.headerAdapter = wrapper
                            System.currentTimeMillis()
                            // The search starts again from page 0 over the activity's source list;
                            // nothing starts when searchHelper is null.
                            activity.searchPage = 0
                            searchHelper = activity.searchHelper
                            searchHelper?.startSearch(activity.keyword, activity.sourceList)
                        }
                        return false
                    }
                }
                return true
            }
            1 -> {
                val activity = host as HttpSourceImportActivity
                // Only key events count here: a call without an event returns false, and any key
                // action other than ACTION_DOWN returns true without importing, so one press
                // imports once.
                if (event == null) return false
                if (event.action != KeyEvent.ACTION_DOWN) {
                    return true
                }

                if (view.text.isEmpty() || view.text.isBlank()) return true

                val selectionState = activity.selectionState
                // The selected list is emptied in place and the same value is assigned back, so
                // that selectionState receives a fresh assignment.
                val selectedList = selectionState.value as ArrayList<*>?
                selectedList?.clear()
                selectionState.value = selectionState.value

                val url = view.text.toString()
                activity.loadView.showLoading()
                activity.historyLayout.visibility = View.GONE

                val removeIndices = activity.selectedItems
                if (removeIndices.isNotEmpty()) {
                    // The row count comes from selectedItems before it is cleared; clearing first
                    // would make the removal notice cover zero rows.
                    activity.recyclerView?.adapter?.notifyItemRangeRemoved(0, removeIndices.size)
                }
                removeIndices.clear()

                var loader = activity.mLoader
                loader.requestId = 0L
                val listener = loader.listener
                if (listener != null) {
                    val listenerActivity = listener as HttpSourceImportActivity
                    // The listener is taken to be the import activity, and its list is refreshed
                    // on the UI thread after requestId is reset to 0.
                    listenerActivity.runOnUiThread {
                        listenerActivity.recyclerView?.adapter?.notifyDataSetChanged()
                    }
                }

                try {
                    loader = activity.mLoader
                    // An exception thrown while the import is started is shown in loadView as its
                    // full stack trace.
                    loader.importFromUrl(System.currentTimeMillis(), url)
                } catch (e: Exception) {
                    activity.loadView.showError(e.stackTraceToString())
                }

                val keyboardHelper = KeyboardHelper
                // The keyboard is hidden 50 ms later through a posted call instead of at once.
                view.postDelayed({ keyboardHelper.hideSoftInput(view) }, 50L)
                return false
            }
            else -> {
                val activity = host as DebugSearchActivity

                val keywordProvider: CharSequence = view.text.toString()

                // Empty or blank text only shows a toast and returns true; any other text returns
                // false, but the search runs only for IME_ACTION_SEARCH.
                if (keywordProvider.isEmpty() || keywordProvider.isBlank()) {
                    ToastUtils.show(activity, "\u8bf7\u81f3\u5c11\u8f93\u5165\u4e24\u4e2a\u5b57\u554a\uff0c\u5927\u4f6c")
                } else {
                    if (action == EditorInfo.IME_ACTION_SEARCH) {
                        val imm =
                            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
                        view.clearFocus()

                        // The keyword is passed to SourceDebugger.search as a plain string after
                        // the keyboard is hidden and focus is cleared.
                        SourceDebugger.search(keywordProvider.toString())
                    }
                    return false
                }
                return true
            }
        }
    }
}
