/*
 * Debug fragment that shows a chapter list. onCreateView inflates the layout. onViewCreated then
 * finds the load view, fast scroller and chapter list, attaches the scroller to the list, installs
 * an item-click handler and starts a background task. The constructor title goes into a static
 * field, so every instance sees the title of the most recently titled construction. A static
 * helper deletes the cached chapter and content JSON files from the debug directory.
 */
package app.catlog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.DispatchLambda;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.chapterVolumeListView.ChapterVolumeListView;
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

import app.telvino.callbacks.ActionHandler;
import app.book.JsBookSource;
import debug.ui.DebugBaseFragment;

import app.text.PathBuilder;

import app.task.BackgroundTask;

import java.io.File;
import java.util.ArrayList;

public final class CatlogFragment extends DebugBaseFragment {

    public LoadView loadView;
    public FastScroller scroller;
    public JsBookSource chapterAdapter;
    public ChapterVolumeListView chapterList;
    public final ArrayList items = new ArrayList();

    /**
     * Static, so it outlives any one fragment and is overwritten by each titled construction. It
     * starts as an empty string.
     */
    public static String catlogTitle = "";

    public CatlogFragment(String title) {
        catlogTitle = title;
        Log.e("FRead", "catlog: ".concat(title));
    }

    /**
     * This form leaves catlogTitle unchanged, so a fragment recreated through it keeps the last
     * title set.
     */
    public CatlogFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_debug_catlog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        loadView = view.findViewById(R.id.loadView);
        scroller = view.findViewById(R.id.scroller);

        ChapterVolumeListView listView = view.findViewById(R.id.list);
        // The scroller is attached only when the layout provides one. The list field is assigned
        // either way and may still be null.
        if (scroller != null) {
            scroller.attachTo(listView);
        }
        chapterList = listView;

        ChapterVolumeListView it = chapterList;
        if (it != null) {
            it.onItemClick = new ActionHandler(this, 25);
        }

        DispatchLambda task = new DispatchLambda(this, 6);
        new BackgroundTask(task).start();
    }

    public static void deleteCachedFiles(CatlogFragment fragment) {
        // Each path is built again for the delete call. A file that does not exist is skipped
        // without error.
        if (new File(PathBuilder.buildPath(new StringBuilder(), TelviNo.debugDir, "chapter.json")).exists()) {
            new File(PathBuilder.buildPath(new StringBuilder(), TelviNo.debugDir, "chapter.json")).delete();
        }
        if (new File(PathBuilder.buildPath(new StringBuilder(), TelviNo.debugDir, "content.json")).exists()) {
            new File(PathBuilder.buildPath(new StringBuilder(), TelviNo.debugDir, "content.json")).delete();
        }
    }
}
