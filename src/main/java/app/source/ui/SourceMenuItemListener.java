/*
 * Handles popup menu clicks for two screens, chosen by actionType. Action 0 works on one row of
 * BookSourceManagerActivity.sourceList: delete asks for confirmation, share and export write the
 * source's url text to a .js file in TelviNo.transferDir, enable toggles and saves the source, and
 * login opens SourceLoginWebActivity or SourceLoginActivity. Any other action works on
 * HttpSourceImportActivity.historyItems: item id 0 reloads that history url through the activity's
 * SourceImporter, and id 2 deletes the entry from the list and from the database.
 */
package app.source.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DialogClickListener;
import app.book.BookApi;
/* The merged library callbacks below (onResult, perform) are kept as comments:
import app.accessibility.CommandArguments;
import app.accessibility.ViewCommand;
import app.async.BackgroundTask;
*/
import app.booksource.LoaderCallbacks;
import app.booksource.SourceImporter;
import app.config2.FunDatabaseHelper;
import kotlin.Pair;
import app.core.AppContextHolder;
/*
import app.editor.CodeEditorHolder;
import app.editor.EditorHost;
import app.editor.ResultCallback;
*/
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import app.text.StringConcat;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.SourceLoginActivity;
import com.qualeren.telvino.five.ui.SourceLoginWebActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;
import com.qualeren.telvino.five.widgets.LoadView;
/*
import com.google.android.material.sidesheet.SideSheetBehavior;

import io.github.rosemoe.sora.widget.CodeEditor;
*/

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One class serves several roles, so the type of target depends on the entry point. onResult
 * expects a CodeEditorHolder and perform expects a SideSheetBehavior. For menu clicks, action 0
 * expects a BookSourceManagerActivity and any other action expects an HttpSourceImportActivity.
 * The constructor takes index before actionType.
 * (onResult and perform are R8-merged library callbacks, sora-editor's and the Material side
 * sheet's, that nothing in the app calls; they stay below as comments.)
 */
public final class SourceMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final int actionType;
    public final Object target;
    /**
     * Row index into the target activity's list, fixed at construction. It is never checked
     * against the current list size, so an index left stale by a removal makes the list access
     * throw.
     */
    public final int index;

    public SourceMenuItemListener(int index, int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
        this.index = index;
    }

    /*
    @Override
    public final void onResult(Object[] args, int resultCode) {
        EditorHost host = (CodeEditorHolder) this.target;
        int mode = CodeEditorHolder.DEFAULT_MODE;
        CodeEditor editor = host.editor;
        // Work runs only when an editor exists and the result code is zero or negative.
        if (editor != null && resultCode <= 0) {
            editor.b0(new BackgroundTask(host, editor, this.index, 7));
        }
    }
    */

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int actionType = this.actionType;
        int index = this.index;
        Object target = this.target;
        // Only action 0 gets its own branch; every other value runs the HttpSourceImportActivity
        // branch.
        switch (actionType) {
            case 0: {
                BookSourceManagerActivity activity = (BookSourceManagerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null item is ignored, but the method still returns true, so the click counts
                // as handled.
                if (item != null) {
                    int itemId = item.getItemId();
                    ArrayList sourceList = activity.sourceList;
                    if (itemId == R.id.menu_item_delete) {
                        Md3AlertDialog dialog = new Md3AlertDialog(activity);
                        dialog.applyTitle("\u5220\u9664\u4e66\u6e90");
                        // The source name goes into the confirmation message. Nothing is deleted
                        // until the positive button (-1) runs DeleteSourceListener; the negative
                        // button (-2) uses DialogClickListener.
                        dialog.applyMessage("\u662f\u5426\u5220\u9664\u4e66\u6e90<" + ((BookApi) sourceList.get(index)).name
                                + ">?\n\u5220\u9664\u540e\u5c06\u65e0\u6cd5\u6062\u590d,\u8bf7\u8c28\u614e\u64cd\u4f5c.");
                        dialog.applyButton(-2, "\u53d6\u6d88", new DialogClickListener(15));
                        dialog.applyButton(-1, "\u5220\u9664", new DeleteSourceListener(activity, index));
                        dialog.show();
                    } else {
                        int clickedId = item.getItemId();
                        String empty = "";
                        if (clickedId == R.id.menu_item_share) {
                            String host = ((BookApi) sourceList.get(index)).author;
                            Intrinsics.checkNotNull(host);
                            String lowerHost = host.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerHost, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            String fileName = StringsKt.replace(StringsKt.replace(StringsKt.replace(lowerHost, "http://", "", false), "https://", "",
                                    false), "/", "_", false).concat(".js");
                            // transferDir and the file name are joined directly, so transferDir
                            // must end with a path separator.
                            String path = StringConcat.concat(new StringBuilder(), TelviNo.transferDir, fileName);
                            String script = ((BookApi) sourceList.get(index)).url;
                            // A null url is written as an empty file instead of failing.
                            byte[] bytes = (script != null ? script : empty).getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                            AppDataUtils.writeFile(path, bytes);
                            // The file is fully written before it is shared. The shared path is
                            // built the same way as the written one.
                            AppDataUtils.shareFile(activity, new File(StringConcat.concat(new StringBuilder(), TelviNo.transferDir, fileName)), 4, 6);
                        } else if (item.getItemId() == R.id.menu_item_enable) {
                            ((BookApi) sourceList.get(index)).enabled = !((BookApi) sourceList.get(index)).enabled;
                            Object source = sourceList.get(index);
                            Intrinsics.checkNotNullExpressionValue(source, "mSourceList[idx]");
                            AppDataUtils.saveSource(activity, (BookApi) source);
                            activity.adapter.notifyItemChanged(index);
                        } else if (item.getItemId() == R.id.menu_item_login) {
                            // A source without a key has no login, so the click does nothing.
                            if (((BookApi) sourceList.get(index)).key != null) {
                                String loginUrl = ((BookApi) sourceList.get(index)).key;
                                Intrinsics.checkNotNull(loginUrl);
                                Intent intent;
                                // The check is case-sensitive. A key that starts with http opens
                                // the web login with that key as url and items as cookies; any
                                // other key opens SourceLoginActivity with the author as host.
                                if (StringsKt.startsWith(loginUrl, "http", false)) {
                                    intent = new Intent(activity, SourceLoginWebActivity.class);
                                    intent.putExtra("url", ((BookApi) sourceList.get(index)).key);
                                    intent.putExtra("cookies", ((BookApi) sourceList.get(index)).items);
                                } else {
                                    intent = new Intent(activity, SourceLoginActivity.class);
                                    intent.putExtra("host", ((BookApi) sourceList.get(index)).author);
                                }
                                activity.startActivity(intent);
                            }
                        } else if (item.getItemId() == R.id.menu_item_export) {
                            String host = ((BookApi) sourceList.get(index)).author;
                            Intrinsics.checkNotNull(host);
                            String lowerHost = host.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerHost, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            String fileName = StringsKt.replace(StringsKt.replace(StringsKt.replace(lowerHost, "http://", "", false), "https://", "",
                                    false), "/", "_", false).concat(".js");
                            String path = StringConcat.concat(new StringBuilder(), TelviNo.transferDir, fileName);
                            String script = ((BookApi) sourceList.get(index)).url;
                            byte[] bytes = (script != null ? script : empty).getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                            AppDataUtils.writeFile(path, bytes);
                            // Export writes the same file as share, but passes its path as a Uri
                            // to the activity's file chooser launcher instead of a share sheet.
                            Uri uri = Uri.parse(TelviNo.transferDir + fileName);
                            activity.fileChooserLauncher.launch(uri);
                        }
                    }
                }
                return true;
            }
            default: {
                HttpSourceImportActivity activity = (HttpSourceImportActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike action 0, this branch uses item without a null check.
                int itemId = item.getItemId();
                if (itemId != 0) {
                    if (itemId == 2) {
                        // The url is read before the entry is removed, because the removal shifts
                        // later entries down by one.
                        String url = (String) ((Pair) activity.historyItems.get(index)).getSecond();
                        activity.historyItems.remove(index);
                        RecyclerView historyRecycler = activity.historyRecycler;
                        if (historyRecycler != null) {
                            RecyclerView.Adapter adapter = historyRecycler.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemRemoved(index);
                            }
                        }
                        // A null url throws here, after the entry has already left the list but
                        // before its database row is deleted.
                        Intrinsics.checkNotNullParameter(url, "url");
                        FunDatabaseHelper database = FunDatabaseHelper.instance;
                        // quotes are doubled so the url stays a single SQL string literal
                        AppContextHolder.getDatabase(activity, false).delete("httpSourceHistory", "url='" + url.replace("'", "''") + "'");
                    }
                } else {
                    TextView urlView = activity.urlEdit;
                    // urlEdit, loadView, historyLayout and mLoader are set later by the activity.
                    // Using this branch before they are set throws
                    // UninitializedPropertyAccessException.
                    if (urlView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("urlEdit");
                        throw null;
                    }
                    // Choosing a history entry copies its url into the edit field, and the load
                    // below reads the url back from that field.
                    urlView.setText((CharSequence) ((Pair) activity.historyItems.get(index)).getSecond());
                    MutableLiveData selectionState = activity.selectionState;
                    ArrayList selected = (ArrayList) selectionState.getValue();
                    if (selected != null) {
                        selected.clear();
                    }
                    // The cleared list is set again so that selection observers rerun.
                    selectionState.setValue(selectionState.getValue());
                    EditText urlEdit = activity.urlEdit;
                    if (urlEdit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("urlEdit");
                        throw null;
                    }
                    String url = urlEdit.getText().toString();
                    LoadView loadView = activity.loadView;
                    if (loadView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadView");
                        throw null;
                    }
                    LoadView.show(loadView, null, 3);
                    View historyLayout = activity.historyLayout;
                    if (historyLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("historyLayout");
                        throw null;
                    }
                    // The history list is hidden while results load.
                    historyLayout.setVisibility(View.GONE);
                    ArrayList sources = activity.selectedItems;
                    // The notify is skipped for an empty list, so no empty range is ever removed.
                    if (!sources.isEmpty()) {
                        RecyclerView sourceRecycler = activity.sourceRecycler;
                        if (sourceRecycler != null) {
                            RecyclerView.Adapter adapter = sourceRecycler.getAdapter();
                            if (adapter != null) {
                                // The old results are removed from the adapter by their count,
                                // which has to be taken before the list is cleared below.
                                adapter.notifyItemRangeRemoved(0, sources.size());
                            }
                        }
                    }
                    sources.clear();
                    SourceImporter loader = activity.mLoader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoader");
                        throw null;
                    }
                    loader.startTime = 0L;
                    LoaderCallbacks callbacks = loader.callbacks;
                    if (callbacks != null) {
                        // The loader's callbacks object is cast to HttpSourceImportActivity, so
                        // callbacks of any other type would throw here.
                        Activity callbackActivity = (HttpSourceImportActivity) callbacks;
                        callbackActivity.runOnUiThread(new androidx.activity.b_2(callbackActivity, 14));
                    }
                    try {
                        SourceImporter importer = activity.mLoader;
                        if (importer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLoader");
                            throw null;
                        }
                        // An exception from starting the load is swallowed. The click still
                        // returns true, with the load view shown and the history hidden.
                        importer.load(System.currentTimeMillis(), url);
                    } catch (Exception e) {
                        // load failures are ignored here
                    }
                }
                return true;
            }
        }
    }

    /*
    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // Target must be a SideSheetBehavior. The stored index is passed through unchanged.
        return SideSheetBehavior.b((SideSheetBehavior) this.target, this.index, view);
    }
    */
}
