/*
 * A single Kotlin one-argument lambda serves many unrelated screens: the integer kind chosen at
 * construction picks a branch in invoke, and that branch casts the stored target to the type it
 * expects. Kinds 10, 11, 13, 14 and 15 to 24 are passed on to configureTabLayout, handleText or
 * updateSelection, which switch on the same kind again. Kinds 3 to 9, 12 and 25 to 28 are handled
 * inside invoke, and any other kind falls to a collection-to-string branch. For the three debug
 * fragments, text arrives as a stream: "__CLEAR__" empties a buffer, ordinary chunks are appended
 * to it, and "__END__" pushes it to the view. Any throwable raised in invoke is rethrown as it is,
 * without being wrapped.
 */
package app.telvino.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookshelf.menu.BookMenuView;

import app.catlog.CatlogFragment;

import com.angcyo.tablayout.DslTabLayoutConfig;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.ui.BookDownloadActivity;
import com.qualeren.telvino.five.ui.BookGroupActivity;
import com.qualeren.telvino.five.ui.BookInfoActivity;
import com.qualeren.telvino.five.ui.DownloadViewHolder;
import com.qualeren.telvino.five.ui.JSInterfaceEditActivity;
import com.qualeren.telvino.five.ui.SearchActivity;
import com.qualeren.telvino.five.ui.ThemeActivity;
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugAccountActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugCatlogActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugChapterActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugDetailActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugLoginActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugRankActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugSearchActivity;
import com.qualeren.telvino.five.widgets.BookCoverView;
import com.qualeren.telvino.five.widgets.ExpandableTextView;
import com.qualeren.telvino.five.widgets.TButtonText;
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView;
import com.qualeren.telvino.five.widgets.codeview.CodeView;
import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSNull;
import com.qualeren.telvino.funjs.android.JSString;
import com.qualeren.telvino.funjs.android.JSUndefined;
import com.qualeren.telvino.funjs.android.JSValue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.toast.ToastUtils;

import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

import app.download.DownloadState;
import app.download.DownloadStatus;

import app.seltenia.BookUpdateEvent;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import json.JsonArray2;
import json.JsonObject2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatDelegate;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.list.DispatchLambda;

import app.booksource.SourceLoader;

import app.core.AppContextHolder;

import app.book.BookApi;
import app.book.JsRuleEngine;
import app.book.JsSourceInfo;
import app.book.ScriptBridge;
import app.book.SourceType;

import app.adapter.RankInfoListToken;
import app.adapter.StoreFragment;

import text.StringHelper;

import app.display.AppUtils;

import app.tts.TtsPlayer;

import app.image.AppDataUtils;


/**
 * Lambda(1) reports an arity of one to Kotlin, and Function1 lets one instance be passed wherever
 * a one-argument callback is expected; the meaning of the argument depends wholly on kind.
 */
