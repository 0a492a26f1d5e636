package com.qualeren.telvino.five;

import static com.qualeren.telvino.five.SearchStoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ScriptBridge;
import app.bookshelf.BookShelfUtils;
import app.dialog.BottomDialog;
import app.core.AppContextHolder;
import app.reader.ui.ChapterListLayout;
import app.reader.ui.SourceSearchView;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.BookInfoActivity;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.SearchActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;
import okhttp3.mockwebserver.RecordedRequest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A book's details, opened from a search result or from the shelf's book menu: what the source
 * tells of the book, the actions of the screen (shelf, reading, the author's books, the source),
 * switching the book to another source, and its catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookInfoTest {
    private TestSource site;
    private Application app;
    private final List<String> served = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        site.store(app);
        ScriptBridge.ready = true; // the state the device lock leaves after a match
    }

    @After
    public void tearDown() throws Exception {
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** From the shelf's search bar: searches the keyword and opens the result in the row given. */
    private static BookInfoActivity openFromSearch(String keyword, int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolBarSearchView).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        search.searchEdit.setText(keyword);
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.searchListView;
        waitFor(() -> !search.searchHelper.running.get() && list.getAdapter() == search.resultAdapter && list.getChildCount() > row);
        list.getChildAt(row).performClick();
        return follow(search, BookInfoActivity.class);
    }

    /** Waits for the details and the chapter list (load state 2) or an error. */
    private static void awaitDetails(BookInfoActivity details) {
        waitFor(() -> details.loadState.get() == 2 || details.loadState.get() < 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * A book opened from the shelf shows the chapter list it keeps first (load state 2), then the
     * one from the source: this waits for the source's (its script keeps the catalog id in the
     * source's storage), so that no load outlives the test.
     */
    private void awaitShelfBook(BookInfoActivity details) throws Exception {
        awaitDetails(details);
        waitFor(() -> served("/catalog"));
        Thread.sleep(300);
        awaitDetails(details);
    }

    /** Whether the site has had a request for the path since the last openFromShelf. */
    private boolean served(String path) throws Exception {
        for (RecordedRequest request : site.requests()) {
            served.add(request.getPath());
        }
        return served.stream().anyMatch(request -> request.startsWith(path));
    }

    /** From the shelf tab: the first book's menu, then its 书籍信息 entry. */
    private BookInfoActivity openFromShelf() throws Exception {
        site.requests(); // those of earlier screens
        served.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = main.findViewById(R.id.bookShelfView);
        waitFor(() -> shelf.getChildCount() == 1);
        shelf.getChildAt(0).findViewById(R.id.menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(main).contentView.findViewById(R.id.infoLayout).performClick();
        return follow(main, BookInfoActivity.class);
    }

    private static BottomDialog dialog(FragmentActivity activity) {
        BottomDialog dialog = (BottomDialog) activity.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private void deleteSource(String host) {
        AppContextHolder.getDatabase(app, false).getWritableDatabase()
                .execSQL("DELETE FROM bookSources WHERE host=?", new Object[]{host});
    }

    private TBookInfo shelfBook() {
        List<TBookInfo> books = BookShelfUtils.queryBookInfos(app, null);
        return books.isEmpty() ? null : books.get(0);
    }

    @Test
    public void detailsAreFetchedFromTheSourceAndAShelfBookOpensFromTheShelf() throws Exception {
        BookInfoActivity details = openFromSearch("星河", 0);
        awaitDetails(details);
        assertEquals(2, details.loadState.get());
        assertEquals(View.GONE, details.loadView.getVisibility());
        assertEquals("星河旅人", text(details, R.id.nameText));
        assertEquals("林远", text(details, R.id.authorName));
        assertEquals("科幻", text(details, R.id.infoTypeText));
        assertEquals("连载", text(details, R.id.infoStatusText));
        assertEquals("12万字", text(details, R.id.infoWordsText));
        assertEquals("星河旅人的简介。", text(details, R.id.introText));
        assertEquals(List.of("科幻", "太空"), tags(details));
        assertEquals("第三章 归途", text(details, R.id.lastChapterText));
        assertEquals("更新: 2023-11-14", text(details, R.id.updateText));
        assertEquals("测试书源", text(details, R.id.sourceNameText));
        assertEquals("本书内容来自[测试书源], 仅供交流学习使用", text(details, R.id.statementText));
        SearchStoreTest.showCovers(details, details.findViewById(R.id.coverImage), details.findViewById(R.id.coverBgView));
        // the blurred cover is the background of the book's header, as high as it
        assertEquals(details.infoBar.getHeight(), details.findViewById(R.id.coverBgView).getHeight());
        AppStartTest.save(details, "book-info");

        // on the shelf, the book's menu opens its details from the shelf record and the source
        details.shelfText.performClick();
        BookInfoActivity fromShelf = openFromShelf();
        assertEquals("星河旅人", fromShelf.getIntent().getStringExtra("bookName"));
        assertNull(fromShelf.getIntent().getParcelableArrayListExtra("bookSourceList"));
        awaitShelfBook(fromShelf);
        assertEquals(2, fromShelf.loadState.get());
        assertEquals(View.GONE, fromShelf.loadView.getVisibility());
        assertEquals(View.VISIBLE, fromShelf.infoMainLayout.getVisibility());
        assertEquals("星河旅人的简介。", text(fromShelf, R.id.introText));
        assertEquals(List.of("科幻", "太空"), tags(fromShelf)); // the shelf keeps none: from the source
        assertEquals("第三章 归途", text(fromShelf, R.id.lastChapterText));
        assertEquals("移出书架", text(fromShelf, R.id.shelfText));
        assertEquals(4, fromShelf.chapterList.size());
    }

    private static List<String> tags(BookInfoActivity details) {
        RecyclerView list = details.findViewById(R.id.tagsList);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            tags.add(((TextView) SearchStoreTest.find(list.getChildAt(i), TextView.class)).getText().toString());
        }
        return tags;
    }

    @Test
    public void aShelfBookWhoseSourceWasDeletedOffersToSwitchItsSourceAndNeitherReadsNorListsChapters() throws Exception {
        BookInfoActivity details = openFromSearch("星河", 0);
        awaitDetails(details);
        details.shelfText.performClick();
        deleteSource(site.host());
        BookInfoActivity fromShelf = openFromShelf();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(-1, fromShelf.loadState.get());
        assertEquals("换源", text(fromShelf, R.id.sourceNameText));
        assertEquals("未找到书源: " + site.host(), text(fromShelf.loadView, R.id.textView6));
        // neither reading nor the catalogue opens without the book's details
        fromShelf.findViewById(R.id.readText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("书籍信息加载失败, 请重试或更换来源", ShadowToast.getTextOfLatestToast());
        fromShelf.findViewById(R.id.catelogLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("书籍信息加载失败, 请尝试重新加载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fromShelf).getNextStartedActivity());
        assertNull(fromShelf.getSupportFragmentManager().findFragmentByTag("BottomDialog"));
    }

    @Test
    public void theDetailsAddAndRemoveTheBookStartReadingAndSearchTheAuthor() throws Exception {
        BookInfoActivity details = openFromSearch("星河", 0);
        awaitDetails(details);

        details.shelfText.performClick();
        assertEquals("已加入到书架中", ShadowToast.getTextOfLatestToast());
        TBookInfo book = shelfBook();
        assertEquals("星河旅人", book.getName());
        assertEquals(site.host(), book.getRuleHost());
        assertEquals("1", book.getBookId());
        details.shelfText.performClick();
        assertEquals("加入书架", text(details, R.id.shelfText));
        assertNull(shelfBook());

        // reading a book not on the shelf keeps it as a temporary one
        details.findViewById(R.id.readText).performClick();
        Intent read = shadowOf(details).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(shelfBook().getGuid(), read.getStringExtra("book"));
        assertTrue(read.getBooleanExtra("temp", false));

        details.findViewById(R.id.authorName).performClick();
        SearchActivity search = follow(details, SearchActivity.class);
        assertEquals("林远", search.getIntent().getStringExtra("key"));
        waitFor(() -> !search.searchHelper.running.get() && search.searchListView.getChildCount() == 2);
    }

    @Test
    public void aComicSourcesBookIsReadInTheComicReader() throws Exception {
        deleteSource(site.host());
        SearchStoreTest.storeMirror(app, site, true, "comic");
        BookInfoActivity details = openFromSearch("星河", 0);
        awaitDetails(details);
        details.findViewById(R.id.readText).performClick();
        Intent read = shadowOf(details).getNextStartedActivity();
        assertEquals(ReadComicActivity.class.getName(), read.getComponent().getClassName());
    }

    @Test
    public void switchingTheSourceReloadsTheBookFromTheSourceChosen() throws Exception {
        SearchStoreTest.storeMirror(app, site, true);
        BookInfoActivity details = openFromSearch("星河", 0);
        awaitDetails(details);
        details.shelfText.performClick();
        BookInfoActivity fromShelf = openFromShelf();
        awaitShelfBook(fromShelf);
        String host = fromShelf.bookInfo.getRuleHost();
        String other = host.equals(site.host()) ? site.host() + "/mirror" : site.host();

        fromShelf.findViewById(R.id.sourceLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SourceSearchView sources = (SourceSearchView) dialog(fromShelf).contentView;
        waitFor(() -> !sources.searchTask.running.get() && sources.resultList.getChildCount() == 2);
        RecyclerView list = sources.resultList;
        assertEquals(List.of("星河旅人", "星河旅人"), texts(list, R.id.bookName));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkLayout).getVisibility()); // the current one
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.checkLayout).getVisibility());
        assertTrue(text(list.getChildAt(1), R.id.sourceName).endsWith("(" + other + ")"));

        list.getChildAt(1).performClick();
        awaitDetails(fromShelf);
        assertEquals(2, fromShelf.loadState.get());
        assertEquals(other, fromShelf.bookInfo.getRuleHost());
        assertEquals(other, shelfBook().getRuleHost());
        assertEquals("已更换书籍来源", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCatalogueShowsTheChaptersUnderTheirVolumeAndOpensTheReaderAtOne() throws Exception {
        BookInfoActivity details = openFromSearch("星河", 0);
        awaitDetails(details);

        details.findViewById(R.id.catelogLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChapterListLayout catalogue = (ChapterListLayout) dialog(details).contentView;
        RecyclerView list = catalogue.getChapterList();
        assertEquals(List.of("第一卷", "第一章 启程", "第二章 星门", "第三章 归途"), texts(list, R.id.title));
        assertTrue(list.getChildAt(1).getLeft() + list.getChildAt(1).getPaddingStart()
                > list.getChildAt(0).getLeft() + list.getChildAt(0).getPaddingStart()); // under the volume
        AppStartTest.save(details, dialog(details).getDialog(), "book-catalog");

        catalogue.findViewById(R.id.reverse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("第一卷", "第三章 归途", "第二章 星门", "第一章 启程"), texts(list, R.id.title));
        list.getChildAt(1).performClick();
        Intent read = shadowOf(details).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(3, read.getIntExtra("index", -1)); // its place in the book's chapter list
        assertEquals(shelfBook().getGuid(), read.getStringExtra("book"));

        // the volume folds its chapters away
        list.getChildAt(0).findViewById(R.id.header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("第一卷"), texts(list, R.id.title));
    }
}
