/*
 * Debug page that shows one chapter's content in a list backed by ContentAdapter and a comment
 * cache keyed by string. The chapter id and name live in static fields, so the argument
 * constructor sets them for every instance, including ones recreated through the no-argument
 * constructor. Once the view exists, a blank id shows an error in loadView; otherwise loading runs
 * in a BackgroundTask. reloadContent clears the debug records and the cached content.json before
 * starting a new BookTask.
 */
package app.debug2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookComment;
import com.qualeren.telvino.five.ui.DispatchLambda;
import com.qualeren.telvino.five.widgets.LoadView;

import app.book.JsBookSource;

import debug.ui.DebugBaseFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

import app.dispatch.BookTask;

import kotlin.text.StringsKt;

import app.task.BackgroundTask;

import java.io.File;
import java.util.HashMap;

public final class ChapterFragment extends DebugBaseFragment {
    public static String chapterId = "";
    public static String chapterName = "";
    public ChapterFragment() {}
    public JsBookSource presenter;
    public ChapterFragment(String id, String name) {
        chapterId = id;
        chapterName = name;
    }
    /**
     * The adapter reads comments through this fragment during binding, so replacing comments with
     * setCache affects rows bound afterwards.
     */
    public final ContentAdapter adapter = new ContentAdapter(this);
    public HashMap<String, TBookComment> comments = new HashMap<>();
    public LoadView loadView;
    public RecyclerView contentList;
    // ActionLambda kind 20 reads the loaded source as source and replaces the comment cache as cache.
    public JsBookSource getSource() { return presenter; }
    public HashMap<String, TBookComment> getCache() { return comments; }
    public void setCache(HashMap<String, TBookComment> cache) { comments = cache; }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_debug_chapter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView = view.findViewById(R.id.loadView);
        contentList = view.findViewById(R.id.contentList);
        // The layout may lack contentList, so both views are null-checked before use.
        if (contentList != null) {
            contentList.setAdapter(adapter);
        }

        Log.e("FRead", "传递 id: " + chapterId);

        if (chapterId == null || chapterId.length() == 0 || StringsKt.isBlank(chapterId)) {
            // 没有有效的章节ID
            if (loadView != null) {
                LoadView.showError(loadView, "未能加载正确的章节ID, 无法接在此章节内容.", 2);
            }
            return;
        }

        // Loading starts only after the id check, from the view-creation callback, so loadView and
        // contentList are already looked up.
        new BackgroundTask(new DispatchLambda(this, 7)).start();
    }
    
    public static void deleteCachedContent(ChapterFragment fragment) {
        File contentFile = new File(TelviNo.debugDir + "content.json");
        if (contentFile.exists()) contentFile.delete();
    }

    public static void reloadContent(ChapterFragment bookPresenter, String contentId) {
        LoadView loadView = bookPresenter.loadView;
        if (loadView != null) {
            LoadView.showLoading(loadView, null, 3);
        }
        // The three records are reset and content.json removed before the task starts, so nothing
        // from the previous load remains in them.
        DebugHttpFragment.records.reset();
        DebugHeadersFragment.records.reset();
        DebugConsoleFragment.records.reset();
        if (new File(TelviNo.debugDir + "content.json").exists()) {
            new File(TelviNo.debugDir + "content.json").delete();
        }
        new BackgroundTask(new BookTask(17, bookPresenter, contentId)).start();
    }
}
