/*
 * End-to-end Robolectric tests of the download and update paths, run against a local TestSource
 * site. Books are shelved through their details screen, downloads are started through
 * BookDownloadAction and steered with intents to BookDownloadService, and results are read back
 * from EventHub events, the downloadTable row and the chapter files on disk. The site's gate latch
 * holds chapter or catalog requests open, so a test can pause, cancel or pull again while work is
 * in flight; counting the gate down lets the workers finish. setUp puts one observer on both
 * EventHub keys. tearDown opens the gate and waits for the DownloadTask threads, and only then
 * destroys the services, closes the site and ends the process.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.adapter.ShelfFragment;
import app.book.JsBookSource;
import app.book.ScriptBridge;
import app.book.ServiceActions;
import app.bookshelf.BookShelfUtils;
import app.bookshelf3.BookShelfViewHolder;
import app.config2.FunDatabaseHelper;
import app.dialog.Md3AlertDialog;
import app.download.BookDownloadTask;
import app.download.DownloadState;
import app.download.DownloadStatus;
import app.download.DownloadTask;
import app.http.HttpUtils;
import app.image.AppDataUtils;
import app.read.menu.BookDownloadAction;
import app.seltenia.BookUpdateEvent;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import com.qualeren.telvino.five.services.BookDownloadService;
import com.qualeren.telvino.five.ui.BookDownloadActivity;
import com.qualeren.telvino.five.ui.BookInfoActivity;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import event.EventHub;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Whole books of the test source downloaded from the read menu's download action, two at a time,
 * the download manager of the settings, and the shelf's pull to refresh that checks the books for
 * new chapters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {
    /** The EventHub key of the download statuses. */
    static final String STATUS = "6872493F9B7310BCCC745B594370A023";
    /**
     * The local test site. Each test sets its gate, gated path and newChapters before making the
     * requests they affect.
     */
    private TestSource site;
    private Application app;
    private JsBookSource source;
    /**
     * Service controllers keyed by service class. The map is handed to AppStartTest.runServices,
     * and every controller it holds is destroyed in tearDown.
     */
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    /**
     * Every event posted on the two observed keys, in order. A copy-on-write list, so it can be
     * added to while last or a waitFor condition is iterating it.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * A single observer instance, so tearDown can remove the same reference; a fresh lambda there
     * would not match it.
     */
    private final Observer<Object> listener = events::add;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        source = site.store(app);
        ScriptBridge.ready = true; // the state the device lock leaves after a match
        // Both keys feed the one events list: download statuses for the download tests, and
        // BookUpdateEvent for the shelf's update check.
        EventHub.get(STATUS).addObserver(listener);
        EventHub.get("book_update_check").addObserver(listener);
    }

    @After
    public void tearDown() throws Exception {
        // Releases any request still held by the gate so blocked workers can return; without this
        // the wait below would run out and fail.
        site.gate.countDown();
        // the download workers the test started, paused and cancelled ones among them (such a one
        // ends when its chapter's request returns), end before the site and the process do
        waitFor(() -> !AppStartTest.running(DownloadTask.class));
        EventHub.get(STATUS).removeObserver(listener);
        EventHub.get("book_update_check").removeObserver(listener);
        // Destroying each controller runs its service's onDestroy, after the workers have ended
        // and before the site closes.
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
        // The flag is static and outlives the test, so the state set in setUp is reset for
        // whatever runs next.
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void threeBooksDownloadTwoAtATimeAndPauseAndCancelStopTheirs() throws Exception {
        // Three books shelved through their details screen; each guid names the book's folder
        // under TelviNo.booksDir.
        String first = shelve(app, source, "星河旅人");
        String second = shelve(app, source, "山海行记");
        String third = shelve(app, source, "星光小镇");
        // A fresh gate of one holds every chapter request open, so all three tasks are still
        // running or waiting when they are inspected.
        site.gate = new CountDownLatch(1);
        for (String guid : new String[]{first, second, third}) {
            download(guid);
        }
        // The three download actions take effect only when the started service intents are run
        // here.
        AppStartTest.runServices(app, services);
        BookDownloadService service = BookDownloadService.instance;
        // Three tasks are held but only two run at once. The third is left in WAIT, and the first
        // runs two workers.
        assertEquals(3, service.taskList.size());
        assertEquals(2, service.activeTasks.size());
        assertEquals("the third waits", DownloadState.WAIT, task(third).state);
        assertEquals("one worker per thread of the source", 2, task(first).jobs.size());

        // pausing keeps the first's place; cancelling the second lets the third start
        command(first, "pause");
        // Cancelling the second frees an active slot, which moves the third from WAIT to START,
        // and drops its task, leaving two in taskList.
        command(second, "cancel");
        assertEquals(DownloadState.PAUSE, task(first).state);
        assertEquals(DownloadState.START, task(third).state);
        assertEquals(2, service.taskList.size());
        // Opening the gate lets the paused first's held requests return and lets the third's
        // chapters download.
        site.gate.countDown();
        waitFor(() -> last(third).action == DownloadState.CANCEL); // what a finished download reports

        DownloadStatus done = last(third);
        assertEquals("星光小镇", done.name);
        // Four of four: each of the source's books has four chapters, and all were saved.
        assertEquals(4, done.successCount);
        assertEquals(4, done.totalCount);
        File chapters = new File(TelviNo.booksDir, third + "/chapters");
        // One file per chapter, named by the md5 of the chapter's id. The file for id c2 holds the
        // text of the chapter at index 1.
        assertEquals(4, chapters.list().length);
        assertEquals(TestSource.chapterText(1), new String(Files.readAllBytes(
                new File(chapters, HttpUtils.md5("c2")).toPath()), StandardCharsets.UTF_8));
        // record reads dcount/count from downloadTable. The paused book keeps its row at 0 of 4
        // because its gated requests wrote nothing.
        assertEquals("4/4", record(third));
        assertEquals(DownloadState.PAUSE, last(first).action);
        assertEquals("0/4", record(first));
        assertEquals(DownloadState.CANCEL, last(second).action);
        // Neither the paused nor the cancelled book may have written a chapter file; a folder that
        // was never made counts as empty.
        for (String stopped : new String[]{first, second}) {
            String[] written = new File(TelviNo.booksDir, stopped + "/chapters").list();
            assertTrue(written == null || written.length == 0);
        }

        // in the reader of a downloaded book, the download on the catalog's book card opens the downloads
        Intent open = new Intent(app, ReadBookActivity.class).putExtra("book", third).putExtra("index", 1);
        // The reader is opened on the book whose download has completed.
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
        ReadBookTest.shown(reader);
        // A tap at the centre of the page shows the read menu, whose catalog lists the book's
        // card.
        ReadBookTest.tap(reader.readView, 0.5f, 0.5f);
        ReadMenuTest.tap(reader, "catalog");
        // The first view beside the card's chapter count text is tapped, and the activity it
        // starts is checked.
        ReadMenuTest.tap(reader, ReadMenuTest.beside(reader, "共 4 章").get(0));
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(BookDownloadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDownloadManagerListsBooksWithTheirProgressResumesAndDeletesThem() throws Exception {
        String paused = shelve(app, source, "星河旅人");
        String running = shelve(app, source, "山海行记");
        // The gate keeps both downloads at 0 of 4 until the manager's list has been read.
        site.gate = new CountDownLatch(1);
        download(paused);
        download(running);
        AppStartTest.runServices(app, services);
        // Paused before the gate opens, so this book stays at 0 of 4 while the other completes.
        command(paused, "pause");

        // The manager is opened through its settings button, the way a user reaches it.
        BookDownloadActivity manager = AppStartTest.openFromSettings(R.id.btnDownloader, BookDownloadActivity.class);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // The list fills in the background, so its rows are polled rather than read once.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("星河旅人 0/4", row(list, 0));
        assertEquals("山海行记 0/4", row(list, 1));
        site.gate.countDown();
        // Only row 1 reaches 4/4 once the gate opens; the paused row 0 is untouched.
        waitFor(() -> "山海行记 4/4".equals(row(list, 1)));
        AppStartTest.save(manager, "downloads");

        // a tap on the paused book resumes it
        list.getChildAt(0).performClick();
        // The click sends a resume intent, and running it restarts the paused task. The gate is
        // already open, so the task completes.
        AppStartTest.runServices(app, services);
        waitFor(() -> "星河旅人 4/4".equals(row(list, 0)));
        assertEquals(4, new File(TelviNo.booksDir, paused + "/chapters").list().length);

        // a long press deletes the row after its confirm dialog
        assertTrue(list.getChildAt(1).performLongClick());
        // The long press shows a confirm dialog, and its positive button sends the cancel for that
        // row.
        Md3AlertDialog dialog = (Md3AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否取消此任务?", dialog.message);
        dialog.dialogView.findViewById(R.id.btnPOSITIVE).performClick();
        AppStartTest.runServices(app, services);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("星河旅人 4/4", row(list, 0));
        // Both the service's task and the stored download are gone for the deleted row.
        assertNull(ServiceActions.findDownloadTask(running));
        assertFalse(AppDataUtils.hasDownload(app, running, null));
    }

    @Test
    public void aDownloadOfABookTakenOffTheShelfIsNotResumed() throws Exception {
        String guid = shelve(app, source, "星河旅人");
        site.gate = new CountDownLatch(1);
        download(guid);
        AppStartTest.runServices(app, services);
        // Paused, so the task is still held when the book is deleted.
        command(guid, "pause");
        BookShelfUtils.deleteBook(app, guid); // the shelf's delete: it cancels the download too
        AppStartTest.runServices(app, services);
        // The delete removes the book's folder along with any chapters in it.
        assertFalse(new File(TelviNo.booksDir, guid).exists());

        BookDownloadActivity manager = AppStartTest.openFromSettings(R.id.btnDownloader, BookDownloadActivity.class);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // One row is still listed for the book after the delete.
        waitFor(() -> list.getChildCount() == 1);
        // The resume tap is refused with a toast because the book is no longer on the shelf. No
        // task is created and the row stays at 0 of 4.
        list.getChildAt(0).performClick();
        AppStartTest.runServices(app, services);
        assertEquals("书籍缓存失败, 书架中不存在本书籍", ShadowToast.getTextOfLatestToast());
        assertEquals("星河旅人 0/4", row(list, 0));
        assertTrue(BookDownloadService.instance.taskList.isEmpty());
    }

    @Test
    public void pullingTheShelfChecksItsBooksForNewChaptersAndFlagsThem() throws Exception {
        String[] guids = {shelve(app, source, "星河旅人"), shelve(app, source, "山海行记")};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShelfFragment shelf = (ShelfFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // The site adds a fifth chapter, c4, to the catalogs it serves, so both books gain one.
        site.newChapters.add(new String[]{"c4", "第四章 新生"});
        // Only catalog requests wait on the gate. This keeps the check running while the shelf is
        // pulled a second time.
        site.gated = "/catalog";
        site.gate = new CountDownLatch(1);
        pull(shelf.refreshLayout);
        // The pull starts the book_update service with every shelved guid. Peeking leaves the
        // intent queued for runServices to run.
        Intent check = shadowOf(app).peekNextStartedService();
        assertEquals("book_update", check.getAction());
        assertEquals(Set.of(guids), new HashSet<>(check.getStringArrayListExtra("guids")));
        AppStartTest.runServices(app, services);

        // pulling again while the books are checked does nothing
        assertFalse(shelf.refreshLayout.isEnabled());
        // Refresh is disabled while the check runs, so a second drag starts no service.
        drag(shelf.refreshLayout);
        assertNull(shadowOf(app).peekNextStartedService());
        site.gate.countDown();
        // The check's end shows as a BookUpdateEvent of this type on the book_update_check key,
        // after the gate releases the catalogs.
        waitFor(() -> events.stream().anyMatch(event -> event instanceof BookUpdateEvent
                && ((BookUpdateEvent) event).eventType.equals("{35215713-98D9-1772-21E8-CDA688194716}")));
        assertTrue(shelf.refreshLayout.isEnabled());
        for (String guid : guids) {
            TBookInfo book = BookShelfUtils.getBookInfo(app, guid);
            // Four chapters plus the new one. The lookup table maps each guid to the "+1" badge
            // that the shelf rows show.
            assertEquals(5, book.getChapterCount());
            assertEquals("第四章 新生", book.getLastChapter());
            assertEquals(5, book.loadChapterList().size());
            assertEquals("+1", TelviNo.lookupTable.get(guid));
        }
        BookShelfView view = shelf.shelfView;
        for (int i = 0; i < 2; i++) {
            BookShelfViewHolder row = (BookShelfViewHolder) view.findViewHolderForAdapterPosition(i);
            assertEquals("+1", row.stateText.getText().toString());
        }
        AppStartTest.save(main, "shelf-update");
    }

    /** A finger's pull down the shelf, past the distance that refreshes. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        drag(refresh);
        // The drag alone leaves the layout refreshing; the refresh listener has not run yet.
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames, so the spinner's animation, whose end calls the refresh
        // listener, never ends: the listener is called as that end calls it
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Runs whatever work the listener posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view) {
        // A touch down at y 20, moves in 40-pixel steps to y 600, then an up. Each event's time
        // grows with its y, so the sequence stays ordered. The 600-pixel travel is what pull
        // relies on to pass the refresh distance.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Runs the main-thread work the gesture posted before the caller checks the layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(RecyclerView list, int index) {
        // The row's book name and its done/total count, joined by a space, for example "星河旅人 0/4".
        View row = list.getChildAt(index);
        return ((TextView) row.findViewById(R.id.bookName)).getText() + " "
                + ((TextView) row.findViewById(R.id.downCount)).getText();
    }

    /**
     * The read menu's download action for a book that no download holds: it makes its
     * ServiceActions call (downloadBookNow), whatever screen it is on.
     */
    private void download(String guid) {
        new BookDownloadAction(app, guid).invoke();
    }

    /** A download command as the download screen and the shelf send it. */
    private void command(String guid, String action) throws Exception {
        // The intent is run at once, so the command has taken effect when this returns.
        app.startService(new Intent(app, BookDownloadService.class).setAction(action).putExtra("guid", guid));
        AppStartTest.runServices(app, services);
    }

    private static BookDownloadTask task(String guid) {
        // Returns null when no task holds the guid, as the deleted row in the manager test shows.
        return (BookDownloadTask) ServiceActions.findDownloadTask(guid);
    }

    private DownloadStatus last(String guid) {
        // Keeps the latest status for the guid, since a task posts many of them; fails if it
        // posted none.
        DownloadStatus found = null;
        for (Object event : events) {
            if (event instanceof DownloadStatus && ((DownloadStatus) event).guid.equals(guid)) {
                found = (DownloadStatus) event;
            }
        }
        assertNotNull(found);
        return found;
    }

    /** The book's downloadTable row: chapters done / chapters. */
    private String record(String guid) {
        try (Cursor row = FunDatabaseHelper.getInstance(app, false).queryTable("downloadTable",
                "WHERE guid=?", new String[]{guid})) {
            // Fails unless the book has a downloadTable row.
            assertTrue(row.moveToNext());
            return row.getInt(row.getColumnIndexOrThrow("dcount")) + "/" + row.getInt(row.getColumnIndexOrThrow("count"));
        }
    }

    /**
     * A search result's details, put on the shelf with the details' shelf button: the book's
     * details and catalog are read through the source. Returns the book's guid.
     */
    static String shelve(Application app, JsBookSource source, String name) {
        // The first result on page 1 of the source's search for the name.
        TSearchInfo found = (TSearchInfo) source.search2(1, name).books.get(0);
        Intent intent = new Intent(app, BookInfoActivity.class) // as a search result opens it
                .putExtra("bookName", found.author).putExtra("bookAuthor", found.url)
                .putParcelableArrayListExtra("bookSourceList", new ArrayList<>(List.of(found, found)));
        BookInfoActivity details = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        // Waits until the screen's background loading has set loadState to 2. The guid returned
        // below comes from the bookInfo that loading fills.
        waitFor(() -> details.loadState.get() == 2);
        details.shelfText.performClick();
        // Runs the shelf button's posted work, so the book is stored before its guid is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return details.bookInfo.getGuid();
    }

    /** Runs the main looper (and its clock) until done, while the app's background work runs. */
    static void waitFor(BooleanSupplier done) {
        // At most 1500 rounds of 50 ms of looper time and 20 ms of real sleep, roughly 30 s of
        // wall time, before the final assert fails.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
