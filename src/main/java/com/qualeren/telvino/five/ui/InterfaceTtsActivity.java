/*
 * Lists the stored TTS interfaces and supports selecting several of them. The constructor creates
 * the empty list, a LiveData holding one HashSet of selected ids, and a lazily built adapter.
 * onCreate attaches the adapter and wires the create button. onPostCreate loads the records,
 * notifies the adapter and feeds selection changes to a ButtonsBinder over the delete, export and
 * select-all views, whose clicks go to InterfaceTtsClickListener with 1, 2 and 3. onCreateClick
 * opens the editor, a file picker or the HTTP importer; a picked file is passed to
 * LocalSourceImportActivity. setSelectionMode and onKeyDown switch the toolbar and create button
 * between normal and selection views.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.image.AppDataUtils;
import kotlinx.coroutines.Job;
import app.lang.ActivityRef;
import app.lang.ButtonsBinder;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class InterfaceTtsActivity extends BaseThemeActivity {

    public static final int DEFAULT_TTS_MODE = 0;

    public View toolBarLayout;

    /**
     * Built on the first getAdapter call from ActivityRef(this, 29), so onCreate's setAdapter is
     * normally what creates it.
     */
    public final Lazy adapterLazy;

    /**
     * Holds a single HashSet that the static helpers change in place and then re-post.
     */
    public final MutableLiveData selectedIds;

    public boolean inSelectionMode;

    public RecyclerView recyclerView;

    public Job dataSource;

    public ArrayList items;

    /**
     * The unchecked cast expects the lazy value to be a TtsParagraphAdapter; anything else throws
     * ClassCastException here.
     */
    public final TtsParagraphAdapter getAdapter() {
        return (TtsParagraphAdapter) adapterLazy.getValue();
    }

    public final void onCreateClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.createNewSource:
                intent = new Intent(this, JSInterfaceEditActivity.class);
                intent.setAction("newTts");
                startActivity(intent);
                return;
            case R.id.import_file:
                intent = new Intent("android.intent.action.GET_CONTENT");
                intent.putExtra(
                        "android.intent.extra.MIME_TYPES",
                        new String[]{"application/javascript", "application/zip"}
                );
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                startActivityForResult(intent, 2);
                return;
            case R.id.import_http:
                intent = new Intent(this, HttpSourceImportActivity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    // Other names the list's helpers use: the loaded interfaces (= items) and the adapter.
    public final ArrayList<app.cache.BookCacheRecordB> getRecords() { return items; }

    public final ArrayList<app.cache.BookCacheRecordB> getMTtsApiList() { return items; }

    public final TtsParagraphAdapter getInterfaceAdapter() { return getAdapter(); }

    /** Same as clearSelection. */
    public static void clearSelectedIds(MutableLiveData selected) { clearSelection(selected); }

    /** Same as onCreateClick (the create sheet's DialogClickListener calls it by this name). */
    public final void onDialogItemClick(View view) {
        onCreateClick(view);
    }

    /**
     * In selection mode the toolbar layout is shown and the create button hidden, the reverse
     * otherwise; the adapter then redraws highlights across all current items.
     */
    public final void setSelectionMode(boolean enabled) {
        this.inSelectionMode = enabled;
        if (this.toolBarLayout != null) {
            if (enabled) {
                this.toolBarLayout.setVisibility(View.VISIBLE);
            } else {
                this.toolBarLayout.setVisibility(View.GONE);
            }
        }

        View view = findViewById(R.id.createNew);
        if (!enabled) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        getAdapter().refreshHighlights(items.size());
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a uri starts nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        } else {
            // Only the file picker's code 2 is handled; other request codes are ignored.
            if (requestCode == 2) {
                Intent intent = new Intent(this, LocalSourceImportActivity.class);
                intent.setAction("file");
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interface_tts);
        this.toolBarLayout = findViewById(R.id.toolBarLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Reading getAdapter only inside this check means a layout without the list never creates
        // the adapter here.
        if (recyclerView != null) {
            recyclerView.setAdapter(getAdapter());
        }
        findViewById(R.id.createNew).setOnClickListener(new InterfaceTtsClickListener(this, 0));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Replaces the list set in the constructor and reports every position as inserted; for
        // example 3 records announce positions 0 to 2.
        this.items = AppDataUtils.loadTextAudios(this);
        getAdapter().notifyItemRangeInserted(0, items.size());
        View deleteButtonView = findViewById(R.id.deleteButton);

        View exportButtonView = findViewById(R.id.exportButton);

        View allSelectView = findViewById(R.id.allSelectCheckBox);

        LiveData liveData = this.selectedIds;
        ButtonsBinder binder = new ButtonsBinder(
                this,
                deleteButtonView,
                exportButtonView,
                allSelectView,
                4
        );
        // observeForever makes the observer active at once, so it gets the current empty set right
        // away and then every later setValue, whatever the lifecycle state.
        liveData.observeForever(new FunctionObserver(0, binder));
        deleteButtonView.setOnClickListener(new InterfaceTtsClickListener(this, 1));

        exportButtonView.setOnClickListener(new InterfaceTtsClickListener(this, 2));

        allSelectView.setOnClickListener(new InterfaceTtsClickListener(this, 3));

    }

    // Every key press clears the selection; in selection mode it also leaves that mode.
    @Override
    public final boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back in selection mode only leaves that mode instead
        // of closing the screen.
        clearSelection(selectedIds);
        if (inSelectionMode) {
            setSelectionMode(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public InterfaceTtsActivity() {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        // Starting with an empty HashSet keeps getValue non-null for the helpers below.
        MutableLiveData selection = new MutableLiveData(new HashSet());
        this.selectedIds = selection;
        adapterLazy = LazyKt.lazy(
                new ActivityRef(this, 29)
        );
    }


    public static void addSelectedId(MutableLiveData selected, int id) {
        // A duplicate id leaves the set unchanged, but setValue still re-posts the same set, so
        // observers are notified either way; like any setValue call it must run on the main
        // thread.
        HashSet set = (HashSet) selected.getValue();
        if (set != null) {
            set.add(id);
        }
        selected.setValue(selected.getValue());
    }


    public static void clearSelection(MutableLiveData selected) {
        // Empties the set in place and re-posts it, which the binder's observer receives even when
        // the set was already empty.
        HashSet set = (HashSet) selected.getValue();
        if (set != null) {
            set.clear();
        }
        selected.setValue(selected.getValue());
    }
}
