/*
 * Shows a history of HTTP source urls and, for a loaded url, a list of sources that the user can
 * select and import. onCreate binds the views, gives each of the two lists its own
 * SourceImportAdapter, creates the SourceImporter with this activity as its listener, and
 * registers an observer on selectionState. onPostCreate then fills the three key maps and loads
 * the history rows from the database, so it depends on the views bound in onCreate. Selection is
 * kept as positions in selectionState, which is changed in place and then set again to notify
 * observers. The back key steps back through the states: loading, source list, history.
 */
package com.qualeren.telvino.five.ui.source

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.b_2
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AppDataUtils
import app.book.BookApi
import app.booksource.LoaderCallbacks
import app.booksource.SourceImporter
import app.bookshelf.BookQuery
import app.telvino.callbacks.ActionHandler
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.BaseThemeActivity
import com.qualeren.telvino.five.ui.EditorActionHandler
import com.qualeren.telvino.five.ui.FunctionObserver
import com.qualeren.telvino.five.widgets.LoadView
import app.config2.FunDatabaseHelper
import app.source.ui.ImportViewHolder as SourceHolder
import app.source.ui.SourceImportAdapter
import app.source.ui.SourceImportClickListener

public class HttpSourceImportActivity : BaseThemeActivity(), LoaderCallbacks {
    /**
     * Backing field for historyRecyclerView; the field and the property refer to the same view.
     */
    @JvmField public var historyRecycler: RecyclerView? = null

    public var historyRecyclerView: RecyclerView?
        get() = historyRecycler
        set(value) { historyRecycler = value }

    /**
     * Backing field for recyclerView, the list of loaded sources; the field and the property refer
     * to the same view.
     */
    @JvmField public var sourceRecycler: RecyclerView? = null

    public var recyclerView: RecyclerView?
        get() = sourceRecycler
        set(value) { sourceRecycler = value }

    public lateinit var loadView: LoadView

    public lateinit var urlEdit: EditText

    public lateinit var historyLayout: View

    public lateinit var toolBarLayout: View

    public lateinit var importButton: TextView

    public lateinit var allSelButton: TextView

    public lateinit var mLoader: SourceImporter

    /**
     * Each pair is (name, url); the name may be null and the url never is. The list is replaced as
     * a whole in onPostCreate.
     */
    @JvmField public var historyItems: ArrayList<Pair<String?, String>> =
        ArrayList()

    /**
     * Entries shown in the source list. Each has a selected flag, and the list size sets the range
     * used by setAllSelected and by the removals in onKeyDown.
     */
    @JvmField public val selectedItems: ArrayList<BookApi> =
        ArrayList()

    /**
     * Holds the positions in selectedItems that are selected. The same list instance is kept for
     * the whole lifetime of the activity.
     */
    @JvmField public val selectionState: MutableLiveData<ArrayList<Int>> =
        MutableLiveData<ArrayList<Int>>(ArrayList())

    /**
     * sourceKeys, bookKeys and ruleKeys are used as key sets: every value is the empty string, and
     * onPostCreate fills them.
     */
    @JvmField public val sourceKeys: HashMap<String, String> =
        HashMap<String, String>()

    @JvmField public val bookKeys: HashMap<String, String> =
        HashMap<String, String>()

