package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.book.BookType;
import app.book.JsBookSource;
import app.book.ScriptBridge;
import app.book.ServiceActions;
import app.bookshelf.BookShelfUtils;
import app.http.HttpUtils;
import app.image.AppDataUtils;
import app.reader.ui.ComicViewHolder;
import app.reader.ui.ListItem;
import app.reader.ui.UrlItem;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.services.CacheChapterService;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;
import com.qualeren.telvino.five.widgets.ZoomRecyclerView;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import com.qualeren.telvino.five.widgets.comicView.ComicView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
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

/**
 * The comic reader, on a comic variant of the test source: a book of four chapters of three page
 * images each (the site's PNGs, made here), put on the shelf from its details and opened there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComicReaderTest {
    private static final int[] COLORS = {Color.rgb(200, 60, 60), Color.rgb(60, 160, 60), Color.rgb(60, 90, 200), Color.rgb(200, 160, 40)};
    private TestSource site;
    private Application app;
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    /** The page paths that the site refuses (403). */
    private final Set<String> refused = ConcurrentHashMap.newKeySet();
    /** The page paths asked of the site. */
    private final List<String> pagesServed = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        site.newChapters.add(new String[]{"c4", "第四话 新生"});
        byte[][] images = new byte[COLORS.length][];
        for (int i = 0; i < COLORS.length; i++) {
            images[i] = png(COLORS[i]);
        }
        Dispatcher pages = site.server.getDispatcher();
        site.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getRequestUrl().encodedPath();
                if (!path.startsWith("/comic/")) {
                    return pages.dispatch(request);
                }
                pagesServed.add(path);
                if (refused.contains(path)) {
                    return new MockResponse().setResponseCode(403);
                }
                // /comic/c<chapter>/<page>.png: a small page in the chapter's colour
                int chapter = path.charAt(8) - '1';
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(images[chapter]));
            }
        });
        ScriptBridge.ready = true; // the state the device lock leaves after a match
    }

    @After
    public void tearDown() throws Exception {
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void aComicOnTheShelfReadsAsAStripWithItsChaptersAroundAndReopensWhereItWasLeft() throws Exception {
        String guid = DownloadTest.shelve(app, storeComicSource(), "星河旅人");
        assertEquals(BookType.COMIC, BookShelfUtils.getBookInfo(app, guid).getType());
        ActivityController<ReadComicActivity> opened = openFromShelf("星河旅人");
        ReadComicActivity reader = opened.get();
        ZoomRecyclerView strip = reader.comicView;
        // the chapter read last (none yet: the first) and the two after it, each a title row
        // until the cache service has fetched its page list (and those of the chapters around)
        assertEquals(List.of("0:title", "1:title", "2:title"), rows(strip));
        waitServing(() -> strip.getBookAdapter().getItems().size() == 9);
        assertEquals(List.of("0:0", "0:1", "0:2", "1:0", "1:1", "1:2", "2:0", "2:1", "2:2"), rows(strip));
        assertEquals(4, new File(TelviNo.booksDir, guid + "/chapters").list().length);
        DownloadTest.waitFor(() -> shown(strip, 0) && shown(strip, 1));
        assertTrue("a page is kept in the book's images", page(guid, "c1", 1).isFile());

        // paging on (the volume key) to the end of the strip brings the next chapter; each page
        // shown is kept, those fetched through the script too
        for (int i = 0; i < 6 && strip.canScrollVertically(1); i++) {
            key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        }
        assertEquals(List.of("0:0", "0:1", "0:2", "1:0", "1:1", "1:2", "2:0", "2:1", "2:2", "3:0", "3:1", "3:2"), rows(strip));
        File images = new File(TelviNo.booksDir, guid + "/images");
        DownloadTest.waitFor(() -> images.list().length == 12 && shown(strip, 11));
        assertTrue(page(guid, "c2", 3).isFile());

        // a tap brings the bars, 目录 the chapter panel, a chapter of it starts the strip there
        tap(strip, 1);
        assertEquals(View.VISIBLE, reader.statusBar.getVisibility());
        assertEquals(View.VISIBLE, reader.navigateBar.getVisibility());
        assertEquals("星河旅人", ((TextView) reader.findViewById(R.id.bookName)).getText().toString());
        AppStartTest.save(reader, "comic-reader");
        reader.findViewById(R.id.btnChapter).performClick();
        BookshelfTest.idle();
        assertEquals(View.VISIBLE, reader.chapterLayout.getVisibility());
        assertEquals(View.GONE, reader.statusBar.getVisibility());
        assertEquals(4, reader.chapterView.getChildCount());
        reader.chapterView.getChildAt(2).performClick();
        BookshelfTest.idle();
        assertEquals(View.GONE, reader.chapterLayout.getVisibility());
        assertEquals(List.of("2:0", "2:1", "2:2", "3:0", "3:1", "3:2"), rows(strip));
        assertEquals("第 3 话  第 1 页", reader.comicTipText.getText().toString());
        // a tap on the shade over the pages hides the bars again, and the pages stay
        tap(reader.frameView, 1);
        assertEquals(View.GONE, reader.statusBar.getVisibility());
        assertEquals(View.GONE, reader.navigateBar.getVisibility());
        assertTrue(strip.isShown());

        // a double tap zooms in around it, a drag then pans the page, another double tap zooms out
        tap(strip, 2);
        assertEquals(3f, strip.getMScaleFactor(), 0f);
        assertEquals(-320f, strip.getMTranX(), 0f);
        drag(strip, -100);
        assertEquals(-420f, strip.getMTranX(), 0f);
        tap(strip, 2);
        assertEquals(1f, strip.getMScaleFactor(), 0f);
        assertEquals(0f, strip.getMTranX(), 0f);

        // left a little into its second page, the book keeps that place
        DownloadTest.waitFor(() -> shown(strip, 0) && shown(strip, 1));
        strip.scrollBy(0, strip.getLayoutManager().findViewByPosition(0).getBottom() + 100); // a finger's drag
        assertEquals("第 3 话  第 2 页", reader.comicTipText.getText().toString());
        reader.getOnBackPressedDispatcher().onBackPressed();
        opened.pause().stop().destroy();
        assertFalse("a closed reader is no longer told of cached chapters", CacheChapterService.listeners.contains(reader));
        TBookInfo book = BookShelfUtils.getBookInfo(app, guid);
        assertEquals(List.of(2, 1, -100), List.of(book.getLastReadChapterIndex(), book.getLastReadPageIndex(), book.getPlayIndex()));

        // reopened from the shelf, the strip starts there
        pagesServed.clear();
        reader = openFromShelf("星河旅人").get();
        ZoomRecyclerView again = reader.comicView;
        assertEquals(List.of("2:0", "2:1", "2:2", "3:0", "3:1", "3:2"), rows(again));
        LinearLayoutManager layout = (LinearLayoutManager) again.getLayoutManager();
        assertEquals(1, layout.findFirstVisibleItemPosition());
        assertEquals(-100, layout.findViewByPosition(1).getTop());
        // and paging back to its start brings the chapter before, its pages from the files kept
        for (int i = 0; i < 3 && again.getBookAdapter().getItems().size() == 6; i++) {
            key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        assertEquals(List.of("1:0", "1:1", "1:2"), rows(again).subList(0, 3));
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        DownloadTest.waitFor(() -> shown(again, 2));
        assertEquals(List.of(), pagesServed);
    }

    @Test
    public void aPageTheSiteRefusesStaysLoadingWhileTheOthersShowAndLoadsWhenShownAgain() throws Exception {
        String guid = DownloadTest.shelve(app, storeComicSource(), "星河旅人");
        refused.add("/comic/c1/2.png");
        ReadComicActivity reader = openFromShelf("星河旅人").get();
        ZoomRecyclerView strip = reader.comicView;
        waitServing(() -> strip.getBookAdapter().getItems().size() == 9);
        DownloadTest.waitFor(() -> shown(strip, 0) && shown(strip, 2) && pagesServed.contains("/comic/c1/2.png"));
        BookshelfTest.idle();
        ComicView refusedPage = ((ComicViewHolder) strip.findViewHolderForAdapterPosition(1)).comicView;
        assertNull(((BitmapDrawable) refusedPage.imageView.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, refusedPage.loadView.getVisibility());
        assertEquals("加载中", ((TextView) refusedPage.loadView.findViewById(R.id.textView6)).getText().toString());
        assertFalse(page(guid, "c1", 2).exists());

        // once the site serves it, the page loads when it is shown again
        refused.clear();
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        DownloadTest.waitFor(() -> page(guid, "c1", 2).isFile());
        strip.scrollBy(0, 400); // a finger's drag down to it
        DownloadTest.waitFor(() -> shown(strip, 1));
    }

    private JsBookSource storeComicSource() throws Exception {
        String script = site.script().replace("type: \"book\"", "type: \"comic\"")
                .replace("function catalog(", "function bookCatalog(")
                + "\n// the comic variant: a catalog without volumes, and chapters that are lists of page images; the\n"
                + "// second chapter's pages are fetched through the script (their method)\n"
                + "function catalog(id) {\n"
                + "    return JSON.stringify(JSON.parse(bookCatalog(id)).filter((c) => !c.volume));\n"
                + "}\n"
                + "function chapter(id) {\n"
                + "    return JSON.stringify([1, 2, 3].map((n) => id == \"c2\" ? { url: `${host}/comic/${id}/${n}.png`, method: \"page\" }\n"
                + "        : { url: `${host}/comic/${id}/${n}.png` }));\n"
                + "}\n"
                + "function page(url) {\n"
                + "    return GET_BYTES(url);\n"
                + "}\n";
        File file = File.createTempFile("comic", ".js", app.getCacheDir());
        Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
        JsBookSource source = ServiceActions.parseFile(file);
        AppDataUtils.saveBookSource(app, source);
        return source;
    }

    private ActivityController<ReadComicActivity> openFromShelf(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BookShelfView shelf = main.shelfFragment.shelfView;
        View tile = null;
        for (int i = 0; i < shelf.getChildCount(); i++) {
            if (name.equals(((TextView) shelf.getChildAt(i).findViewById(R.id.nameText)).getText().toString())) {
                tile = shelf.getChildAt(i);
            }
        }
        assertNotNull(tile);
        tile.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadComicActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ReadComicActivity.class, open).setup();
    }

    /** Waits as DownloadTest.waitFor does, running the services the reader starts meanwhile. */
    private void waitServing(BooleanSupplier done) {
        DownloadTest.waitFor(() -> {
            try {
                AppStartTest.runServices(app, services);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return done.getAsBoolean();
        });
    }

    /** The strip's rows: chapter:page, or chapter:title for a chapter whose pages are not known yet. */
    private static List<String> rows(ZoomRecyclerView strip) {
        List<String> rows = new ArrayList<>();
        for (ListItem item : strip.getBookAdapter().getItems()) {
            rows.add(item.chapterIndex + ":" + (item instanceof UrlItem ? String.valueOf(((UrlItem) item).pageIndex) : "title"));
        }
        return rows;
    }

    /** Whether the row at position shows its page, its load view gone. */
    private static boolean shown(ZoomRecyclerView strip, int position) {
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(position);
        ComicView page = holder instanceof ComicViewHolder ? ((ComicViewHolder) holder).comicView : null;
        return page != null && page.imageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.imageView.getDrawable()).getBitmap() != null && page.loadView.getVisibility() == View.GONE;
    }

    /** The file the reader keeps a page of the site in. */
    private File page(String guid, String chapter, int page) {
        return new File(TelviNo.booksDir, guid + "/images/" + HttpUtils.md5(site.host() + "/comic/" + chapter + "/" + page + ".png"));
    }

    /** A finger's taps in the middle of the view (two make a double tap), and the time a tap waits for a second. */
    private static void tap(View view, int taps) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (int i = 0; i < taps; i++, now += 150) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A slow drag across the view by dx. */
    private static void drag(View view, int dx) {
        long now = SystemClock.uptimeMillis();
        float x = 200, y = 200;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void key(ReadComicActivity reader, int code) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static byte[] png(int color) {
        // a tall page, white at its foot
        Bitmap bitmap = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 57; y++) {
            for (int x = 0; x < 30; x++) {
                bitmap.setPixel(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
