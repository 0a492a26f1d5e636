/*
 * A debug fragment that inflates the detail layout, wires the catalog button and starts the
 * background task that drives the load. The result comes back through showBookInfo, or through
 * onLoadFailed when the load fails. showBookInfo maps the loaded TBookInfo into a PrintDetailInfo,
 * pretty-prints it with Gson, writes it under TelviNo.debugDir, shows the same text and hides the
 * loading view. onLoadFailed clears the page files, so no result from an earlier run stays behind.
 */
package app.debug.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.DispatchLambda;
import com.qualeren.telvino.five.ui.source.debug.pages.detail.PrintDetailInfo;
import com.qualeren.telvino.five.widgets.LoadView;

import java.io.File;
import java.util.ArrayList;

import app.listener.ClickHandler;
import app.task.BackgroundTask;
import app.book.JsBookSource;
import app.util.CommonUtils;

import debug.ui.DebugBaseFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Debug page that loads one book's info (detail) with the debug source and shows it. The info is
 * also written to debugDir/detail.json, which the debug main screen reads back.
 */
public final class LogFragment extends DebugBaseFragment {
    public static final String TAG = "LogFragment";

    /** The id the page loads (the search result's detail); the catalog button opens it too. */
    public String bookId;
    public JsBookSource presenter;
    /**
     * loadView and infoText stay null until onViewCreated sets them, which is why showBookInfo
     * checks both before using them.
     */
    public LoadView loadView;
    public TextView infoText;

    public LogFragment(String bookId) {
        this.bookId = bookId;
    }

    /**
     * The no-argument form, which the system uses when it recreates a fragment, leaves bookId
     * null. showBookInfo then stores the text "null" as the id.
     */
    public LogFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_debug_detail, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        loadView = view.findViewById(R.id.loadView);
        infoText = view.findViewById(R.id.infoText);
        view.findViewById(R.id.catlogButton).setOnClickListener(new ClickHandler(this, 11));
        // The source script is parsed off the main thread; the load itself follows (b_2 kind 19).
        new BackgroundTask(new DispatchLambda(this, 8)).start();
    }

    /** Shows the loaded info and keeps it as detail.json. */
    public final void showBookInfo(TBookInfo info) {
        // Gson leaves null fields out of its output by default. The "" and empty-list defaults
        // below keep each of those keys present in the JSON. Name and author are passed as they
        // come, so they drop out when null.
        PrintDetailInfo detail = new PrintDetailInfo();
        // String.valueOf turns a null host into the text "null", so the key is still written.
        detail.setHost(String.valueOf(info.getRuleHost()));
        detail.setBookId(String.valueOf(bookId));
        detail.setName(info.getName());
        detail.setAuthor(info.getAuthor());
        detail.setCover(info.getCover() != null ? info.getCover() : "");
        detail.setSummary(info.getIntro() != null ? info.getIntro() : "");
        detail.setUpdate(info.getUpdate() != null ? info.getUpdate() : "");
        detail.setLastChapter(info.getLastChapter() != null ? info.getLastChapter() : "");
        detail.setCategory(info.getCategory() != null ? info.getCategory() : "");
        detail.setStatus(info.getStatus() != null ? info.getStatus() : "");
        detail.setWords(info.getWordCount() != null ? info.getWordCount() : "");
        detail.setCatalog(info.getChapterId() != null ? info.getChapterId() : "");
        detail.setTags(info.getTags() != null ? info.getTags() : new ArrayList<>());
        // Pretty printing puts one field per line, and infoText shows that text as it is.
        String json = new GsonBuilder().setPrettyPrinting().create().toJson(detail);
        // The path is plain concatenation, so debugDir has to end with a separator for the file to
        // land inside it.
        CommonUtils.writeBytesToFile(json.getBytes(Charsets.UTF_8), new File(TelviNo.debugDir + "detail.json"));
        // If the views are not set yet, the file is still written and only the display is skipped.
        if (infoText != null) {
            infoText.setText(json);
        }
        if (loadView != null) {
            loadView.hide(true);
        }
    }

    /** A failed load leaves no detail.json (nor the later pages' files) behind. */
    public static void onLoadFailed(LogFragment fragment) {
        // A file that does not exist is skipped. The boolean result of delete is not checked.
        for (String name : new String[]{"detail.json", "chapter.json", "content.json"}) {
            File file = new File(TelviNo.debugDir + name);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
