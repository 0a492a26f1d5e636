/*
 * Lists book sources read from local input and lets the user select and import them. onCreate
 * binds the views and disables both buttons, and onPostCreate loads the keys of saved sources.
 * onPostCreate then chooses an IO coroutine from the intent action: "path", "file", SEND and VIEW
 * each start one, and any other action, or none, loads nothing. importSource turns one text into a
 * source and inserts it on the main thread, falling back to RandomStrings.findBookApi when parsing
 * throws. Selection works as in HttpSourceImportActivity, with positions into sourceItems, and
 * onDestroy cancels the loading job.
 */
package com.qualeren.telvino.five.ui.source

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AppDataUtils
import app.book.BookApi
import app.book.JsRuleEngine
import app.bookshelf.BookQuery
import app.telvino.callbacks.ActionHandler
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.BaseThemeActivity
import com.qualeren.telvino.five.ui.FunctionObserver
import com.qualeren.telvino.five.ui.SpacingItemDecoration
import com.qualeren.telvino.five.widgets.TButtonText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.source.ui.ImportViewHolder as ItemView
import app.source.ui.LocalSourceImportClickListener
import app.source.ui.LocalSourceImporter
import app.source.ui.LocalSourceInsertCoroutine
import app.source.ui.SourceFileImportJob
import app.source.ui.SourceIntentImportJob
import app.source.ui.TtsSourceInsertCoroutine
import app.random.RandomStrings

public class LocalSourceImportActivity : BaseThemeActivity() {
    /**
     * Created along with the activity and attached to recyclerView in onCreate.
     */
    @JvmField val adapter: MultiTypeListAdapter =
        MultiTypeListAdapter(this, 6)

    private lateinit var layoutInflater: LayoutInflater

    /**
     * Set only when onPostCreate launches an import job; onDestroy cancels it.
     */
    private var loadJob: Job? = null

    public lateinit var recyclerView: RecyclerView

    public lateinit var allSelectCheckBox: TButtonText

    public lateinit var importButton: TButtonText

    @JvmField public var savedBookSources: ArrayList<String> =
        ArrayList()

    @JvmField public var savedSources: ArrayList<String> =
        ArrayList()

    /**
     * Entries shown in the list; its size sets the range that setAllSelected covers.
     */
    @JvmField public val sourceItems: java.util.ArrayList<Any> =
        java.util.ArrayList()

    @JvmField public var savedRuleSources: ArrayList<String> =
        ArrayList()

