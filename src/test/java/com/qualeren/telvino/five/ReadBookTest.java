/*
 * Tests of the reader itself, driven by touches and key presses whose effects are read off the
 * reader's PageRenderer. A three-chapter txt book is imported through the shelf and opened by
 * tapping its tile. The second test instead shelves a book from a local test site whose chapter
 * requests can be made to fail. importBook stores the MainActivity it builds in a field that
 * openFromShelf reads, so the two must be called in that order. ReadMenuTest reuses these helpers
 * by holding an instance of this class and calling its setUp.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.semantics.SemanticsNode;
import app.adapter.ShelfFragment;
import app.book.ScriptBridge;
import app.http.HttpUtils;
import app.reader2.TextLine;
import app.bookshelf.BookShelfUtils;
import app.dialog.BottomDialog;
import app.reader2.Chapter;
import app.reader2.PageRenderer;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadBookTest {
    /**
     * app is set in setUp; main is set only by importBook, and openFromShelf and ReadMenuTest read
     * it after that.
     */
    Application app;
    MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppStartTest.endProcess();
    }

    static void idle() {
        // the state written outside a composition (the menu's panels) is handed to it, as Compose's
        // global snapshot manager does on the main thread of a process
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        // Each call moves the looper 800 ms; ReadMenuTest also calls this after every tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** A txt book of three chapters, long enough for several pages each. */
    static String book() {
        // The title line comes before the first heading and becomes the preface the tests tap
        // past; 40 lines per chapter make each chapter span several pages.
        StringBuilder text = new StringBuilder("长河记\n");
        String[] names = {"第一章 源头", "第二章 中游", "第三章 入海"};
        for (int c = 0; c < names.length; c++) {
            text.append(names[c]).append('\n');
            for (int p = 0; p < 40; p++) {
                // Each line carries its chapter and line number, as in 卷2之15节, so no two lines are
                // alike.
                text.append("卷").append(c + 1).append("之").append(p + 1).append("节，河水向东流去，两岸青山相对出。\n");
            }
        }
        return text.toString();
    }

    /** The shelf's 导入 → 导入本地书籍 → the picker gives back the file; returns the shelf's main screen. */
    TBookInfo importBook(String name, String text) throws Exception {
        // A new MainActivity is built on each call and kept in main for openFromShelf.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ShelfFragment shelf = main.shelfFragment;
        File dir = new File(app.getExternalFilesDir(null), "Download");
        dir.mkdirs();
        File file = new File(dir, name + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as UTF-8, unlike the GBK file LocalBookImportTest imports.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        shelf.requireView().findViewById(R.id.bookShelfImportButton).performClick();
        idle();
        BottomDialog sheet = (BottomDialog) main.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        sheet.requireDialog().findViewById(R.id.import_local_book).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Polls as LocalBookImportTest.awaitBook does: up to 500 rounds of looper time plus a 10
        // ms sleep, until the book is stored and the latest dialog has closed.
        for (int i = 0; i < 500; i++) {
            idle();
            for (TBookInfo book : BookShelfUtils.queryBookInfos(app, null)) {
                if (book.getName().equals(name) && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()) {
                    idle();
                    return book;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not imported");
    }

    /** A tap on the book's shelf tile; the reader it starts. */
    ActivityController<ReadBookActivity> openFromShelf(String name) {
        BookShelfView shelfView = main.shelfFragment.shelfView;
        View tile = null;
        for (int i = 0; i < shelfView.getChildCount(); i++) {
            View child = shelfView.getChildAt(i);
            // Keeps the last tile whose nameText matches; the assert below fails if none does.
            if (name.equals(((TextView) child.findViewById(R.id.nameText)).getText().toString())) {
                tile = child;
            }
        }
        assertNotNull(tile);
        tile.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // setup() creates, starts and resumes the reader; the controller is returned so a test can
        // later pause, stop and destroy it.
        return Robolectric.buildActivity(ReadBookActivity.class, next).setup();
    }

    static Chapter shown(ReadBookActivity reader) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            Chapter chapter = reader.readView.factory.currentChapter;
            if (chapter != null && !chapter.isLoading()) {
                return chapter;
            }
            Thread.sleep(10);
        }
        // On timeout the message carries the chapter's title, content, index and loading flag, or
        // null when there is no chapter.
        Chapter at = reader.readView.factory.currentChapter;
        throw new AssertionError("the reader shows no chapter: " + (at == null ? null : at.title + " " + at.content + " " + at.index + " " + at.isLoading()));
    }

    /**
     * x and y are fractions of the view's size: 0.9 hits the right third that turns forward, 0.1
     * the left third that turns back, 0.5 the middle that opens the menu.
     */
    static void tap(View page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() * x, page.getHeight() * y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, page.getWidth() * x, page.getHeight() * y, 0));
        idle();
    }

    /** A finger held down on the page at (x, y) for a second, then lifted. */
    static void longPress(View page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Only the looper's clock moves a full second between down and up, so the view's pending
        // long-press work runs before the finger lifts; unlike tap, x and y here are pixels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * A one-line summary of the reader: chapter index and title, current page index out of the
     * page count, and the current page.
     */
    static String state(ReadBookActivity reader) {
        PageRenderer f = reader.readView.factory;
        return "chapter " + reader.chapterIndex + " '" + (f.currentChapter == null ? null : f.currentChapter.title) + "' page " + f.currentParagraph.index + "/" + f.paragraphs.size() + " cur " + f.getCurrentPage();
    }

    @Test
    public void aShelfBookOpensAtItsCoverTurnsPagesByTapAndVolumeKeysAndIsReopenedWhereItWasLeft() throws Exception {
        importBook("长河记", book());
        TelviNo.readConfig.setFunChecked(0, true); // 音量键翻页, as the read menu's switch sets it
        ActivityController<ReadBookActivity> controller = openFromShelf("长河记");
        ReadBookActivity reader = controller.get();
        assertEquals("书封页", shown(reader).title);
        tap(reader.readView, 0.9f, 0.5f); // the preface before the first heading
        tap(reader.readView, 0.9f, 0.5f);
        assertEquals("第一章 源头", shown(reader).title);
        PageRenderer page = reader.readView.factory;
        // The steps below reach four pages past the starting one, which needs more than four pages
        // in the chapter.
        assertTrue(page.paragraphs.size() > 4);
        // the right third turns forward, the left third back, with each animation the reader offers
        int at = page.currentParagraph.index;
        for (int mode : new int[]{6, 2, 1, 3}) { // fade, scroll, shadow, simple
            reader.readView.setPageAnim(mode);
            tap(reader.readView, 0.9f, 0.5f);
            assertEquals("forward with animation " + mode, ++at, page.currentParagraph.index);
        }
        tap(reader.readView, 0.1f, 0.5f);
        assertEquals(--at, page.currentParagraph.index);
        // onKeyDown returns true only if it handled the key; volume keys turn pages because of the
        // setting switched on above.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        idle();
        assertEquals(++at, page.currentParagraph.index);
        AppStartTest.save(reader, "reader-page");

        // leaving keeps the place; the next opening returns to it
        reader.finish();
        // finish alone does not run the lifecycle here; the controller drives pause, stop and
        // destroy, after which the stored book must carry the place.
        controller.pause().stop().destroy();
        // The only book stored is at index 0; getBookInfo reloads it by its guid.
        TBookInfo saved = BookShelfUtils.getBookInfo(app, BookShelfUtils.queryBookInfos(app, null).get(0).getGuid());
        // Chapter index 1 is 第一章 源头, since the preface is index 0.
        assertEquals(1, saved.getLastReadChapterIndex());
        assertEquals(at, saved.getLastReadPageIndex());
        ReadBookActivity again = openFromShelf("长河记").get();
        assertEquals("第一章 源头", shown(again).title);
        // Up to 100 more idles give the reopened reader time to move to the saved page.
        for (int i = 0; i < 100 && again.readView.factory.currentParagraph.index != at; i++) {
            idle();
        }
        assertEquals(at, again.readView.factory.currentParagraph.index);
    }

    @Test
    public void aSourceBookIsFetchedAndPrefetchedAndAFailedChapterShowsItsErrorUntilReloaded() throws Exception {
        TestSource site = new TestSource();
        // Starts broken, so every /chapter request gets a 500 while other paths go on to the
        // site's own dispatcher.
        java.util.concurrent.atomic.AtomicBoolean broken = new java.util.concurrent.atomic.AtomicBoolean(true);
        okhttp3.mockwebserver.Dispatcher pages = site.server.getDispatcher();
        // Wraps the site's dispatcher instead of replacing it, so only chapter paths are changed.
        site.server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException {
                if (broken.get() && request.getPath().startsWith("/chapter")) {
                    return new okhttp3.mockwebserver.MockResponse().setResponseCode(500);
                }
                return pages.dispatch(request);
            }
        });
        ScriptBridge.ready = true; // the state the device lock leaves after a match
        // The finally resets the static flag and closes the server even when an assertion fails,
        // so later tests see neither.
        try {
            String guid = DownloadTest.shelve(app, site.store(app), "星河旅人");
            // as the catalog of the book's details opens it at a chapter (第一章 启程)
            Intent open = new Intent(app, ReadBookActivity.class).putExtra("book", guid).putExtra("index", 1);
            ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
            // The same map goes to every runServices call, and the controllers it holds are
            // destroyed at the end.
            Map<Class<?>, ServiceController<?>> services = new HashMap<>();
            // Waits until the reader has started some service before the services are run.
            DownloadTest.waitFor(() -> !shadowOf(app).getAllStartedServices().isEmpty());
            AppStartTest.runServices(app, services);
            Chapter failed = shown(reader);
            assertTrue("the fetch failed: " + failed.content, failed.failed);
            // While the site failed, nothing was written to the book's chapters folder.
            assertEquals(0, new File(TelviNo.booksDir, guid + "/chapters").list().length);

            // the site is back: the read menu's reload (the top bar's last icon) asks for the chapter again
            broken.set(false);
            // A tap in the middle of the page opens the read menu.
            tap(reader.readView, 0.5f, 0.5f);
            List<SemanticsNode> icons = ReadMenuTest.beside(reader, "星河旅人");
            ReadMenuTest.tap(reader, icons.get(icons.size() - 1));
            AppStartTest.runServices(app, services);
            // String.valueOf keeps a null content from throwing while the reload is still under
            // way.
            DownloadTest.waitFor(() -> String.valueOf(reader.readView.factory.currentChapter.content).contains("这是第一章 启程的正文"));
            assertEquals(1, reader.chapterIndex);
            // the chapter and the ones after it are in the book's chapter cache
            File chapters = new File(TelviNo.booksDir, guid + "/chapters");
            // A checked exception from runServices can't leave the lambda, so it is rethrown as an
            // AssertionError.
            DownloadTest.waitFor(() -> {
                try {
                    AppStartTest.runServices(app, services); // the cache that the chapter's load may start late
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return new File(chapters, HttpUtils.md5("c2")).isFile();
            });
            // the next chapter comes from the cache, without asking the site (the menu closed by a
            // tap in the page's middle, which it takes once in 300 ms of the wall clock)
            site.requests();
            Thread.sleep(300);
            tap(reader.readView, 0.5f, 0.5f);
            // The middle tap above closed the menu; this one turns forward to the next chapter.
            tap(reader.readView, 0.9f, 0.5f);
            assertEquals("第二章 星门", shown(reader).title);
            assertTrue(shown(reader).content.contains("这是第二章 星门的正文"));
            assertTrue(site.requests().stream().noneMatch(r -> r.getPath().startsWith("/chapter")));
            // The services the test ran are destroyed before the finally block resets the shared
            // state.
            for (ServiceController<?> service : services.values()) {
                service.destroy();
            }
        } finally {
            ScriptBridge.ready = false;
            site.close();
        }
    }

    @Test
    public void aLongPressSelectsTextWhoseHandlesMoveTheSelectionAndCopyTakesIt() throws Exception {
        importBook("长河记", book());
        ReadBookActivity reader = openFromShelf("长河记").get();
        // Two forward taps pass the cover and the preface.
        tap(reader.readView, 0.9f, 0.5f);
        tap(reader.readView, 0.9f, 0.5f);
        assertEquals("第一章 源头", shown(reader).title);
        PageRenderer page = reader.readView.factory;
        // A line from the middle of the page's text segments; its centre, in pixels, is pressed
        // here and again before copying.
        TextLine line = page.textSegments.get(page.textSegments.size() / 2);
        // now stamps the handle's events below.
        long now = SystemClock.uptimeMillis();
        float x = line.bounds.centerX();
        float y = line.bounds.centerY();
        longPress(reader.readView, x, y);
        View left = reader.findViewById(R.id.text_select_left);
        View right = reader.findViewById(R.id.text_select_right);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.selectMenu).getVisibility());
        // min and max order the two indices, since the selection's start and end can come in
        // either order.
        int start = Math.min(page.selectStartIndex, page.selectEndIndex);
        int end = Math.max(page.selectStartIndex, page.selectEndIndex);
        assertTrue(start >= 0 && end > start);

        // the left handle dragged onto the first line of the page starts the selection there
        TextLine first = page.textSegments.get(0);
        // The handle's DOWN is at its own origin; the MOVE and UP carry the first line's centre.
        left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MotionEvent move = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, first.bounds.centerX(), first.bounds.centerY(), 0);
        move.setLocation(first.bounds.centerX(), first.bounds.centerY());
        left.dispatchTouchEvent(move);
        left.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, first.bounds.centerX(), first.bounds.centerY(), 0));
        idle();
        assertTrue("the selection starts higher up", Math.min(page.selectStartIndex, page.selectEndIndex) < start);

        // a tap while the handles show only drops the selection; the page stays
        int at = page.currentParagraph.index;
        tap(reader.readView, 0.9f, 0.5f);
        assertEquals(View.GONE, left.getVisibility());
        // -1 means no selection remains.
        assertEquals(-1, page.selectStartIndex);
        assertEquals(at, page.currentParagraph.index);

        // 复制 takes the selected text
        longPress(reader.readView, x, y);
        reader.findViewById(R.id.contentMenuCopy).performClick();
        idle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the clipboard's primary clip.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("河水向东流去"));
    }
}
