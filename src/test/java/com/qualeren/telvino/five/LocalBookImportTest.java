/*
 * Drives the shelf's local import end to end under Robolectric. A file is written into the app's
 * external Download folder, then the import button and the sheet's local-book entry are clicked.
 * The recorded ACTION_GET_CONTENT request is answered with that file's URI. awaitBook polls the
 * stored books until the named one exists and the latest dialog has closed. read taps the book's
 * shelf tile, builds the reader from the intent it started, and turns past the cover page. Each
 * test gets a new MainActivity in setUp, and AppStartTest.endProcess runs after it.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.adapter.ShelfFragment;
import app.book.ServiceActions;
import app.bookshelf.BookShelfUtils;
import app.dialog.BottomDialog;
import app.reader2.Chapter;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 导入 on the shelf: the import sheet, the system picker (its result given as a user picks a file)
 * and the import by the file's type; the imported books open in the reader with their text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalBookImportTest {
    /**
     * Set in setUp before every test; pick, awaitBook and read all work through these three.
     */
    private Application app;
    private MainActivity main;
    private ShelfFragment shelf;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // posted work run before the shelf fragment is read from it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shelf = main.shelfFragment;
    }

    @After
    public void tearDown() {
        AppStartTest.endProcess();
    }

    static void idle() {
        // Advances the paused main looper's clock by 800 ms and runs every task due in that span;
        // background threads are not waited for, which is why the polling loops also sleep in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** 导入 → 导入本地书籍 → the picker, which gives back file. */
    void pick(File file) {
        shelf.requireView().findViewById(R.id.bookShelfImportButton).performClick();
        idle();
        // The sheet is found by the tag it was shown with, so the import button must already have
        // shown it.
        BottomDialog sheet = (BottomDialog) main.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        sheet.requireDialog().findViewById(R.id.import_local_book).performClick();
        idle();
        // Robolectric records the picker launch instead of starting it; the next recorded
        // for-result start must be the content picker.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers RESULT_OK with the file's URI to the activity, as if the picker had returned
        // this file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    TBookInfo awaitBook(String name) throws Exception {
        // Up to 500 rounds, each an 800 ms looper advance plus a 10 ms real sleep, so both posted
        // UI work and any background import can move on.
        for (int i = 0; i < 500; i++) {
            idle();
            android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            for (TBookInfo book : BookShelfUtils.queryBookInfos(app, null)) {
                // A matching row alone is not taken as done; the latest dialog must also have
                // stopped showing.
                if (book.getName().equals(name) && !progress.isShowing()) {
                    // One more idle lets work posted as the dialog closed run before the caller
                    // reads the shelf.
                    idle();
                    return book;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not imported: " + name);
    }

    /** Taps the book's tile and opens the reader it starts; waits for the chapter's text. */
    Chapter read(String name) throws Exception {
        BookShelfView shelfView = shelf.shelfView;
        View tile = null;
        // Scans every tile and keeps the last one whose nameText matches the name.
        for (int i = 0; i < shelfView.getChildCount(); i++) {
            View child = shelfView.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.nameText)).getText().toString())) {
                tile = child;
            }
        }
        assertNotNull("no tile " + name, tile);
        tile.performClick();
        // The click only records the started intent, so the reader is built from it by hand and
        // must be ReadBookActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), next.getComponent().getClassName());
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, next).setup().get();
        Chapter cover = shown(reader);
        assertEquals("a new book opens on its cover page", "书封页", cover.title);
        // a tap on the right of the page turns to the next one
        View page = reader.readView;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at 90% of the width and half the height make a tap on the
        // right side of the page.
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, page.getWidth() * 0.9f, page.getHeight() * 0.5f, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, page.getWidth() * 0.9f, page.getHeight() * 0.5f, 0));
        // Compares the Chapter object by identity with the cover, for up to 500 rounds of 10 ms,
        // each also advancing the looper through shown().
        for (int i = 0; i < 500 && shown(reader) == cover; i++) {
            Thread.sleep(10);
        }
        return shown(reader);
    }

    static Chapter shown(ReadBookActivity reader) throws Exception {
        // Returns the reader's current chapter once it exists and is no longer loading, idling
        // between up to 500 checks.
        for (int i = 0; i < 500; i++) {
            idle();
            Chapter chapter = reader.readView.factory.currentChapter;
            if (chapter != null && !chapter.isLoading()) {
                return chapter;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the reader shows no chapter");
    }

    File file(String name, byte[] bytes) throws Exception {
        // The folder is created if missing, and a file of the same name is overwritten.
        File dir = new File(app.getExternalFilesDir(null), "Download");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void aPickedTxtBookIsSplitIntoChaptersAndOpensInTheReader() throws Exception {
        // The title line before the first heading becomes a chapter of its own with no name, so
        // three headings give 4 chapters; the GBK bytes below let the stored charset be checked.
        String text = "山中记\n\n第一章 入山\n从前有座山。\n山里有座庙。\n\n第二章 见僧\n庙里有个老和尚。\n第三章 下山\n老和尚讲故事。\n";
        pick(file("山中记.txt", text.getBytes(Charset.forName("GBK"))));
        TBookInfo book = awaitBook("山中记");
        assertEquals("GBK", book.getCharset());
        assertEquals(4, book.getChapterCount());
        List<String> names = new ArrayList<>();
        for (TChapter chapter : BookShelfUtils.loadChapterList(app, book.getGuid())) {
            names.add(chapter.getChapterName());
        }
        // The first name is null: the text before 第一章 has no heading.
        assertEquals(java.util.Arrays.asList(null, "第一章 入山", "第二章 见僧", "第三章 下山"), names);
        assertTrue(shelf.shelfView.getMBookList().stream().anyMatch(b -> b.getName().equals("山中记")));

        // The chapter list is stored as chapter.json in the book's folder under TelviNo.booksDir.
        assertTrue(new File(TelviNo.booksDir + book.getGuid(), "chapter.json").isFile());
        // the next start clears the transfer folder, where the picked file was copied
        ServiceActions.clearCache(app);
        // Runs the services clearCache started, so the folder really is cleared before the book is
        // read; the text below must then come from the book's own copy.
        AppStartTest.runStartedServices(app);
        Chapter chapter = read("山中记");
        // The page after the cover is the nameless first chapter, shown as 正文, whose only text is
        // the title line.
        assertEquals("正文", chapter.title);
        assertEquals("山中记", chapter.content.trim());
    }

    @Test
    public void aPickedEpubBookLandsOnTheShelfWithItsTableOfContents() throws Exception {
        pick(file("远方.epub", epub()));
        TBookInfo book = awaitBook("远方");
        assertEquals(2, book.getChapterCount());
        // The last chapter's title comes from the NCX's second navPoint.
        assertEquals("第二章 归来", book.getLastChapter());
        // The archive is unpacked into the book's folder, keeping the package's OEBPS paths.
        assertTrue(new File(TelviNo.booksDir + book.getGuid(), "OEBPS/chapter2.xhtml").isFile());
        Chapter chapter = read("远方");
        // The first page after the cover is the NCX's first entry.
        assertEquals("第一章 出发", chapter.title);
        assertTrue(chapter.content, chapter.content.contains("他走向远方。"));
    }

    @Test
    public void aFileOfAnotherTypeIsRefused() throws Exception {
        pick(file("notes.doc", "notes".getBytes(StandardCharsets.UTF_8)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("暂不支持此类型书籍\n目前仅支持 epub、pdf、txt", shadowOf(dialog).getMessage().toString());
        // A refused file leaves no book stored.
        assertTrue(BookShelfUtils.queryBookInfos(app, null).isEmpty());
    }

    /** A small EPUB 2: container, package document, NCX and two chapters. */
    static byte[] epub() throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "mimetype", "application/epub+zip");
            // container.xml points to OEBPS/content.opf as the package document.
            entry(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            // The spine orders c1 then c2, and toc="ncx" names the NCX item as the table of
            // contents.
            entry(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>远方</dc:title><dc:identifier id=\"id\">b1</dc:identifier></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"c1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"c2\" href=\"chapter2.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
            // The navLabels' texts are the chapter titles the tests assert on.
            entry(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head/><docTitle><text>远方</text></docTitle><navMap>"
                    + "<navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>第一章 出发</text></navLabel><content src=\"chapter1.xhtml\"/></navPoint>"
                    + "<navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>第二章 归来</text></navLabel><content src=\"chapter2.xhtml\"/></navPoint></navMap></ncx>");
            entry(zip, "OEBPS/chapter1.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>1</title></head><body><p>他走向远方。</p></body></html>");
            entry(zip, "OEBPS/chapter2.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>2</title></head><body><p>他回来了。</p></body></html>");
        }
        // Read after the try block, so closing the zip has written its central directory and the
        // bytes form a complete archive.
        return bytes.toByteArray();
    }

    static void entry(ZipOutputStream zip, String name, String text) throws Exception {
        // Each entry is UTF-8 text; closeEntry finishes it before the next putNextEntry.
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