    @JvmField public val selectionState: MutableLiveData<ArrayList<Int>> =
        MutableLiveData(ArrayList())

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_source_import)
        layoutInflater = LayoutInflater.from(this)
        val findViewById: View = findViewById(R.id.recyclerView)
        val findViewById2: View = findViewById(R.id.allSelectCheckBox)
        val findViewById3: View = findViewById(R.id.importButton)
        recyclerView = findViewById as RecyclerView
        val appCompatCheckBox: TButtonText = findViewById2 as TButtonText
        allSelectCheckBox = appCompatCheckBox
        val textView: TButtonText = findViewById3 as TButtonText
        importButton = textView
        recyclerView.setAdapter(adapter)
        val baseActivity: BaseThemeActivity = this
        recyclerView.addItemDecoration(SpacingItemDecoration(baseActivity, 1))
        // Both buttons start disabled.
        appCompatCheckBox.setEnabled(false)
        textView.setEnabled(false)
        val actionHandler: ActionHandler =
            ActionHandler(this, 14)
        // observeForever delivers every setValue call whatever the lifecycle state of the
        // activity.
        selectionState.observeForever(FunctionObserver(3, actionHandler))
        appCompatCheckBox.setOnClickListener(
            LocalSourceImportClickListener(
                this,
                0
            )
        )
        textView.setOnClickListener(LocalSourceImportClickListener(this, 1))
    }

    public override fun onDestroy() {
        val job: Job? = loadJob
        if (job != null) {
            // The launch scopes are not tied to the activity, so this cancel is what stops a
            // running import when the activity is destroyed.
            job.cancel("just cancel")
        }
        super.onDestroy()
    }

    public override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        // Assigned before any import job is launched below. savedSources comes from the hosts,
        // savedBookSources from the text audio urls, and savedRuleSources from the rule keys.
        savedSources = AppDataUtils.loadBookSourceHosts(this)
        savedBookSources = AppDataUtils.loadTextAudioUrls(this)
        savedRuleSources = BookQuery.loadRuleKeys(this)
        // Without an action nothing is loaded and loadJob stays null.
        val action: String = intent.getAction() ?: return
        // Pick the import job for the way the activity was started
        val job: Job = when (action) {
            "path" -> CoroutineScope(Dispatchers.IO).launch {
                // The coroutine body builds a LocalSourceImporter from the activity and the
                // coroutine's own scope.
                LocalSourceImporter(this@LocalSourceImportActivity, this)
            }
            "file" -> CoroutineScope(Dispatchers.IO).launch(
                block = SourceFileImportJob(this, null)
            )
            "android.intent.action.SEND" -> CoroutineScope(Dispatchers.IO).launch(
                block = SourceIntentImportJob(this, null)
            )
            "android.intent.action.VIEW" -> CoroutineScope(Dispatchers.IO).launch(
                block = SourceFileImportJob(this, null)
            )
            "http" -> return
            else -> return
        }
        job.start()
        // Kept so that onDestroy can cancel it.
        loadJob = job
    }

    /**
     * Returns only after the insert has finished on the main thread.
     */
    public suspend fun importSource(source: String) {
        try {
            val jsRuleEngine: JsRuleEngine = JsRuleEngine()
            jsRuleEngine.baseUrl = source
            val bookSource = jsRuleEngine.createBookSource()
            // The insert coroutine runs on Dispatchers.Main, and importSource suspends until it is
            // done.
            withContext(
                Dispatchers.Main,
                LocalSourceInsertCoroutine(this, bookSource, null) as suspend CoroutineScope.() -> Unit
            )
        } catch (e: Throwable) {
            // Any failure from parsing or inserting leads to the fallback below.
            e.printStackTrace()
            // Fall back to reading the text as a single source entry
            try {
                // A null result inserts nothing and gives no error.
                val findBookApi: BookApi? = RandomStrings.findBookApi(source)
                if (findBookApi != null) {
                    withContext(
                        Dispatchers.Main,
                        TtsSourceInsertCoroutine(this, findBookApi, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            } catch (e2: Exception) {
                // A failure in the fallback is only printed, so importSource does not throw
                // Exceptions to its caller.
                e2.printStackTrace()
            }
        }
    }

    /**
     * Selects or clears every entry in sourceItems. With 4 items and z true, the selection becomes
     * [0, 1, 2, 3].
     */
    public fun setAllSelected(z: Boolean) {
        val sourceListCount: Int = sourceItems.size
        val list: ArrayList<Int> = selectionState.getValue()!!
        list.clear()
        if (z) {
            var i: Int = 0
            while (i < sourceListCount) {
                list.add(i)
                i++
            }
        }
        // Setting the same instance again notifies the observers, because the list was changed in
        // place.
        selectionState.setValue(selectionState.getValue())
        // Requires the RecyclerView to use a LinearLayoutManager, or the cast throws.
        val layoutManager: LinearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        // With no visible row both positions are -1, so every row is rebound through the adapter.
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        var i3: Int = 0
        while (i3 < sourceListCount) {
            // Rows off screen, or not laid out yet, are rebound through the adapter. Rows on
            // screen get their checkbox set directly.
            if (i3 < firstVisibleItemPosition || i3 > lastVisibleItemPosition
                || recyclerView.findViewHolderForAdapterPosition(i3) !is ItemView) {
                adapter.notifyItemChanged(i3)
            } else {
                val findViewHolderForAdapterPosition: ItemView =
                    recyclerView.findViewHolderForAdapterPosition(i3) as ItemView
                findViewHolderForAdapterPosition.checkBox.setChecked(z)
            }
            i3++
        }
    }
}
