/*
 * Robolectric tests for the chapter cache and the settings' clear-cache row, run against a fresh
 * TestSource site per test, whose recorded requests and gate latch the tests read and control.
 * setUp sets ScriptBridge.ready and tearDown undoes it, destroys every service run into the
 * services map, closes the site and calls AppStartTest.endProcess. The reader test opens
 * ReadBookActivity at a chapter and holds the site's answers until both cacheChapter starts are
 * seen and run, then checks the chapter files written and counts the chapter requests. The
 * clear-cache tests put files of known sizes in the cache folders and drive MainActivity's
 * settings screen.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.book.JsBookSource;
import app.book.ScriptBridge;
import app.http.HttpUtils;
import app.reader2.Chapter;
import com.google.gson.JsonParser;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The chapter cache that the reader fills around the chapter it shows (CacheChapterService), and
 * the settings' clear-cache row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheTest {
    private TestSource site;
    private Application app;
    /**
     * Services started during a test, keyed by class; AppStartTest.runServices is handed this map
     * and tearDown destroys every entry in it.
     */
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        ScriptBridge.ready = true; // the state the device lock leaves after a match
    }

    @After
    public void tearDown() throws Exception {
        // Opening the gate first lets any site answer still held by it go out before the services
        // are destroyed and the site closed, also when a test failed before its own countDown.
        site.gate.countDown();
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void theReaderCachesTheChaptersAroundTheOneItShowsOnceEach() throws Exception {
        JsBookSource source = site.store(app);
        String guid = DownloadTest.shelve(app, source, "星河旅人");
        // Takes what the site recorded while the book was shelved, so the request count at the end
        // covers only what reading caused.
        site.requests();
        // A fresh latch of one holds the site's answers, which is why the shown chapter is still
        // loading at the check below; it opens only at the countDown after the services have run.
        site.gate = new CountDownLatch(1);
        // as the catalog of the book's details opens it at a chapter
        Intent open = new Intent(app, ReadBookActivity.class).putExtra("book", guid).putExtra("index", 1);
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
        // the chapter shown, then (from a background task) the chapters around it
        DownloadTest.waitFor(() -> shadowOf(app).getAllStartedServices().size() == 2);
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            assertEquals("cacheChapter", intent.getAction());
            assertEquals(guid, intent.getStringExtra("guid"));
        }
        // The services run while the gate is still shut, so the chapter asked for twice is
        // requested again while its first fetch is still pending.
        AppStartTest.runServices(app, services);
        Chapter shown = reader.readView.getFactory().currentChapter;
        assertTrue(shown.isLoading());
        site.gate.countDown();

        File chapters = new File(TelviNo.booksDir, guid + "/chapters");
        DownloadTest.waitFor(() -> chapters.list() != null && chapters.list().length == 4);
        DownloadTest.waitFor(() -> String.valueOf(reader.readView.getFactory().currentChapter.content)
                .contains("这是第一章 启程的正文"));
        // Cache files are named by the md5 of the chapter id, here c1, and hold JSON whose content
        // field equals TestSource.chapterText(0).
        String cached = new String(Files.readAllBytes(new File(chapters, HttpUtils.md5("c1")).toPath()), StandardCharsets.UTF_8);
        assertEquals(TestSource.chapterText(0), JsonParser.parseString(cached).getAsJsonObject().get("content").getAsString());
        // Four chapter files and four /chapter requests: a chapter fetched twice would have made
        // the count five.
        assertEquals("the chapter asked for twice is fetched once", 4, site.requests().stream()
                .filter(request -> request.getPath().startsWith("/chapter")).count());
        AppStartTest.save(reader, "chapter-cache");
    }

    @Test
    public void clearingTheCachesEmptiesTheirFoldersAndShowsZeroBytes() throws Exception {
        File cache = new File(TelviNo.cacheDir);
        File transfer = new File(TelviNo.transferDir);
        File book = new File(TelviNo.booksDir, "a-book/chapter.json");
        // 3000 + 2000 + 1000 bytes go into the cache and transfer folders, the img subfolder
        // showing that nested files count, and 500 bytes into a book's folder, which must not
        // count.
        write(new File(cache, "page.html"), 3000);
        write(new File(cache, "img/cover.png"), 2000);
        write(new File(transfer, "backup.zip"), 1000);
        write(book, 500);
        // Themed before MainActivity is built, so the wait dialog's layout inflates with the
        // screens' attributes.
        themeDialogs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bookSettingIdx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView size = main.findViewById(R.id.cacheSizeText);
        // 6000 bytes / 1024 = 5.859, shown as 5.86K; the 500-byte book file is left out, since
        // 6500 / 1024 = 6.35 would not round to this.
        assertEquals("5.86K", size.getText().toString());

        main.findViewById(R.id.btnClearCache).performClick();
        // The click shows a wait dialog at once; it must close by itself when clearing ends, after
        // which the size reads 0 B.
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait.isShowing());
        assertEquals("正在清理, 请稍等...", ((TextView) wait.findViewById(R.id.textView5)).getText().toString());
        DownloadTest.waitFor(() -> !wait.isShowing());
        assertEquals("0 B", size.getText().toString());
        // Both folders stay in place but empty, while the file under booksDir survives.
        assertEquals(0, cache.list().length);
        assertEquals(0, transfer.list().length);
        assertTrue("the books are not a cache", book.isFile());
        AppStartTest.save(main, "clear-cache");
    }

    @Test
    public void backingOutOfTheWaitDialogStillClearsTheCaches() throws Exception {
        write(new File(TelviNo.cacheDir, "page.html"), 3000);
        themeDialogs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bookSettingIdx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnClearCache).performClick();
        // Backing out dismisses the wait dialog before clearing ends; the size reaching 0 B and
        // the file being gone show the clearing goes on without it.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        TextView size = main.findViewById(R.id.cacheSizeText);
        DownloadTest.waitFor(() -> "0 B".equals(size.getText().toString()));
        assertFalse(new File(TelviNo.cacheDir, "page.html").exists());
    }

    /**
     * Robolectric's AlertController inflates a dialog's layout (setView with a layout id) with the
     * application's context, where a device inflates it with the dialog's own, themed after the
     * screen: the application takes the screens' theme, whose attributes the layout reads.
     */
    private void themeDialogs() {
        app.setTheme(R.style.AppTheme);
    }

    private static void write(File file, int bytes) throws Exception {
        // Makes missing parent folders such as img first, then writes the given number of zero
        // bytes, replacing any file already there.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }
}
