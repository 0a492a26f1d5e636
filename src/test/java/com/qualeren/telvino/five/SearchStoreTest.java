/*
 * Exercises search and the store tab against TestSource, a local site whose requests are recorded.
 * Tests store that source, sometimes with storeMirror adding a rewritten copy under host()/mirror.
 * They then open MainActivity and follow started intents into SearchActivity, BookInfoActivity or
 * BookSourceManagerActivity, building each screen from the captured intent. Background work runs
 * on real threads, so waitFor alternates idling the main looper's clock with short sleeps until a
 * condition holds, and awaitSearch and loadMore build on it. ScriptBridge.ready is set before each
 * test and cleared after, and the search history is read straight from the app database.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.StoreFragment;
import app.book.ScriptBridge;
import app.book.ServiceActions;
import app.core.AppContextHolder;
import app.dialog.BottomDialog;
import app.image.AppDataUtils;
import app.reader.ui.SourceFilterView;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import com.qualeren.telvino.five.ui.BookInfoActivity;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.SearchActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Searching books from the shelf's search bar on every stored source (the test source and its
 * copy under a second host, whose results merge), and browsing a source's store from the store tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchStoreTest {
    private TestSource site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new site for every test; tearDown closes it before the process ends.
        site = new TestSource();
        ScriptBridge.ready = true; // the state the device lock leaves after a match
    }

    @After
    public void tearDown() throws Exception {
        // Reset because the flag is static and would otherwise carry into the next test.
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    /**
     * The test source stored a second time under host()/mirror, named 镜像书源, of the type given: its
     * script reads the same site. With withRanks false it has no store categories.
     */
    static void storeMirror(Application app, TestSource site, boolean withRanks, String type) throws Exception {
        // Each replace rewrites one part of the script: source URLs gain /mirror, and the script's
        // reading of its own source url is pinned to the real host so requests still reach the
        // site. The name then becomes 镜像书源 and the type becomes the one given. A replace whose
        // target text is absent leaves the script unchanged without error.
        String script = site.script().replace("url: \"" + site.host(), "url: \"" + site.host() + "/mirror")
                .replace("JSON.parse(bookSource).url", "\"" + site.host() + "\"").replace("测试书源", "镜像书源")
                .replace("type: \"book\"", "type: \"" + type + "\"");
        if (!withRanks) {
            // Leaves ranks declared but undefined and moves the array to an unused variable, which
            // the store test relies on to keep this source out of the store picker.
            script = script.replace("var ranks = [", "var ranks;\nvar unused = [");
        }
        // The script is written to a temp file in the cache because parseFile takes a file; the
        // parsed source is then saved through AppDataUtils.
        File file = File.createTempFile("mirror", ".js", app.getCacheDir());
        Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
        AppDataUtils.saveBookSource(app, ServiceActions.parseFile(file));
    }

    /**
     * Defaults the source type to book.
     */
    static void storeMirror(Application app, TestSource site, boolean withRanks) throws Exception {
        storeMirror(app, site, withRanks, "book");
    }

    /** From the shelf tab's search bar to the search screen. */
    private static SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolBarSearchView).performClick();
        return follow(main, SearchActivity.class);
    }

    /**
     * Takes the next started intent, checks it targets the expected class and builds that screen
     * through setup, so it reaches the resumed state. Each call consumes one intent from the
     * shadow's queue, so two calls after one start fail on the null check.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Types the keyword and starts the search as the keyboard's search key does. */
    private static void search(SearchActivity search, String keyword) {
        search.searchEdit.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH goes through the same editor-action path
        // as the keyboard's search key.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits for the search to end and its results (or its message) to be shown. */
    private static void awaitSearch(SearchActivity search) {
        // Done when the helper no longer runs and the list shows resultAdapter; the extra 500 ms
        // of clock lets posted UI work bind the rows.
        waitFor(() -> !search.searchHelper.running.get() && search.searchListView.getAdapter() == search.resultAdapter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Each row's text views, joined: name | author, category and status | number of sources. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows currently laid out are read; for example, the first result reads 星河旅人 | 林远
            // 科幻 连载 | 2.
            rows.add(text(row, R.id.nameText) + " | " + text(row, R.id.authorName) + " | " + text(row, R.id.countText));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<String> history() {
        List<String> keys = new ArrayList<>();
        // Keys come back in whatever order SQLite returns them; the tests only compare lists of at
        // most one key.
        try (Cursor cursor = AppContextHolder.getDatabase(app, false).getReadableDatabase()
                .rawQuery("SELECT key FROM searchHistory", null)) {
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        }
        return keys;
    }

    @Test
    public void aKeywordIsSearchedOnEverySourceAndEqualBooksMerge() throws Exception {
        // Two sources serving the same site give two hits per book, which the search merges into
        // one row with a count of 2.
        site.store(app);
        storeMirror(app, site, true);
        SearchActivity search = openSearch();
        search(search, "林远");
        awaitSearch(search);
        assertEquals(List.of("星河旅人 | 林远 科幻 连载 | 2", "星光小镇 | 林远 都市 连载 | 2"), rows(search.searchListView));
        RecyclerView list = search.searchListView;
        // Both covers must finish loading and fading before the screenshot is saved.
        showCovers(search, list.getChildAt(0).findViewById(R.id.coverImage), list.getChildAt(1).findViewById(R.id.coverImage));
        AppStartTest.save(search, "search-results");

        // a result opens the book's details with the results of both sources
        search.searchListView.getChildAt(0).performClick();
        // Only one intent should be queued from this click, and it carries the book's name,
        // author, intro and cover URL from the site.
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("星河旅人", details.getStringExtra("bookName"));
        assertEquals("林远", details.getStringExtra("bookAuthor"));
        assertEquals("星河旅人的简介。", details.getStringExtra("bookIntro"));
        assertEquals(site.host() + "/cover.png", details.getStringExtra("bookCover"));
        ArrayList<TSearchInfo> sources = details.getParcelableArrayListExtra("bookSourceList");
        assertEquals(3, sources.size()); // the merged entry, then each source's
        List<String> hosts = List.of(sources.get(1).getHost(), sources.get(2).getHost());
        assertTrue(hosts.contains(site.host()) && hosts.contains(site.host() + "/mirror"));
        // The first source entry carries the site's id for 星河旅人, 1; the store test later sees id 3
        // for 星光小镇.
        assertEquals("1", sources.get(1).getBookId());

        // the keyword is kept: the next search screen shows it, a tap searches it again, and the
        // history can be cleared
        assertEquals(List.of("林远"), history());
        // A second search screen reads the stored history; idling lets its list bind before the
        // children are counted.
        SearchActivity again = openSearch();
        RecyclerView historyList = again.searchHistoryView;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.historyLayout.getVisibility());
        assertEquals(1, historyList.getChildCount());
        assertTrue(((TextView) find(historyList.getChildAt(0), TextView.class)).getText().toString().contains("林远"));
        historyList.getChildAt(0).performClick();
        awaitSearch(again);
        assertEquals(2, again.searchListView.getChildCount());
        // Clearing empties both the database table and the history adapter.
        again.historyClearView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), history());
        assertEquals(0, again.historyAdapter.getItemCount());
    }

    @Test
    public void anEmptyKeywordIsNotSearchedAndWithoutSourcesTheScreenOffersTheSourceManager() throws Exception {
        SearchActivity search = openSearch();
        // An empty keyword keeps the history layout shown and stores nothing in history.
        search(search, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, search.historyLayout.getVisibility());
        assertEquals(List.of(), history());

        // With no sources stored, the search ends with no rows and a message in loadView naming
        // the keyword.
        search(search, "星河");
        awaitSearch(search);
        assertEquals("未能检索到与 \"星河\" 相关的内容", text(search.loadView, R.id.textView6));
        assertEquals(0, search.searchListView.getChildCount());
        Toolbar toolbar = search.findViewById(R.id.toolBar);
        // The menu handler is called directly rather than through a click on the toolbar view.
        search.onMenuItemClick(toolbar.getMenu().findItem(R.id.menu_search_mgr)); // 书源管理
        follow(search, BookSourceManagerActivity.class);
    }

    /** The store fragment of the main screen, on the store tab. */
    private static StoreFragment storeTab(MainActivity main) {
        // The tap and idle let the fragment attach before the manager's fragments are scanned; the
        // first StoreFragment found is returned.
        main.findViewById(R.id.bookStoreIdx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoreFragment) {
                return (StoreFragment) fragment;
            }
        }
        throw new AssertionError("no store tab");
    }

    /**
     * The first TextView found depth-first in each tab gives that tab's name.
     */
    private static List<String> tabs(ViewGroup tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) find(tabs.getChildAt(i), TextView.class)).getText().toString());
        }
        return names;
    }

    /** The list's end reached: its footer loads the next page. */
    private static void loadMore(StoreFragment store) {
        // Waits for the refresh layout to be idle, then expects autoLoadMore to accept the
        // request.
        waitFor(() -> store.refreshLayout.getState() == RefreshState.None);
        assertTrue(store.refreshLayout.autoLoadMore());
    }

    private List<String> rankRequests() throws Exception {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : site.requests()) {
            // Only rank requests are kept, so the site's other requests, such as cover images, do
            // not disturb the comparisons.
            if (request.getPath().startsWith("/rank")) {
                paths.add(request.getPath());
            }
        }
        return paths;
    }

    @Test
    public void theStoreListsTheRankPagesOfAChosenSourceByTitleAndCategory() throws Exception {
        site.store(app);
        storeMirror(app, site, false); // no store categories: not offered as a store
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment store = storeTab(main);
        // Before a source is chosen, the header reads 选择书源 and no title tabs exist.
        assertEquals("选择书源", text(store.requireView(), R.id.sourceNameText));
        assertEquals(0, store.filterView.getTitleView().getChildCount());

        store.switchStoreView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The source picker is the BottomDialog found by tag, and only one entry shows because the
        // mirror was stored without ranks.
        BottomDialog dialog = (BottomDialog) main.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        SourceFilterView stores = (SourceFilterView) dialog.content;
        assertEquals(1, stores.list.getChildCount());
        assertEquals("测试书源", text(stores.list.getChildAt(0), R.id.nameText));
        stores.list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Choosing the source records its host as the store host and shows its two titles and the
        // first title's categories.
        assertEquals(site.host(), AppContextHolder.getInstance().getStoreHost());
        assertEquals("测试书源", text(store.requireView(), R.id.sourceNameText));
        BookFilterView filter = store.filterView;
        assertEquals(List.of("热门", "新书"), tabs(filter.getTitleView()));
        assertEquals(List.of("全部", "科幻"), tabs(filter.getCateView()));

        // a category of the first title, then the second title (its first category is chosen)
        filter.getCateView().getChildAt(1).performClick();
        // Category 科幻 of 热门 yields one book. Switching to the second title resets the categories
        // to 全部 alone and yields three, and the recorded rank requests show exactly these two
        // loads, each at page 0.
        waitFor(() -> store.searchList.getChildCount() == 1);
        assertEquals("星河旅人", text(store.searchList.getChildAt(0), R.id.nameText));
        filter.getTitleView().getChildAt(1).performClick();
        waitFor(() -> store.searchList.getChildCount() == 3);
        assertEquals(List.of("全部"), tabs(filter.getCateView()));
        assertEquals(List.of("/rank?title=hot&category=scifi&page=0", "/rank?title=new&category=all&page=0"), rankRequests());
        showCovers(main, store.searchList.getChildAt(0).findViewById(R.id.coverImage));
        AppStartTest.save(main, "store");

        // scrolled to its end, the list loads the next page (the site's pages 0 and 1 hold the
        // same books; page 2 none)
        loadMore(store);
        // Page 1 repeats page 0's three books, so items reaches 6; page 2 is empty, so after the
        // second load the count stays at 6.
        waitFor(() -> store.items.size() == 6);
        loadMore(store);
        waitFor(() -> store.refreshLayout.getState() == RefreshState.None);
        assertEquals(List.of("/rank?title=new&category=all&page=1", "/rank?title=new&category=all&page=2"), rankRequests());
        assertEquals(6, store.items.size());

        // a book opens its details
        store.searchList.scrollToPosition(2);
        // The list is scrolled and idled first because findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        store.searchList.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("星光小镇", details.getStringExtra("bookName"));
        assertEquals("林远", details.getStringExtra("bookAuthor"));
        ArrayList<TSearchInfo> sources = details.getParcelableArrayListExtra("bookSourceList");
        // Opened from the store, the detail list's second entry is this source with book id 3.
        assertEquals(site.host(), sources.get(1).getHost());
        assertEquals("3", sources.get(1).getBookId());

        // the store's search bar searches this source alone
        store.searchButton.performClick();
        // The store's search passes its host as the source extra, so each book is found on one
        // source only and its count is 1.
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals(site.host(), search.getIntent().getStringExtra("source"));
        search(search, "林远");
        awaitSearch(search);
        assertEquals(List.of("星河旅人 | 林远 科幻 连载 | 1", "星光小镇 | 林远 都市 连载 | 1"), rows(search.searchListView));
    }

    /**
     * Depth-first: returns the view itself when it matches, otherwise the first match among its
     * children in order, or null when none matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for the covers to load, then lets them fade in: a fade starts at the first frame drawn
     * and runs 300 ms.
     */
    static void showCovers(Activity activity, View... covers) {
        for (View cover : covers) {
            // Each cover must hold a TransitionDrawable before anything is drawn.
            waitFor(() -> ((ImageView) cover).getDrawable() instanceof TransitionDrawable);
        }
        View root = activity.getWindow().getDecorView();
        // Drawing once into a throwaway bitmap the size of the decor view gives the fades their
        // first frame; createBitmap throws if the window has a zero width or height.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // 500 ms of looper time is longer than the 300 ms fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * A boolean condition that may throw checked exceptions, so conditions can call code such as
     * site.requests.
     */
    interface Check {
        boolean done() throws Exception;
    }

    /** Runs the main looper (and its clock) until done, while the app's background work runs. */
    static void waitFor(Check done) {
        try {
            // Up to 1500 rounds, each advancing the looper clock 50 ms and sleeping 20 ms, so
            // about 30 s of real time and 75 s of looper time before the final check.
            for (int i = 0; i < 1500 && !done.done(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // A false result fails here as an AssertionError, which is not caught below;
            // exceptions thrown by the condition are wrapped in AssertionError instead.
            assertTrue(done.done());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
