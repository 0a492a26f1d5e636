/*
 * Runs a screen for managing book sources. The list comes from one of two loaders: a grouped view
 * with a SourceListAdapter, or a flat, keyword-filtered view with a BookSourceAdapter. Each load
 * swaps in a new adapter, clears the shared sourceList and replaces any running loadJob. Selection
 * is kept in the selectionData LiveData, and its observer drives edit mode, the bottom toolbar and
 * the button labels. The back key, the menu and the import results all route back into those
 * loaders, to other activities, or to that selection state.
 */
package com.qualeren.telvino.five.ui.source

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.source.ui.BookSourceAdapter
import app.source.ui.BookSourceClickListener
import app.source.ui.BookSourceCollector
import app.source.ui.BookSourceGrouper
import app.source.ui.DismissDialogClickListener
import app.source.ui.SourceAdapterBase
import app.source.ui.SourceListAdapter
import app.source.ui.SourceViewHolder

import app.book.BookApi
import app.book.ServiceActions
import app.dialog.BottomDialog
import app.image.AppDataUtils

import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.BaseActivity
import com.qualeren.telvino.five.ui.FunctionObserver
import com.qualeren.telvino.five.ui.TextChangeWatcher
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity
import com.qualeren.telvino.five.widgets.LoadView
import com.qualeren.telvino.five.widgets.TButtonText
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller

