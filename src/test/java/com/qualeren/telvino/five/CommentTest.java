/*
 * Robolectric tests for paragraph comments in the text reader, against a TestSource with
 * paragraphComments switched on. openBook shelves the source's book and opens ReadBookActivity at
 * chapter c1, running the services it starts. The test then finds the comment bubbles among the
 * reader's click areas, taps one, and drives the comment sheet that opens in readMenu1 through
 * pages of a chapter's comments and the replies of two comments. Static helpers find views by
 * type, read commenters' names, reach a list row's reply button and trigger the list's footer.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ScriptBridge;
import app.comment.CommentView;
import app.reader.ui.ReadCommentView;
import app.reader2.ClickArea;
import app.reader2.CommentKey;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Comments: a source book's paragraph comment bubbles in the text reader and the comment sheet a
 * bubble opens (the chapter's comments page by page, a comment's replies).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest {
    Application app;
    TestSource site;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        // Set before the book is shelved, so the site serves the paragraph comment counts the
        // bubbles are built from.
        site.paragraphComments = true;
        ScriptBridge.ready = true; // the state the device lock leaves after a match
    }

    @After
    public void tearDown() throws Exception {
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    /** The source book 星河旅人 on the shelf, opened at its first chapter (第一章 启程). */
    ReadBookActivity openBook() throws Exception {
        String guid = DownloadTest.shelve(app, site.store(app), "星河旅人");
        Intent open = new Intent(app, ReadBookActivity.class).putExtra("book", guid).putExtra("index", 1);
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
        // Waits for the first started service, then runs what was started, so the chapter is
        // loaded before its title is checked.
        DownloadTest.waitFor(() -> !shadowOf(app).getAllStartedServices().isEmpty());
        AppStartTest.runServices(app, new HashMap<>());
        assertEquals("第一章 启程", ReadBookTest.shown(reader).title);
        return reader;
    }

    static List<ClickArea> bubbles(ReadBookActivity reader) {
        List<ClickArea> found = new ArrayList<>();
        for (Object item : reader.readView.selectList) {
            // Keeps the click areas whose type is 3, which the test reads as the paragraph
            // bubbles, each with a CommentKey target.
            if (((ClickArea) item).type == 3) {
                found.add((ClickArea) item);
            }
        }
        return found;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, the view itself first; returns the first match, or null when
        // none is under it.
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

    static String name(Object comment) {
        // Comments here are Gson JsonObjects, named by their userName field.
        return ((JsonObject) comment).get("userName").getAsString();
    }

    /** The reply row ("展开n条回复 >") of the comment list's row at position. */
    static View replyRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The row must be laid out, or the holder is null and the assert fails before
        // findViewById.
        assertNotNull(holder);
        return holder.itemView.findViewById(R.id.replyExpand);
    }

    @Test
    public void aParagraphsBubbleOpensTheChaptersCommentsPageByPageAndACommentsReplies() throws Exception {
        ReadBookActivity reader = openBook();
        // the chapter's paragraph counts come from the source: paragraph 1 gets a bubble of 2,
        // paragraph 2 (no comments) none
        DownloadTest.waitFor(() -> !bubbles(reader).isEmpty());
        List<ClickArea> bubbles = bubbles(reader);
        assertEquals(1, bubbles.size());
        CommentKey key = (CommentKey) bubbles.get(0).target;
        // The key names paragraph 1, its two comments and the paragraph id p1.
        assertEquals(1, key.paragraph);
        assertEquals(2, key.count);
        assertEquals("p1", key.guid);
        AppStartTest.save(reader, "comment_bubbles");

        // a tap on the bubble opens the comment sheet with the chapter's first page of comments
        site.requests();
        long now = SystemClock.uptimeMillis();
        float x = bubbles.get(0).area.centerX(), y = bubbles.get(0).area.centerY();
        // A down and an up 50 ms apart at the bubble's centre make a plain tap on the read view.
        reader.readView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.readView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ReadBookTest.idle();
        ReadCommentView sheet = find(reader.readMenu1, ReadCommentView.class);
        assertNotNull(sheet);
        // The sheet's first item is the chapter's comment list.
        CommentView comments = (CommentView) sheet.adapter.items.get(0);
        // (the count is set after the page's comments are in the list)
        DownloadTest.waitFor(() -> "2".equals(comments.countText.getText().toString()));
        assertEquals(2, comments.adapter.comments.size());
        assertEquals("读者甲", name(comments.adapter.comments.get(0)));
        RecordedRequest asked = site.requests().stream().filter(r -> r.getPath().startsWith("/comment")).findFirst().get();
        // The first page asked for is page 0 of chapter c1.
        assertTrue(asked.getPath(), asked.getPath().contains("chapter=c1&page=0"));
        AppStartTest.save(reader, "comment_sheet");

        // the next page adds its comment; the page after it, which the site refuses, adds none
        loadMore(comments);
        // (the page's number is kept after its comments are handed to the list)
        DownloadTest.waitFor(() -> comments.adapter.comments.size() == 3 && comments.page == 1);
        assertEquals("读者丙", name(comments.adapter.comments.get(2)));
        // Page 2 is refused; each poll adds the newly recorded paths, and afterwards the list
        // still holds 3 and page stays 1, so a refused page leaves both as they were.
        loadMore(comments);
        List<String> paths = new ArrayList<>();
        DownloadTest.waitFor(() -> {
            try {
                site.requests().forEach(r -> paths.add(r.getPath()));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return paths.stream().anyMatch(path -> path.contains("page=2"));
        });
        ReadBookTest.idle();
        assertEquals(3, comments.adapter.comments.size());
        assertEquals(1, comments.page);

        // a comment whose replies came with it turns the sheet to them
        RecyclerView list = find(comments, RecyclerView.class);
        // Row 0's replies came with it: the sheet turns to pager item 1 and lists the comment's
        // author, then its reply.
        replyRow(list, 0).performClick();
        ReadBookTest.idle();
        assertEquals(1, sheet.pager.getCurrentItem());
        assertEquals(List.of("读者甲", "读者乙"), names(sheet.commentPanel.adapter.items));
        // one whose replies are the source's to fetch gets them from replyComment()
        replyRow(list, 1).performClick();
        // Row 1's replies must be fetched, so the wait is for the panel to grow to three items.
        DownloadTest.waitFor(() -> sheet.commentPanel.adapter.items.size() == 3);
        assertEquals(List.of("读者丁", "读者乙", "读者己"), names(sheet.commentPanel.adapter.items));
        AppStartTest.save(reader, "comment_replies");
    }

    /** The list's end reached: its footer loads the next page. */
    static void loadMore(CommentView comments) {
        // Waiting for RefreshState.None means any earlier load has ended before the footer is
        // triggered; the assert checks the trigger was taken.
        DownloadTest.waitFor(() -> comments.refreshLayout.getState() == RefreshState.None);
        assertTrue(comments.refreshLayout.autoLoadMore());
    }

    static List<String> names(List<?> comments) {
        List<String> names = new ArrayList<>();
        for (Object comment : comments) {
            names.add(name(comment));
        }
        return names;
    }
}
