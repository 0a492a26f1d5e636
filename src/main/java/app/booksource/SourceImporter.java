/*
 * Downloads a URL in the background and turns its content into BookApi entries for the HTTP import
 * screen. A zip body is written to a cache file and each .js entry in it is read as UTF-8 text and
 * parsed; any other body is parsed as one script. startTime is checked after the download and
 * again on the UI thread, so a load superseded in between never touches the screen. The listener
 * is cast to HttpSourceImportActivity, so it must be that activity.
 */
package app.booksource;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.book.BookApi;
import app.book.JsRuleEngine;
import app.book.SourceErrorCode;
import app.http.HttpUtils;
import app.random.RandomStrings;
import app.task.BackgroundTask;
import app.util.CommonUtils;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;
import kotlin.Pair;
import kotlin.Unit;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

/**
 * Loads the sources offered at a URL for the HTTP import screen: a script (.js) or a zip of
 * scripts. Each script is read as a book source, or else as an interface (speech, share, backup,
 * translate). The load runs in the background; its sources are appended to the screen's list and
 * the screen's finish step (b_2 kind 14) runs on the UI thread. Each load carries an id (its start
 * time): setting startTime to another value (0 on Back or a new load) drops the result of a load
 * still running. The Kotlin callers name the fields listener / requestId and load importFromUrl.
 */
public final class SourceImporter {
    public LoaderCallbacks callbacks;
    /**
     * Volatile because the worker thread and the posted UI block read it while the screen may
     * change it.
     */
    public volatile long startTime;

    public final LoaderCallbacks getListener() {
        return callbacks;
    }

    public final void setListener(LoaderCallbacks listener) {
        this.callbacks = listener;
    }

    public final long getRequestId() {
        return startTime;
    }

    public final void setRequestId(long requestId) {
        this.startTime = requestId;
    }

    public final void importFromUrl(long id, String url) {
        load(id, url);
    }

    public final void load(final long id, final String url) {
        this.startTime = id;
        new BackgroundTask(() -> {
            ArrayList<BookApi> found = new ArrayList<>();
            try {
                Pair<SourceErrorCode, byte[]> response = HttpUtils.get(url);
                byte[] body = response.getSecond();
                if (response.getFirst() == SourceErrorCode.SUCCESS && body != null) {
                    // 'P', 'K', 3, 4 is the zip local-file-header signature. A body of three bytes
                    // or fewer is always parsed as a script.
                    if (body.length > 3 && body[0] == 'P' && body[1] == 'K' && body[2] == 3 && body[3] == 4) {
                        // Naming the temporary file after the load id keeps two overlapping loads
                        // from writing to the same file.
                        File file = new File(TelviNo.cacheDir + "import_" + id + ".zip");
                        CommonUtils.writeBytesToFile(body, file);
                        try (ZipFile zip = new ZipFile(file)) {
                            for (FileHeader header : zip.getFileHeaders()) {
                                if (!header.isDirectory() && header.getFileName().toLowerCase().endsWith(".js")) {
                                    try (ZipInputStream entry = zip.getInputStream(header)) {
                                        addSource(found, new String(kotlin.io.ByteStreamsKt.readBytes(entry), StandardCharsets.UTF_8));
                                    }
                                }
                            }
                        } finally {
                            // Runs even when opening or reading the archive throws, so the cache
                            // file is deleted either way.
                            file.delete();
                        }
                    } else {
                        addSource(found, new String(body, StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception e) {
                // After a download or archive error, the scripts parsed so far are still posted,
                // and the screen's finish step still runs.
                e.printStackTrace();
            }
            // The first id check skips posting to the UI entirely when Back or a newer load has
            // already changed startTime.
            if (startTime != id) {
                return Unit.INSTANCE;
            }
            LoaderCallbacks listener = callbacks;
            if (listener != null) {
                final HttpSourceImportActivity activity = (HttpSourceImportActivity) listener;
                ((Activity) activity).runOnUiThread(() -> {
                    // Checked again because startTime can change while this block waits its turn
                    // on the UI thread.
                    if (startTime != id) {
                        return;
                    }
                    // Found sources go after the existing items, so the inserted range starts at
                    // the old size; with 5 existing and 2 found, positions 5 and 6 are notified.
                    int start = activity.selectedItems.size();
                    activity.selectedItems.addAll(found);
                    RecyclerView recyclerView = activity.sourceRecycler;
                    if (recyclerView != null && recyclerView.getAdapter() != null && !found.isEmpty()) {
                        recyclerView.getAdapter().notifyItemRangeInserted(start, found.size());
                    }
                    new androidx.activity.b_2(activity, 14).run();
                });
            }
            return Unit.INSTANCE;
        }).start();
    }

    /** The script as a book source, or else as an interface; a script that is neither is skipped. */
    private static void addSource(ArrayList<BookApi> found, String script) {
        try {
            JsRuleEngine engine = new JsRuleEngine();
            // The whole script text goes into baseUrl. If createBookSource throws, findBookApi
            // gets a second try, and a null from it adds nothing.
            engine.baseUrl = script;
            found.add(engine.createBookSource());
        } catch (Throwable e) {
            try {
                BookApi api = RandomStrings.findBookApi(script);
                if (api != null) {
                    found.add(api);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