import app.core.AppContextHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BookSourceManagerActivity : BaseActivity(), Toolbar.OnMenuItemClickListener,
    View.OnClickListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var toolbar: Toolbar
    lateinit var searchBar: Toolbar
    lateinit var searchEdit: EditText
    lateinit var selectAllButton: TButtonText
    lateinit var exportButton: TButtonText
    lateinit var deleteButton: TButtonText
    lateinit var loadView: LoadView
    @JvmField var loadJob: Job? = null
    lateinit var recyclerView: RecyclerView

    /**
     * Shared with the loaders, which receive this activity. Every reload clears it before the new
     * loader starts, and the select-all comparisons use its size.
     */
    @JvmField val sourceList: ArrayList<BookApi> = arrayListOf()
    /**
     * Replaced on every reload, so it always matches the adapter set on recyclerView;
     * updateSelection uses it to rebind rows that are off screen.
     */
    @JvmField var adapter: SourceAdapterBase = BookSourceAdapter(this)

    @JvmField var isEditMode: Boolean = false
    /**
     * Holds the adapter positions of the checked rows. The observer in onCreate sets edit mode
     * whenever this list is non-empty.
     */
    @JvmField val selectionData = MutableLiveData(arrayListOf<Int>())
    @JvmField var searchKeyword = ""
    var isGroupMode = true

    /**
     * Selects every index from 0 to sourceList.size - 1 when isSelection is true, and clears the
     * selection otherwise. The same list instance is mutated and then posted again so that
     * observers run.
     */
    fun updateSelection(isSelection: Boolean) {
        val sourceCount = this.sourceList.size
        val checkedList: ArrayList<Int> = this.selectionData.value!!
        checkedList.clear()
        if (isSelection) {
            for (index in 0 until sourceCount) {
                checkedList.add(index)
            }
        }
        // setValue notifies the observer registered with observeForever straight away on the main
        // thread, which can refresh isEditMode before the loop below reads it.
        this.selectionData.setValue(checkedList)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        // Rows on screen are updated in place, and the others are rebound through
        // notifyItemChanged. For example, with 10 sources and rows 3 to 7 visible, rows 3 to 7 are
        // set directly, while rows 0 to 2 and 8 to 9 are notified. With an empty list the visible
        // range is -1, so every index goes to notifyItemChanged.
        for (index in 0 until sourceCount) {
            if (firstVisibleItemPosition <= index && index <= lastVisibleItemPosition
                && recyclerView.findViewHolderForAdapterPosition(index) is SourceViewHolder) {
                val viewHolder =
                    recyclerView.findViewHolderForAdapterPosition(index) as SourceViewHolder
                viewHolder.checkBox.isChecked = isSelection
                viewHolder.checkBox.visibility =
                    if (this.isEditMode) View.VISIBLE else View.GONE
                viewHolder.spaceView.visibility =
                    if (this.isEditMode) View.GONE else View.VISIBLE
                viewHolder.menu.visibility = if (this.isEditMode) View.GONE else View.VISIBLE
                viewHolder.editMenu.visibility =
                    if (this.isEditMode) View.GONE else View.VISIBLE
            } else {
                this.adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Switches to the grouped view. The list is cleared and a new SourceListAdapter is attached
     * before the grouper runs on the IO dispatcher, so stale rows never stay bound.
     */
    fun loadGroupSources(searchKey: String?) {
        this.sourceList.clear()
        val adapter: SourceAdapterBase = SourceListAdapter(this)
        this@BookSourceManagerActivity.adapter = adapter
        recyclerView.adapter = adapter

        // Cancels any earlier load so that only one loader at a time fills sourceList.
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.IO).launch(
            block = { BookSourceGrouper(this@BookSourceManagerActivity, searchKey) },
        )
        loadJob?.start()
    }

    /**
     * Flat counterpart of loadGroupSources. It attaches a fresh BookSourceAdapter and runs the
     * collector for searchKey on the Default dispatcher, after cancelling the previous job.
     */
    fun loadSourcesFiltered(searchKey: String) {
        sourceList.clear()
        val adapter: SourceAdapterBase = BookSourceAdapter(this)
        this@BookSourceManagerActivity.adapter = adapter
        recyclerView.adapter = adapter

        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Default).launch(
            block = { BookSourceCollector(this@BookSourceManagerActivity, searchKey) },
        )
        loadJob!!.start()
    }

    /**
     * Branches on the clicked view's id, which covers the four ids wired up in the create dialog.
     * The directory and file pickers use request codes 1 and 2, which onActivityResult matches.
     */
    fun handleCreateClick(view: View) {
        when (view.id) {
            R.id.createNewSource -> {
                startActivity(Intent(this, DebugMainActivity::class.java).also {
                    it.putExtra("host", "")
                })
            }
            R.id.import_dir -> {
                val path =
                    Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply { addCategory(Intent.CATEGORY_DEFAULT) }
                startActivityForResult(path, 1)
            }
            R.id.import_file -> {
                val intent = Intent(
                    Intent.ACTION_GET_CONTENT
                )
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("application/json", "application/javascript", "application/zip")
                )
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(intent, 2)
            }
            R.id.import_http -> {
                startActivity(Intent(this, HttpSourceImportActivity::class.java))
            }
        }
    }

    /**
     * Only successful results that carry a Uri are handled. Codes 1 and 2 both open
     * LocalSourceImportActivity with the same Uri, and the action string "path" or "file" tells it
     * which picker produced that Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                if (data == null) {
                    return
                }
                val uriString = data.data ?: return
                when (requestCode) {
                    1 -> {
                        startActivity(
                            Intent(this, LocalSourceImportActivity::class.java).also {
                                it.action = "path"
                                it.data = uriString
                            },
                        )
                    }
                    2 -> {
                        startActivity(
                            Intent(this, LocalSourceImportActivity::class.java).also {
                                it.action = "file"
                                it.data = uriString
                            },
                        )
                    }
                    4 -> {// 清理数据
                        ServiceActions.clearCache(this)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_source_manager)
        toolbar = findViewById(R.id.toolBar)
        setupToolbar(toolbar)
        loadView = findViewById(R.id.loadView)
        recyclerView = findViewById(R.id.recyclerView)
        val fastScroller = findViewById<FastScroller>(R.id.fastScrollBar)
        fastScroller?.attachRecyclerView(recyclerView)
        deleteButton = findViewById(R.id.deleteButton)
        exportButton = findViewById(R.id.exportButton)
        selectAllButton = findViewById(R.id.allSelectCheckBox)
        searchBar = findViewById(R.id.searchBar)
        searchEdit = findViewById(R.id.searcEdit)
        toolbar.setOnMenuItemClickListener(this)
        // Closing the search bar stops the current load and clears the query before fading the bar
        // out.
        searchBar.setNavigationOnClickListener {
            loadJob?.cancel()
            searchEdit.setText("")
            AppDataUtils.animateVisibility(
                this,
                R.anim.alpha_out,
                searchBar,
                300,
                true,
            )
        }
        // Reacts to each selection change. A non-empty list enters edit mode and slides the bottom
        // bar in, while an empty or null list slides it out. For example, with 5 sources and
        // positions [0, 1, 2] selected, the buttons read "delete (3)", "select all" and "export
        // (3)". With all 5 selected, the middle button switches to "deselect all".
        selectionData.observeForever(
            FunctionObserver(1) { dataList: ArrayList<Int>? ->
                this.isEditMode = !dataList.isNullOrEmpty()
                val toolBarLayout = findViewById<View>(R.id.toolBarLayout)
                if (this.isEditMode) {
                    // The bar is hidden first so that animateShow starts from a hidden view.
                    toolBarLayout.visibility = View.GONE
                    AppDataUtils.animateShow(
                        this,
                        R.anim.slide_bottom_in,
                        toolBarLayout,
                        300,
                    )
                } else {
                    AppDataUtils.animateVisibility(
                        this,
                        R.anim.slide_bottom_out, toolBarLayout,
                        0,
                        true,
                    )
                }

                if (dataList != null) {
                    deleteButton.setText(
                        "${getString(R.string.delete)} (${dataList.size})",
                    )
                }

                if (isEditMode && sourceList.size == dataList?.size) {
                    selectAllButton.setText(R.string.deselect_all)
                } else {
                    selectAllButton.setText(R.string.select_all)
                }

                // With nothing selected, export applies to every source, so the label shows the
                // export-all text instead of a count.
                if (dataList == null || dataList.size == 0) {
                    exportButton.setText(R.string.export_all)
                } else {
                    exportButton.setText(
                        "${getString(R.string.export_text)} (${dataList.size})",
                    )
                }
            },
        )

        selectAllButton.setOnClickListener {
            // The tap does what the label (set by the selection observer) offers: it selects every
            // row unless every row is already selected. The flag is then inverted.
            updateSelection(selectionData.value!!.size != sourceList.size)
            if (it.isSelected) {
                it.isSelected = false
            } else {
                it.isSelected = true
            }
        }
        // Inserts and removals reload the flat list with an empty keyword, whichever mode is
        // active.
        observeEvent("insertSource", BookApi::class.java) {
            loadSourcesFiltered("")
        }
        observeEvent("removeSource", String::class.java) {
            loadSourcesFiltered("")
        }
        // Updates reload in the current mode and keep the current searchKeyword.
        observeEvent("updateSource", String::class.java) {
            if (isGroupMode && AppContextHolder.getAppConfig().isJustShowSourceGroup) {
                loadGroupSources(searchKeyword)
            } else {
                loadSourcesFiltered(searchKeyword)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_source_manager, menu)
        // Syncs the checkbox with the stored config, because the menu is inflated without any
        // state.
        menu?.let {
            val showGroup = it.findItem(R.id.menu_item_show_group)
            showGroup.isChecked = AppContextHolder.getAppConfig().isJustShowSourceGroup
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Cancels any running load so that it does not keep filling sourceList after the activity is
     * gone.
     */
    override fun onDestroy() {
        loadJob?.let {
            it.cancel("just cancel")
        }
        super.onDestroy()
    }

    /**
     * Back is handled in steps, and each press undoes one layer. An open search bar is closed
     * first. Otherwise edit mode is exited and every check is cleared. Otherwise, if the flat list
     * is showing, the grouped view returns. Only after all of these does the default handling
     * finish the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (searchBar.visibility == View.VISIBLE) {
                    loadJob?.cancel()
                    searchEdit.setText("")
                    AppDataUtils.animateVisibility(
                        this,
                        R.anim.alpha_out,
                        searchBar,
                        300,
                        true,
                    )
                    return true
                } else if (isEditMode) {
                    isEditMode = false
                    val toolBarLayout = findViewById<View>(R.id.toolBarLayout)
                    AppDataUtils.animateVisibility(
                        this,
                        R.anim.slide_bottom_out,
                        toolBarLayout,
                        0,
                        true,
                    )
                    updateSelection(false)
                    return true
                } else if (!isGroupMode) {
                    isGroupMode = true
                    // Passing null reloads the groups without the last search keyword.
                    loadGroupSources(null)
                    toolbar.setTitle(R.string.app_source_manager)
                    return true
                }
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns true for every non-null item, including ids not handled here, so the toolbar treats
     * each click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) {
            return false
        }
        when (item.itemId) {
            R.id.menu_item_search -> {
                AppDataUtils.animateShow(
                    this,
                    R.anim.alpha_in,
                    searchBar,
                    300,
                )
            }
            // Flips the persisted group-only setting and mirrors it on the checkbox. update(this)
            // stores the new value before the list reloads in the chosen mode.
            R.id.menu_item_show_group -> {
                toolbar.setTitle(R.string.app_source_manager)
                isGroupMode = true
                AppContextHolder.getAppConfig().isJustShowSourceGroup =
                    !AppContextHolder.getAppConfig().isJustShowSourceGroup
                item.isChecked = AppContextHolder.getAppConfig().isJustShowSourceGroup
                AppContextHolder.getAppConfig().update(this)
                if (AppContextHolder.getAppConfig().isJustShowSourceGroup) {
                    loadGroupSources(null)
                } else {
                    loadSourcesFiltered("")
                }
            }
            R.id.menu_item_create -> {
                // Builds the create menu as a bottom sheet. Each option gets a
                // DismissDialogClickListener with its own index, and the width of -1 makes the
                // sheet full width.
                val bottomDialog = BottomDialog(this)
                val bottomView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_menu_source_create, null, false)
                bottomView.findViewById<View>(R.id.import_file)
                    .setOnClickListener(DismissDialogClickListener(bottomDialog, this, 0))
                bottomView.findViewById<View>(R.id.import_http)
                    .setOnClickListener(DismissDialogClickListener(bottomDialog, this, 1))
                bottomView.findViewById<View>(R.id.import_dir)
                    .setOnClickListener(DismissDialogClickListener(bottomDialog, this, 2))
                bottomView.findViewById<View>(R.id.createNewSource)
                    .setOnClickListener(DismissDialogClickListener(bottomDialog, this, 3))

                bottomDialog.width = -1
                bottomDialog.contentView = bottomView
                bottomDialog.show()
            }
        }
        return true
    }

    /**
     * Click and text listeners are attached here, after onCreate has bound every view. The first
     * load also runs here, in grouped or flat mode according to the saved config.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener(
            BookSourceClickListener(this, 2),
        )
        exportButton.setOnClickListener(
            BookSourceClickListener(this, 3),
        )
        deleteButton.setOnClickListener(
            BookSourceClickListener(this, 4),
        )
        searchEdit.addTextChangedListener(
            TextChangeWatcher(this, 2),
        )
        if (AppContextHolder.getAppConfig().isJustShowSourceGroup) {
            loadGroupSources(null)
        } else {
            loadSourcesFiltered("")
        }
    }

}
