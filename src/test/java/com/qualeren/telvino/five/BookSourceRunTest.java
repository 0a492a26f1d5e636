package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.book.JsBookSource;
import app.book.ScriptBridge;
import app.image.AppDataUtils;
import app.search.SearchResult;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Running a book source: the stored test source's functions return the app's objects. */
@RunWith(RobolectricTestRunner.class)
public class BookSourceRunTest {
    private TestSource site;
    private Application app;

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
    }

    @Test
    public void aStoredSourceSearchesReadsDetailsCatalogChaptersRanksAndComments() throws Exception {
        JsBookSource source = AppDataUtils.queryBookSource(app, "WHERE host=?", new String[]{site.host()});
        assertNotNull(source);

        SearchResult found = source.search2(1, "星");
        assertEquals(2, found.books.size());
        TSearchInfo first = (TSearchInfo) found.books.get(0);
        assertEquals("星河旅人", first.author); // the app keeps the name in author, the author in url
        assertEquals("林远", first.url);
        assertEquals("1", first.title);
        assertFalse(found.end);
        assertTrue(source.search2(2, "星").end);

        TBookInfo book = source.getBookInfo("2");
        assertEquals("山海行记", book.getName());
        assertEquals("苏青", book.getAuthor());
        assertEquals("完本", book.getStatus());
        assertEquals("2023-11-14", book.getUpdate());
        assertEquals(site.host() + "/cover.png", book.getCover());
        assertEquals("[玄幻]", String.valueOf(book.getTags()));

        ArrayList chapters = source.getChapterList(book.getChapterId());
        assertEquals(4, chapters.size());
        assertTrue(((TChapter) chapters.get(0)).getVolume());
        TChapter second = (TChapter) chapters.get(2);
        assertEquals("第二章 星门", second.getChapterName());
        assertEquals(TestSource.chapterText(1), source.getContent(second.getChapterUrl()).getContent());
        assertEquals("请先登录", source.getContent("c3").getContent());

        SearchResult rank = source.getDownloadTask(1, "hot", "scifi");
        assertEquals(1, rank.books.size());
        assertTrue(source.getReplies(1, "1", "c1").contains("读者甲"));
        assertTrue(source.getParagraphComment("1", "c1", "第一段", 0).contains("读者乙"));
    }
}