    @JvmField public val ruleKeys: HashMap<String, String> =
        HashMap<String, String>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_http_source_import)
        val view: EditText = findViewById(R.id.urlEdit)
        urlEdit = view
        val view2: LoadView = findViewById(R.id.loadView)
        loadView = view2
        val view3: View = findViewById(R.id.historyLayout)
        historyLayout = view3
        val view4: View = findViewById(R.id.toolBarLayout)
        toolBarLayout = view4
        val view5: TextView = findViewById(R.id.importButton)
        importButton = view5
        val view6: TextView = findViewById(R.id.allSelectCheckBox)
        allSelButton = view6
        allSelButton.setEnabled(false)
        val view7: RecyclerView? = findViewById(R.id.recyclerView)
        recyclerView = view7
        // Both lists use the same adapter class and differ only in its second argument.
        view7?.setAdapter(SourceImportAdapter(this, 1))
        val view8: RecyclerView? = findViewById(R.id.historyRecyclerView)
        historyRecyclerView = view8
        view8?.setAdapter(SourceImportAdapter(this, 0))
        val sourceImporter = SourceImporter()
        sourceImporter.listener = this
        mLoader = sourceImporter
        val actionHandler: ActionHandler =
            ActionHandler(this, 13)
        // observeForever delivers every setValue call whatever the lifecycle state of the
        // activity.
        selectionState.observeForever(FunctionObserver(2, actionHandler))
        allSelButton.setOnClickListener(SourceImportClickListener(this, 0))
        importButton.setOnClickListener(SourceImportClickListener(this, 1))
    }

    /**
     * Selects or clears every loaded source. With 3 items and z true, the selection becomes [0, 1,
     * 2]; with z false it becomes [].
     */
    public fun setAllSelected(z: Boolean) {
        val i: Int = selectedItems.size
        val list: ArrayList<Int> = selectionState.getValue()!!
        list.clear()
        if (z) {
            var i2: Int = 0
            while (i2 < i) {
                list.add(i2)
                i2++
            }
        }
        // Setting the same instance again is what notifies the observers, because the list was
        // changed in place.
        selectionState.setValue(selectionState.getValue())
        // Requires recyclerView to be present and to use a LinearLayoutManager, or the cast
        // throws.
        val layoutManager: LinearLayoutManager = recyclerView?.getLayoutManager() as LinearLayoutManager
        // When no row is visible both positions are -1 (RecyclerView.NO_POSITION), so every row
        // goes through notifyItemChanged.
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        var i4: Int = 0
        while (i4 < i) {
            selectedItems.get(i4).selected = z
            // Rows on screen get their checkbox set directly. Rows off screen, or not laid out
            // yet, are rebound through the adapter.
            if (firstVisibleItemPosition <= i4 && i4 <= lastVisibleItemPosition
                && recyclerView?.findViewHolderForAdapterPosition(i4) is SourceHolder) {
                val findViewHolderForAdapterPosition: SourceHolder =
                    recyclerView?.findViewHolderForAdapterPosition(i4) as SourceHolder
                findViewHolderForAdapterPosition.checkBox.setChecked(z)
            } else {
                val adapter: RecyclerView.Adapter<*>? = recyclerView?.getAdapter()
                adapter?.notifyItemChanged(i4)
            }
            i4++
        }
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. Other keys get the default handling. On back, the url
     * and the selection are cleared before the view state is checked.
     */
    public override fun onKeyDown(i: Int, keyEvent: KeyEvent?): Boolean {
        if (i != 4) {
            return super.onKeyDown(i, keyEvent)
        }
        urlEdit.setText("")
        toolBarLayout.setVisibility(View.GONE)
        allSelButton.setEnabled(false)
        val list: ArrayList<Int>? = selectionState.getValue()
        list?.clear()
        selectionState.setValue(selectionState.getValue())
        // 0 is View.VISIBLE.
        if (loadView.getVisibility() == 0) {
            // Back while loading: cancel the pending request and return to the history list
            mLoader.requestId = 0L
            val listener: LoaderCallbacks? = mLoader.listener
            if (listener != null) {
                // The listener was set to this activity in onCreate, so the cast holds for it.
                val activity: Activity = listener as HttpSourceImportActivity
                activity.runOnUiThread(b_2(activity, 14))
            }
            historyLayout.setVisibility(View.VISIBLE)
            loadView.hide(true)
            // The removed range uses the size before clear(). For example, 5 loaded items give the
            // range (0, 5), so the adapter's count falls to 0.
            if (!selectedItems.isEmpty()) {
                val adapter: RecyclerView.Adapter<*>? = recyclerView?.getAdapter()
                adapter?.notifyItemRangeRemoved(0, selectedItems.size)
            }
            selectedItems.clear()
            return true
        } else if (historyLayout.getVisibility() == 0) {
            return super.onKeyDown(i, keyEvent)
        } else {
            // Otherwise the source list is showing: go back to the history and drop the loaded
            // items.
            historyLayout.setVisibility(View.VISIBLE)
            if (!selectedItems.isEmpty()) {
                val adapter2: RecyclerView.Adapter<*>? = recyclerView?.getAdapter()
                adapter2?.notifyItemRangeRemoved(0, selectedItems.size)
            }
            selectedItems.clear()
            return true
        }
    }

    /**
     * Runs after onCreate, so urlEdit and the history adapter already exist.
     */
    public override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        val iterator: Iterator<String> = AppDataUtils.loadBookSourceHosts(this).iterator()
        while (iterator.hasNext()) {
            sourceKeys.put(iterator.next(), "")
        }
        val iterator2: Iterator<String> = AppDataUtils.loadTextAudioUrls(this).iterator()
        while (iterator2.hasNext()) {
            bookKeys.put(iterator2.next(), "")
        }
        val iterator3: Iterator<String> = BookQuery.loadRuleKeys(this).iterator()
        while (iterator3.hasNext()) {
            ruleKeys.put(iterator3.next(), "")
        }
        val query: Cursor = FunDatabaseHelper.getInstance(this, false).query(
            "httpSourceHistory",
            ""
        )
        // Rows without a url are skipped; the name may be missing
        val arrayList: ArrayList<Pair<String?, String>> = query.use {
            val rows: ArrayList<Pair<String?, String>> =
                ArrayList<Pair<String?, String>>()
            while (query.moveToNext()) {
                // getColumnIndexOrThrow throws if the table has no such column. use() closes the
                // cursor on success and on failure alike.
                val indexOf: Int = query.getColumnIndexOrThrow("url")
                val string: String? = if ((query.isNull(indexOf))) null else query.getString(indexOf)
                if (string == null) continue
                val indexOf2: Int = query.getColumnIndexOrThrow("name")
                var string2: String?
                string2 = if (query.isNull(indexOf2)) null else query.getString(indexOf2)
                rows.add(Pair(string2, string))
            }
            rows
        }
        // The adapter saw an empty list before this point, so the whole new list is reported as
        // inserted, for example (0, 4) for four rows.
        historyItems = arrayList
        val adapter: RecyclerView.Adapter<*>? = historyRecyclerView?.getAdapter()
        adapter?.notifyItemRangeInserted(0, historyItems.size)
        // The editor action listener is attached only once the history has been loaded.
        urlEdit.setOnEditorActionListener(EditorActionHandler(this, 1))
    }
}