public final class ActionHandler extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke and in the three helpers. Kinds 3 to 28 have their own branches;
     * any other value reaches the default branch of invoke.
     */
    public final int kind;
    /**
     * Owner that each branch casts to its own type (activity, fragment, view, engine and so on); a
     * mismatch between target and kind ends in a ClassCastException at that cast.
     */
    public final Object target;

    public ActionHandler(Object target, int kind) {
        // Passes arity 1 to the Kotlin Lambda base class so the instance matches Function1.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles text callbacks for kinds 11, 22, 23 and 24; the default branch serves kind 24,
     * because invoke only sends these four kinds here.
     */
    public final void handleText(String text) {
        // Starts as Unit and doubles as the success marker: a failed second JSON attempt replaces
        // it with a Result.Failure, which the later instanceof checks detect.
        Object result = Unit.INSTANCE;
        Object target = this.target;
        String emptyText = "";
        switch (this.kind) {
            case 11: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "key");
                // Kind 11 puts the chosen keyword into the search field and then fires an editor
                // action so whatever listens for actions on that field reacts to the new text.
                SearchActivity searchActivity = (SearchActivity) target;
                TextView searchEdit = searchActivity.searchEdit;
                // searchEdit behaves as a lateinit property: reading it before the activity has
                // bound it throws an UninitializedPropertyAccessException instead of a
                // NullPointerException.
                if (searchEdit == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                    throw null;
                }
                searchEdit.setText(text);
                TextView searchEditAgain = searchActivity.searchEdit;
                if (searchEditAgain == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                    throw null;
                }
                // Fires editor action code 84 on the field; the field is read again first, with
                // the same initialization check.
                searchEditAgain.onEditorAction(84);
                return;
            }
            case 22: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "it");
                DebugConsoleFragment debugConsoleFragment = (DebugConsoleFragment) target;
                // The console follows a marker protocol: "__CLEAR__" resets the buffer, "__END__"
                // publishes it, and every other string is a chunk to append.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(text, "__CLEAR__")) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(text, "__END__")) {
                        Object firstAttempt;
                        // The chunk is first treated as JSON and pretty-printed. For example,
                        // {"a":1} is appended as {, a newline, two spaces and "a": 1, then a
                        // newline and }. Text that is not JSON makes parseString throw. A bare
                        // primitive such as 42 parses but is neither an object nor an array, so
                        // getAsJsonArray throws, and the chunk takes the fallback path.
                        try {
                            StringBuilder builder = new StringBuilder();
                            builder.append(debugConsoleFragment.lastLog);
                            boolean isJsonObject = JsonParser.parseString(text).isJsonObject();
                            JsonElement parsed = JsonParser.parseString(text);
                            JsonElement jsonObject = isJsonObject ? parsed.getAsJsonObject() : parsed.getAsJsonArray();
                            String json = new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(jsonObject)");
                            builder.append(json);
                            // lastLog is assigned only after the whole string has been built, so a
                            // failure partway through leaves the buffer unchanged and nothing is
                            // appended twice.
                            debugConsoleFragment.lastLog = builder.toString();
                            firstAttempt = result;
                        } catch (Throwable error) {
                            firstAttempt = ResultKt.createFailure(error);
                        }
                        // When the first attempt fails, the same conversion runs a second time on
                        // the same text, and its outcome goes into result instead of firstAttempt.
                        if (!(firstAttempt instanceof Result.Failure)) {
                            return;
                        }
                        try {
                            StringBuilder builder = new StringBuilder();
                            builder.append(debugConsoleFragment.lastLog);
                            boolean isJsonObject = JsonParser.parseString(text).isJsonObject();
                            JsonElement parsed = JsonParser.parseString(text);
                            JsonElement jsonObject = isJsonObject ? parsed.getAsJsonObject() : parsed.getAsJsonArray();
                            String json = new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(jsonObject)");
                            builder.append(json);
                            debugConsoleFragment.lastLog = builder.toString();
                        } catch (Throwable error) {
                            result = ResultKt.createFailure(error);
                        }
                        if (!(result instanceof Result.Failure)) {
                            return;
                        }
                        // Not JSON: append the raw text
                        debugConsoleFragment.lastLog = debugConsoleFragment.lastLog + text;
                        return;
                    }
                    // "__END__" copies the whole accumulated log into the editor. If the editor is
                    // null, for example because the fragment has no view yet, the buffer is kept
                    // for a later end marker.
                    CodeEditor codeEditor = debugConsoleFragment.editor;
                    if (codeEditor != null) {
                        codeEditor.setText(debugConsoleFragment.lastLog);
                        return;
                    }
                    return;
                }
                // "__CLEAR__" only empties the buffer; the editor keeps showing the old log until
                // the next "__END__".
                debugConsoleFragment.lastLog = emptyText;
                return;
            }
            case 23: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "it");
                DebugHeadersFragment debugHeadersFragment = (DebugHeadersFragment) target;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(text, "__CLEAR__")) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(text, "__END__")) {
                        // Each header chunk is stored as its own line. Two chunks A and B give
                        // "A\nB\n", so the pre block shows one header per line.
                        debugHeadersFragment.headersText = debugHeadersFragment.headersText + text + "\n";
                        return;
                    }
                    // On "__END__" a new HTML page is built each time and replaces
                    // codeView.document, so repeated end markers do not stack copies of the
                    // headers.
                    CodeView codeView = debugHeadersFragment.codeView;
                    if (codeView != null) {
                        String headersText = debugHeadersFragment.headersText;
                        // The template loads highlight.js from the app assets and calls
                        // hljs.initHighlightingOnLoad, which colours code blocks once the page has
                        // loaded.
                        Document document = (codeView.document = Jsoup.parse("<!DOCTYPE html>\n<html>\n<head>\n\t<script src=\"file:///android_asset/highlight/highlight.js\"></script>\n\t<script>hljs.initHighlightingOnLoad();</script>\n\t<title></title>\n</head>\n<body>\n</body>\n</html>"));
                        // The head element, created when missing
                        Element headElement = document.head();
                        // Insert the theme stylesheet right after the head element
                        String linkHtml = "<link rel=\"stylesheet\" href=\"file:///android_asset/highlight/styles/"
                                + StringHelper.styleName(codeView.backgroundColorIndex) + ".css\"/>";
                        headElement.after(linkHtml);
                        // The pre style wraps long header values instead of scrolling sideways.
                        // The code element's content is the accumulated headers text.
                        Element preElement = codeView.document.body().appendElement("pre");
                        preElement.attr("style", "white-space: break-spaces; word-break: break-all;");
                        // jsoup's text() stores the headers as a text node, so characters such as
                        // < and & are escaped in the generated HTML and shown literally, not
                        // parsed as markup.
                        preElement.appendElement("code").text(headersText);
                        // Loads the generated page into the view using the base URL, encoding and
                        // history URL stored on the CodeView itself.
                        codeView.loadDataWithBaseURL(codeView.baseUrl, codeView.document.html(), "text/html",
                                codeView.encoding, codeView.historyUrl);
                        return;
                    }
                    return;
                }
                debugHeadersFragment.headersText = emptyText;
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "it");
                // Kind 24 follows the same marker protocol as the console, but it writes into
                // httpText and prints the stack trace of a JSON failure before it falls back to
                // raw text.
                DebugHttpFragment debugHttpFragment = (DebugHttpFragment) target;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(text, "__CLEAR__")) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(text, "__END__")) {
                        Object firstAttempt;
                        try {
                            StringBuilder builder = new StringBuilder();
                            builder.append(debugHttpFragment.httpText);
                            boolean isJsonObject = JsonParser.parseString(text).isJsonObject();
                            JsonElement parsed = JsonParser.parseString(text);
                            JsonElement jsonObject = isJsonObject ? parsed.getAsJsonObject() : parsed.getAsJsonArray();
                            String json = new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(jsonObject)");
                            builder.append(json);
                            debugHttpFragment.httpText = builder.toString();
                            firstAttempt = result;
                        } catch (Throwable error) {
                            firstAttempt = ResultKt.createFailure(error);
                        }
                        if (!(firstAttempt instanceof Result.Failure)) {
                            return;
                        }
                        try {
                            StringBuilder builder = new StringBuilder();
                            builder.append(debugHttpFragment.httpText);
                            boolean isJsonObject = JsonParser.parseString(text).isJsonObject();
                            JsonElement parsed = JsonParser.parseString(text);
                            JsonElement jsonObject = isJsonObject ? parsed.getAsJsonObject() : parsed.getAsJsonArray();
                            String json = new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(jsonObject)");
                            builder.append(json);
                            debugHttpFragment.httpText = builder.toString();
                        } catch (Throwable error) {
                            result = ResultKt.createFailure(error);
                        }
                        // Takes the exception out of the Result.Failure wrapper. A null value
                        // means the second attempt succeeded and the pretty-printed JSON has
                        // already been appended.
                        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                        if (failure == null) {
                            return;
                        }
                        failure.printStackTrace();
                        // Not JSON: append the raw text
                        debugHttpFragment.httpText = debugHttpFragment.httpText + text;
                        return;
                    }
                    // Publishes the accumulated HTTP text to the editor when the editor exists;
                    // otherwise the buffer stays as it is.
                    CodeEditor httpEditor = debugHttpFragment.httpEditor;
                    if (httpEditor != null) {
                        httpEditor.setText(debugHttpFragment.httpText);
                        return;
                    }
                    return;
                }
                // Clearing resets only the buffer, not what the editor currently shows.
                debugHttpFragment.httpText = emptyText;
                return;
            }
        }
    }

    /**
     * Syncs the select-all control and the import button with the current selection. list holds
     * the selected entries and is compared by size with the activity's full item list, which gives
     * three states: no items, all selected, or partly selected.
     */
    public final void updateSelection(ArrayList list) {
        Object target = this.target;
        switch (this.kind) {
            case 13: {
                HttpSourceImportActivity httpSourceImportActivity = (HttpSourceImportActivity) target;
                // Kind 13 reads its total from the activity's selectedItems list, which here acts
                // as the full set. When that list is empty, both buttons are disabled and the
                // label reads "(0/0)", whatever list contains.
                if (httpSourceImportActivity.selectedItems.isEmpty()) {
                    TextView allSelButton = httpSourceImportActivity.allSelButton;
                    if (allSelButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                        throw null;
                    }
                    allSelButton.setEnabled(false);
                    TextView importButton = httpSourceImportActivity.importButton;
                    if (importButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importButton");
                        throw null;
                    }
                    importButton.setEnabled(false);
                    TextView allSelButtonAgain = httpSourceImportActivity.allSelButton;
                    if (allSelButtonAgain == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                        throw null;
                    }
                    allSelButtonAgain.setText(httpSourceImportActivity.getString(R.string.app_select_all) + " (0/0)");
                } else {
                    int size = list.size();
                    ArrayList allItems = httpSourceImportActivity.selectedItems;
                    TextView importButton;
                    // All selected. For example, 3 of 3 shows the cancel string with " (3/3)" and
                    // marks the button selected, while 2 of 3 takes the else branch and shows the
                    // select-all string with " (2/3)".
                    if (size == allItems.size()) {
                        TextView allSelButton = httpSourceImportActivity.allSelButton;
                        if (allSelButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                            throw null;
                        }
                        String format = String.format(httpSourceImportActivity.getString(R.string.app_select_cancel) + " (%d/%d)",
                                Arrays.copyOf(new Object[]{Integer.valueOf(list.size()),
                                Integer.valueOf(allItems.size())}, 2));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        allSelButton.setText(format);
                        View selectView = httpSourceImportActivity.allSelButton;
                        if (selectView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                            throw null;
                        }
                        // setSelected is called only when the state actually changes, so a view
                        // that is already in the right state is not touched.
                        if (!selectView.isSelected()) {
                            TextView selectButton = httpSourceImportActivity.allSelButton;
                            if (selectButton == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                                throw null;
                            }
                            selectButton.setSelected(true);
                        }
                        importButton = httpSourceImportActivity.importButton;
                        if (importButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importButton");
                            throw null;
                        }
                    } else {
                        TextView allSelButton = httpSourceImportActivity.allSelButton;
                        if (allSelButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                            throw null;
                        }
                        String format = String.format(httpSourceImportActivity.getString(R.string.app_select_all) + " (%d/%d)",
                                Arrays.copyOf(new Object[]{Integer.valueOf(list.size()),
                                Integer.valueOf(allItems.size())}, 2));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        allSelButton.setText(format);
                        View selectView = httpSourceImportActivity.allSelButton;
                        if (selectView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                            throw null;
                        }
                        // In the partly selected case the selected state is cleared, so the button
                        // offers select-all again.
                        if (selectView.isSelected()) {
                            TextView selectButton = httpSourceImportActivity.allSelButton;
                            if (selectButton == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelButton");
                                throw null;
                            }
                            selectButton.setSelected(false);
                        }
                        importButton = httpSourceImportActivity.importButton;
                        if (importButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importButton");
                            throw null;
                        }
                    }
                    // In both non-empty cases, import is enabled exactly when at least one entry
                    // is selected; for example, 0 of 5 disables it.
                    importButton.setEnabled(!list.isEmpty());
                }
                return;
            }
            default: {
                // Kind 14 applies the same three-state rule to the local import screen, using
                // sourceItems as the total and TButtonText controls.
                LocalSourceImportActivity localSourceImportActivity = (LocalSourceImportActivity) target;
                if (localSourceImportActivity.sourceItems.isEmpty()) {
                    TButtonText allSelectCheckBox = localSourceImportActivity.allSelectCheckBox;
                    if (allSelectCheckBox == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                        throw null;
                    }
                    allSelectCheckBox.setEnabled(false);
                    TButtonText importButton = localSourceImportActivity.importButton;
                    if (importButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importButton");
                        throw null;
                    }
                    importButton.setEnabled(false);
                    TextView checkBoxText = localSourceImportActivity.allSelectCheckBox;
                    if (checkBoxText == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                        throw null;
                    }
                    // Same empty-state label as the HTTP screen: the select-all string followed by
                    // " (0/0)".
                    checkBoxText.setText(localSourceImportActivity.getString(R.string.app_select_all) + " (0/0)");
                } else {
                    int size = list.size();
                    ArrayList allItems = localSourceImportActivity.sourceItems;
                    TButtonText importButton;
                    if (size == allItems.size()) {
                        TextView checkBoxText = localSourceImportActivity.allSelectCheckBox;
                        if (checkBoxText == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                            throw null;
                        }
                        String format = String.format(localSourceImportActivity.getString(R.string.app_select_cancel) + " (%d/%d)",
                                Arrays.copyOf(new Object[]{Integer.valueOf(list.size()),
                                Integer.valueOf(allItems.size())}, 2));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        checkBoxText.setText(format);
                        View checkBoxView = localSourceImportActivity.allSelectCheckBox;
                        if (checkBoxView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                            throw null;
                        }
                        if (!checkBoxView.isSelected()) {
                            View selectView = localSourceImportActivity.allSelectCheckBox;
                            if (selectView == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                                throw null;
                            }
                            selectView.setSelected(true);
                        }
                        importButton = localSourceImportActivity.importButton;
                        if (importButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importButton");
                            throw null;
                        }
                    } else {
                        TextView checkBoxText = localSourceImportActivity.allSelectCheckBox;
                        if (checkBoxText == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                            throw null;
                        }
                        String format = String.format(localSourceImportActivity.getString(R.string.app_select_all) + " (%d/%d)",
                                Arrays.copyOf(new Object[]{Integer.valueOf(list.size()),
                                Integer.valueOf(allItems.size())}, 2));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        checkBoxText.setText(format);
                        View checkBoxView = localSourceImportActivity.allSelectCheckBox;
                        if (checkBoxView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                            throw null;
                        }
                        if (checkBoxView.isSelected()) {
                            View selectView = localSourceImportActivity.allSelectCheckBox;
                            if (selectView == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                                throw null;
                            }
                            selectView.setSelected(false);
                        }
                        importButton = localSourceImportActivity.importButton;
                        if (importButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("importButton");
                            throw null;
                        }
                    }
                    // Import is enabled exactly when the selection passed in is non-empty.
                    importButton.setEnabled(!list.isEmpty());
                }
                return;
            }
        }
    }

    /**
     * Installs a select-index-change callback on the tab layout config. Each screen gets a
     * DispatchLambda built from the same target and a fixed number: 5 for kind 10, then 7 to 13
     * for kinds 15 to 20 and the default, which is kind 21.
     */
    public final void configureTabLayout(DslTabLayoutConfig config) {
        Object target = this.target;
        switch (this.kind) {
            case 10:
                // Throws at once if the config receiver is null, before any listener is installed.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((JSInterfaceEditActivity) target, 5));
                return;
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((DebugAccountActivity) target, 7));
                return;
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((DebugCatlogActivity) target, 8));
                return;
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((DebugChapterActivity) target, 9));
                return;
            case 18:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((DebugDetailActivity) target, 10));
                return;
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((DebugLoginActivity) target, 11));
                return;
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((DebugRankActivity) target, 12));
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$this$configTabLayoutConfig");
                config.setOnSelectIndexChange(new DispatchLambda((DebugSearchActivity) target, 13));
                return;
        }
    }

    /**
     * Entry point for every use of the lambda. It returns a JsSourceInfo for kind 3, a String for
     * kind 27 and for the default branch, and Unit for all other kinds.
     */
    @Override
    public final Object invoke(Object argument) {
        // Anything thrown by a branch, including checked exceptions such as NoSuchFieldException,
        // reaches the caller as it is through sneakyThrow, without a RuntimeException wrapper.
        try {
            Unit unit = Unit.INSTANCE;
            Object target = this.target;
            switch (this.kind) {
                case 3: {
                    // Kind 3 runs a book-source script and builds a JsSourceInfo from the JSON
                    // string that the script leaves in the global bookSource.
                    JSContext jsContext = (JSContext) argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsContext, "it");
                    JsRuleEngine jsRuleEngine = (JsRuleEngine) target;
                    // The script text is read from the engine's baseUrl field. A blank value
                    // (empty or whitespace only) throws before any evaluation happens.
                    if (StringsKt.isBlank(jsRuleEngine.baseUrl)) {
                        throw new Exception("还未加载书源");
                    }
                    // Evaluates that text as a script named run.js, so the global bookSource must
                    // exist once evaluation has finished.
                    jsContext.evaluate(jsRuleEngine.baseUrl, "run.js", 0, 0);
                    JSValue property = jsContext.getGlobalObject().getProperty("bookSource");
                    // A missing or null bookSource global is reported as a NoSuchFieldException,
                    // separately from the generic Exception used for other failures.
                    if ((property instanceof JSUndefined) || (property instanceof JSNull)) {
                        throw new NoSuchFieldException("无效书源, 书源文件内不存在 bookSource 成员");
                    }
                    // bookSource is cast to a JS string and parsed as JSON, so the script must
                    // assign a JSON string, not an object.
                    String sourceText = property.cast(JSString.class).getString();
                    JsonObject2 sourceJson = new JsonObject2(sourceText);
                    JsSourceInfo jsSourceInfo = new JsSourceInfo();
                    // url is the only required key. Without it the source is rejected before any
                    // other field is read.
                    if (!sourceJson.has("url")) {
                        throw new Exception("无效书源, 书源信息内不存在 url 记录, 必须指定 url 记录");
                    }
                    jsSourceInfo.url = sourceJson.getString("url");
                    // A missing name falls back to a fixed default label. A missing group becomes
                    // null, not an empty string.
                    jsSourceInfo.name = !sourceJson.has("name") ? "未命名书源" : sourceJson.getString("name");
                    jsSourceInfo.group = sourceJson.has("group") ? sourceJson.optString("group") : null;
                    int threadCount;
                    // Each numeric setting has its own default: threadCount 5, threadSleep 500 and
                    // commentTimeout 7200. The default is used both when the key is absent and
                    // when getInt throws, so for example a threadCount that cannot be read as an
                    // int still gives 5.
                    if (sourceJson.has("threadCount")) {
                        try {
                            threadCount = sourceJson.getInt("threadCount");
                        } catch (Exception e) {
                            threadCount = 5;
                        }
                    } else {
                        threadCount = 5;
                    }
                    jsSourceInfo.threadCount = threadCount;
                    int threadSleep;
                    if (sourceJson.has("threadSleep")) {
                        try {
                            threadSleep = sourceJson.getInt("threadSleep");
                        } catch (Exception e) {
                            threadSleep = 500;
                        }
                    } else {
                        threadSleep = 500;
                    }
                    jsSourceInfo.threadSleep = threadSleep;
                    int commentTimeout;
                    if (sourceJson.has("commentTimeout")) {
                        try {
                            commentTimeout = sourceJson.getInt("commentTimeout");
                        } catch (Exception e) {
                            commentTimeout = 7200;
                        }
                    } else {
                        commentTimeout = 7200;
                    }
                    jsSourceInfo.commentTimeout = commentTimeout;
                    // The type is lower-cased with Locale.ROOT so that matching does not depend on
                    // the device locale; "TTS" becomes "tts" and maps to TTS_API. Any value
                    // outside the seven accepted names throws. An absent key leaves type at
                    // whatever value JsSourceInfo starts with.
                    if (sourceJson.has("type")) {
                        String typeName = sourceJson.getString("type");
                        String lowerCase = typeName.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        SourceType sourceType = SourceType.BOOK;
                        // Mapping: book maps to BOOK, comic to COMIC, backup to SYNC_API,
                        // translate to TRANSLATE_API, tts to TTS_API, share to SHARE_API and cover
                        // to COVER.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "book")) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "comic")) {
                                sourceType = SourceType.COMIC;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "backup")) {
                                sourceType = SourceType.SYNC_API;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "translate")) {
                                sourceType = SourceType.TRANSLATE_API;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "tts")) {
                                sourceType = SourceType.TTS_API;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "share")) {
                                sourceType = SourceType.SHARE_API;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "cover")) {
                                sourceType = SourceType.COVER;
                            } else {
                                throw new Exception("不受支持的源类型：".concat(typeName));
                            }
                        }
                        jsSourceInfo.type = sourceType;
                    }
                    // authorization is null when the key is absent; otherwise its value is read
                    // with optString.
                    if (!sourceJson.has("authorization")) {
                        jsSourceInfo.authorization = null;
                    } else {
                        jsSourceInfo.authorization = sourceJson.optString("authorization");
                    }
                    // The cookies list is cleared on every path. A JSON array adds one entry per
                    // element, for example ["a=1","b=2"] adds two, while a scalar value is stored
                    // as one string entry.
                    boolean hasCookies = sourceJson.has("cookies");
                    ArrayList cookies = jsSourceInfo.cookies;
                    if (!hasCookies) {
                        cookies.clear();
                    } else {
                        JsonArray2 cookieArray = sourceJson.optJsonArray("cookies");
                        cookies.clear();
                        if (cookieArray != null) {
                            int length = cookieArray.length();
                            for (int index = 0; index < length; index++) {
                                cookies.add(cookieArray.get(index));
                            }
                        } else {
                            cookies.add(sourceJson.optString("cookies"));
                        }
                    }
                    return jsSourceInfo;
                }
                case 4: {
                    // Kind 4 refreshes the store page for the configured store host: it reloads
                    // the presenter, loads the matching book-source record, shows its name and
                    // fills the filter view.
                    BookFilterView bookFilterView = (BookFilterView) argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookFilterView, "view");
                    StoreFragment storeFragment = (StoreFragment) target;
                    SourceLoader sourceLoader = storeFragment.presenter;
                    if (sourceLoader != null) {
                        AppConfig appConfig = TelviNo.appConfig;
                        sourceLoader.loadByHost(AppContextHolder.config().getStoreHost());
                    }
                    Context requireContext = storeFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    AppConfig appConfig2 = TelviNo.appConfig;
                    // Looks up the stored book source whose host column equals the configured
                    // store host, and keeps the result, or null, in listAdapter.
                    BookApi bookApi = AppDataUtils.queryBookSource(requireContext, "WHERE host='" + AppContextHolder.config().getStoreHost() + "'");
                    storeFragment.listAdapter = bookApi;
                    if (bookApi != null) {
                        // The source name and filter data are set only when a record was found and
                        // its intro is non-null; otherwise the filter view keeps its current data.
                        String intro = bookApi.intro;
                        if (intro != null) {
                            View view = storeFragment.getView();
                            TextView sourceNameText = view != null ? (TextView) view.findViewById(R.id.sourceNameText) : null;
                            if (sourceNameText != null) {
                                BookApi currentApi = storeFragment.listAdapter;
                                sourceNameText.setText(currentApi != null ? currentApi.name : null);
                            }
                            // A TypeToken subclass supplies the generic list type, because Gson
                            // cannot learn an element type from a raw ArrayList class at runtime.
                            Type type = new RankInfoListToken().getType();
                            Object filterData = new Gson().fromJson(intro, type);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterData, "Gson().fromJson(it, TYPE)");
                            bookFilterView.setDatas((ArrayList) filterData);
                        }
                    }
                    return unit;
                }
                case 5: {
                    // Kind 5 stores a book cover. A null bitmap or a null bookGuid does nothing,
                    // and an existing cover.jpg is never overwritten, so only the first bitmap
                    // received is saved.
                    Bitmap bitmap = (Bitmap) argument;
                    if (bitmap != null) {
                        BookMenuView bookMenuView = (BookMenuView) target;
                        if (bookMenuView.bookGuid != null) {
                            // The book folder path is booksDir with the guid appended directly;
                            // mkdirs creates any missing parent folders.
                            File file = new File(TelviNo.booksDir + bookMenuView.bookGuid);
                            if (!file.exists() || !file.isDirectory()) {
                                file.mkdirs();
                            }
                            if (!new File(file.getPath() + "/cover.jpg").exists()) {
                                File coverFile = new File(file.getPath() + "/cover.jpg");
                                // A recycled bitmap is skipped, since compressing one throws an
                                // IllegalStateException.
                                if (!bitmap.isRecycled()) {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    // The image is encoded as PNG, which ignores the quality value
                                    // of 100, and the bytes are written to the file named
                                    // cover.jpg.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(byteArray, "stream.toByteArray()");
                                    byteArrayOutputStream.close();
                                    String path = coverFile.getPath();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "path.path");
                                    FilesKt.writeBytes(new File(path), byteArray);
                                }
                            }
                        }
                    }
                    return unit;
                }
                case 6: {
                    // Kind 6 applies a download status update to every list entry with the same
                    // guid, then redraws that row if it is on screen.
                    DownloadStatus downloadStatus = (DownloadStatus) argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadStatus, "it");
                    BookDownloadActivity bookDownloadActivity = (BookDownloadActivity) target;
                    int size = bookDownloadActivity.bookList.size();
                    for (int index = 0; index < size; index++) {
                        Object item = bookDownloadActivity.bookList.get(index);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "downloadList[i]");
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((DownloadStatus) item).guid, downloadStatus.guid)) {
                            // An ERROR status only shows its message as a toast and returns, so
                            // the stored entry keeps its last good state and no later entries are
                            // checked.
                            if (downloadStatus.action == DownloadState.ERROR) {
                                ToastUtils.show(bookDownloadActivity, downloadStatus.message);
                                return unit;
                            }
                            bookDownloadActivity.bookList.set(index, downloadStatus);
                            // The RecyclerView is reached through the adapter's owner activity,
                            // and row data is then read back from that owner's bookList.
                            BookDownloadActivity owner = (BookDownloadActivity) bookDownloadActivity.adapter.owner;
                            RecyclerView recyclerView = owner.recyclerView;
                            if (recyclerView == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                            // Returns null for rows that are not currently laid out. Those rows
                            // are skipped here, and only the list entry is updated.
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
                            if (viewHolder != null) {
                                DownloadViewHolder downloadViewHolder = (DownloadViewHolder) viewHolder;
                                DownloadStatus current = (DownloadStatus) owner.bookList.get(index);
                                DownloadState downloadState = current.action;
                                View progressBar = downloadViewHolder.progressBar;
                                ImageView imageView = downloadViewHolder.imageButton;
                                // The spinner is shown only in the WAIT state; in every other
                                // state the action icon is shown in its place.
                                if (downloadState == DownloadState.WAIT) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    imageView.setVisibility(View.INVISIBLE);
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                                // Shows successful and total counts; for example, 12 of 40 shows
                                // "12/40" and sets the bar to max 40 with progress 12.
                                downloadViewHolder.downCount.setText(((DownloadStatus) owner.bookList.get(index)).successCount + "/" + ((DownloadStatus) owner.bookList.get(index)).totalCount);
                                ProgressBar downProgress = downloadViewHolder.downProgress;
                                downProgress.setMax(((DownloadStatus) owner.bookList.get(index)).totalCount);
                                downProgress.setProgress(((DownloadStatus) owner.bookList.get(index)).successCount);
                                downloadViewHolder.bookName.setText(((DownloadStatus) owner.bookList.get(index)).name);
                                // The skip label appears only when failCount is above 0, for
                                // example a fixed prefix followed by 3 when three chapters failed;
                                // otherwise it is empty.
                                downloadViewHolder.skipText.setText(((DownloadStatus) owner.bookList.get(index)).failCount > 0
                                        ? "跳过 " + ((DownloadStatus) owner.bookList.get(index)).failCount : "");
                                int ordinal = ((DownloadStatus) owner.bookList.get(index)).action.ordinal();
                                // The icon follows the state ordinal: 0 shows ic_book_switch, 1 or
                                // 5 shows the pause icon, and any other ordinal shows the play
                                // icon.
                                imageView.setImageResource(ordinal != 0
                                        ? ordinal != 1 && ordinal != 5 ? R.drawable.ic_book_play_play
                                        : R.drawable.ic_book_play_pause1 : R.drawable.ic_book_switch);
                            }
                        }
                    }
                    return unit;
                }
                case 7: {
                    // Kind 7 enables pull-to-refresh on the group screen again, but only for
                    // events whose eventType equals the fixed id string; all other events are
                    // ignored.
                    BookUpdateEvent bookUpdateEvent = (BookUpdateEvent) argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookUpdateEvent, "it");
                    if (kotlin.jvm.internal.Intrinsics.areEqual(bookUpdateEvent.eventType, "{35215713-98D9-1772-21E8-CDA688194716}")) {
                        SwipeRefreshLayout refreshLayout = ((BookGroupActivity) target).refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(true);
                        }
                    }
                    return unit;
                }
                case 8: {
                    // Kind 8 only null-checks the TextView argument, then slides the chapter
                    // progress bar out and the last-chapter text in, each over 300 ms.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((TextView) argument, "it");
                    BookInfoActivity bookInfoActivity = (BookInfoActivity) target;
                    View progressView = bookInfoActivity.loadChapterProgressBar;
                    // Both views must already exist; checkNotNull throws if the activity has not
                    // yet created either of them.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(progressView);
                    AppDataUtils.animateVisibility(bookInfoActivity, R.anim.slide_right_out, progressView, 300L, true);
                    TextView lastChapterText = bookInfoActivity.lastChapterText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lastChapterText);
                    AppDataUtils.animateShow(bookInfoActivity, R.anim.slide_right_in, lastChapterText, 300L);
                    return unit;
                }
                case 9: {
                    // Kind 9 puts the book's intro into the expandable text view as plain NORMAL
                    // text.
                    ExpandableTextView expandableTextView = (ExpandableTextView) argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expandableTextView, "it");
                    expandableTextView.setText(((TBookInfo) target).getIntro(), TextView.BufferType.NORMAL);
                    return unit;
                }
                case 10:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 11:
                    handleText((String) argument);
                    return unit;
                case 12: {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) argument, "it");
                    // A default night mode of 1 is AppCompatDelegate.MODE_NIGHT_NO. Only that
                    // forced-day mode gets light status and navigation bars, so follow-system mode
                    // counts as not day here.
                    boolean dayMode = AppCompatDelegate.getDefaultNightMode() == 1;
                    ThemeActivity themeActivity = (ThemeActivity) target;
                    AppUtils.setLightStatusBar(themeActivity, dayMode);
                    AppUtils.setLightNavigationBar(themeActivity, dayMode);
                    return unit;
                }
                case 13:
                    updateSelection((ArrayList) argument);
                    return unit;
                case 14:
                    updateSelection((ArrayList) argument);
                    return unit;
                case 15:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 16:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 17:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 18:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 19:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 20:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 21:
                    configureTabLayout((DslTabLayoutConfig) argument);
                    return unit;
                case 22:
                    handleText((String) argument);
                    return unit;
                case 23:
                    handleText((String) argument);
                    return unit;
                case 24:
                    handleText((String) argument);
                    return unit;
                case 25: {
                    // Kind 25 gets a chapter index and opens the chapter debug screen. The chapter
                    // URL is sent under the "bookId" extra and the chapter name under "chapter";
                    // an index outside items throws IndexOutOfBoundsException.
                    int intValue = ((Number) argument).intValue();
                    CatlogFragment catlogFragment = (CatlogFragment) target;
                    Intent intent = new Intent(catlogFragment.requireContext(), DebugChapterActivity.class);
                    ArrayList chapterList = catlogFragment.items;
                    intent.putExtra("bookId", ((TChapter) chapterList.get(intValue)).getChapterUrl());
                    intent.putExtra("chapter", ((TChapter) chapterList.get(intValue)).getChapterName());
                    catlogFragment.startActivity(intent);
                    return unit;
                }
                case 26:
                    // Kinds 26 and 28 null-check the argument but change the stored target view,
                    // setting the shared txt placeholder image on it.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ImageView) argument, "it");
                    ((ImageView) target).setImageResource(R.mipmap.general__shared__txt);
                    return unit;
                case 27: {
                    // Kind 27 evaluates the player's speakerId text as a script named tts.js, then
                    // defines GetOptions so it can read the global options back as JSON.
                    JSContext jsContext = (JSContext) argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsContext, "it");
                    TtsPlayer ttsPlayer = (TtsPlayer) target;
                    jsContext.evaluate(ttsPlayer.speakerId, "tts.js");
                    jsContext.evaluate("function GetOptions(){ return JSON.stringify(options); }\n", "tts.js");
                    JSValue evaluate = jsContext.evaluate("GetOptions();", "tts.js", JSValue.class);
                    // A non-string result gives an empty string; for example, when options holds
                    // undefined, JSON.stringify returns undefined, not a JS string.
                    return evaluate instanceof JSString ? ScriptBridge.asStringValue(evaluate) : "";
                }
                case 28:
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((BookCoverView) argument, "it");
                    ((BookCoverView) target).setImageResource(R.mipmap.general__shared__txt);
                    return unit;
                default:
                    // Default branch: the target must be an AbstractCollection. An element that is
                    // the collection itself prints as "(this Collection)", which stops a
                    // self-containing collection from recursing forever in toString; any other
                    // element uses String.valueOf, which gives "null" for null.
                    return argument == (AbstractCollection) target ? "(this Collection)" : String.valueOf(argument);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at runtime and the original throwable leaves as
        // it is. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
