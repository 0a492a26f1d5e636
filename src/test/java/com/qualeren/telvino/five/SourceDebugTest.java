/*
 * Robolectric tests that open a test source's debug screen from the source manager and walk its
 * pages for search, detail, catalog, chapter, rank, account and login, each built from the intent
 * the previous screen started. TestSource stores the source and answers its HTTP requests;
 * ScriptBridge.ready is set before each test and cleared after. Since the pages load on background
 * threads, waitFor alternates advancing the main looper with short real sleeps until a condition
 * holds. Every screen a test opens is kept in screens and destroyed in reverse order, then the
 * site is closed and the process ended.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ScriptBridge;
import app.book.ServiceActions;
import app.debug.login.DebugLoginFragment;
import app.image.AppDataUtils;
import app.debug.search.SearchFragment;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugAccountActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugCatlogActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugChapterActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugDetailActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugLoginActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugRankActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugSearchActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Debugging a source, from the source manager's row: the debug screens run the source's functions
 * (search, detail, catalog, chapter, rank, account) and show the result with the console, request
 * header and HTTP logs of the run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SourceDebugTest {
    private TestSource site;
    private Application app;
    /** The debug screens a test opens, closed after it (their pages listen on shared channels). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        ScriptBridge.ready = true; // the state the device lock leaves after a match
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the most recently opened screen first, the way a back stack unwinds.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void debugScreensRunTheSourcesFunctionsAndShowTheirLogs() throws Exception {
        site.store(app);
        ActivityController<DebugMainActivity> hostScreen = openDebugScreen();
        DebugMainActivity host = hostScreen.get();
        // The source name is followed by the test site's host in parentheses.
        assertEquals("测试书源(" + site.host() + ")", text(host, R.id.sourceNameText));

        // search: the page first runs its default keyword, then the one typed
        DebugSearchActivity search = searchFor(host, "星");
        RecyclerView results = search.findViewById(R.id.searchListView);
        // The typed keyword yields exactly two results, replacing the page's default search.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        AppStartTest.save(search, "source-debug");
        // The request path carries the typed keyword percent-encoded as UTF-8.
        assertLogs(search, "\"name\": \"星河旅人\"", "/search?key=%E6%98%9F", "星光小镇");

        // detail of the first result, then its catalog
        tap(results.findViewHolderForAdapterPosition(0).itemView);
        DebugDetailActivity detail = follow(search, DebugDetailActivity.class);
        waitFor(() -> text(detail, R.id.infoText).contains("\"name\": \"星河旅人\""));
        // An empty console string is contained in any text, so that check passes at once.
        assertLogs(detail, "", "/book?id=1", "星河旅人的简介。"); // detail() logs nothing itself
        tap(detail.findViewById(R.id.catlogButton));
        DebugCatlogActivity catalog = follow(detail, DebugCatlogActivity.class);
        RecyclerView chapters = catalog.findViewById(R.id.list);
        // The adapter is null until the catalog has loaded, hence the null check before counting
        // four chapters.
        waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 4);
        assertLogs(catalog, "第二章 星门", "/catalog?id=1", "\"cid\": \"c2\"");

        // a chapter from the catalog: its text, decrypted by the script
        waitFor(() -> chapters.findViewHolderForAdapterPosition(1) != null);
        tap(chapters.findViewHolderForAdapterPosition(1).itemView);
        DebugChapterActivity chapter = follow(catalog, DebugChapterActivity.class);
        // The chapter text sits in views nested inside contentList, so shows searches the whole
        // tree.
        waitFor(() -> shows(chapter.findViewById(R.id.contentList), "这是第一章 启程的正文，第一段。"));
        assertLogs(chapter, "第二段。", "/chapter", "\"content\"");

        // back on the main debug screen: what the pages found
        hostScreen.pause().resume();
        assertEquals("星河旅人(林远)", text(host, R.id.detailInfo));
        assertEquals("共 4 章", text(host, R.id.chapterName));
        assertEquals("第一章 启程", text(host, R.id.contentText));

        // rank: a category of the source's first rank list
        tap(host.findViewById(R.id.rankButton));
        DebugRankActivity rank = follow(host, DebugRankActivity.class);
        ViewGroup categories = rank.findViewById(R.id.cate_view);
        // The rank list's two categories appear as child views; tapping the second requests that
        // category.
        waitFor(() -> categories.getChildCount() == 2);
        tap(categories.getChildAt(1));
        RecyclerView ranked = rank.findViewById(R.id.searchListView);
        waitFor(() -> ranked.getAdapter().getItemCount() == 1);
        assertLogs(rank, "\"name\": \"星河旅人\"", "/rank?title=hot&category=scifi", "星河旅人");

        // account: the script's profile(), run as the screen opens; the site answers once the
        // screen's log pages listen (they keep no message sent before); login: the form the
        // script's authorization describes
        site.gated = "/profile";
        // The latch holds the site's answer to /profile until page 3 exists; counting down then
        // releases it, so the HTTP log reaches a page already listening.
        site.gate = new CountDownLatch(1);
        tap(host.findViewById(R.id.accountInfo));
        DebugAccountActivity account = follow(host, DebugAccountActivity.class);
        waitFor(() -> page(account, 3) != null);
        site.gate.countDown();
        assertLogs(account, "未登录", "/profile", "\"error\": \"未登录\"");
        tap(host.findViewById(R.id.accountButton));
        DebugLoginActivity login = follow(host, DebugLoginActivity.class);
        // The explicit type argument is needed because the field access gives page no assignment
        // target to infer from.
        ViewGroup form = this.<DebugLoginFragment>page(login, 0).layout;
        waitFor(() -> form.findViewWithTag("password") != null);
        ((EditText) form.findViewWithTag("user")).setText(TestSource.USER);
        ((EditText) form.findViewWithTag("password")).setText(TestSource.PASSWORD);
        // The form's third child is tapped after both tagged fields are filled, and the logs must
        // show a successful login for that user.
        tap(form.getChildAt(2));
        assertLogs(login, "登录成功: reader", "/login", "\"user\": \"reader\"");
    }

    @Test
    public void aThrowingSearchAndAnEmptyKeywordLeaveTheirMessages() throws Exception {
        File script = new File(app.getCacheDir(), "throwing.js");
        // The source's script is rewritten so that search throws on its first line, then stored as
        // a source through ServiceActions.parseFile.
        Files.write(script.toPath(), site.script().replace("function search(key, page) {",
                "function search(key, page) {\n    throw new Error(\"搜索接口维护中\");").getBytes(StandardCharsets.UTF_8));
        AppDataUtils.saveBookSource(app, ServiceActions.parseFile(script));
        DebugMainActivity host = openDebugScreen().get();

        // the page's first search throws: the console shows the error, the page index goes back
        tap(host.findViewById(R.id.searchButto));
        DebugSearchActivity search = follow(host, DebugSearchActivity.class);
        SearchFragment searchPage = page(search, 0);
        waitFor(() -> String.valueOf(this.<DebugConsoleFragment>page(search, 1).editor.getText()).contains("搜索接口维护中"));
        assertEquals("未能加载更多数据, 发生了异常, 请查看输出页面内容", ShadowToast.getTextOfLatestToast());
        // The failed first load rolls the page index back to -1 and leaves the adapter empty, and
        // no search.json is written.
        assertEquals(-1, searchPage.page);
        assertEquals(0, searchPage.adapter.getItemCount());
        assertFalse(new File(TelviNo.debugDir + "search.json").exists());

        // an empty keyword is not searched: the page keeps the last keyword
        EditText keyword = search.findViewById(R.id.searchEditText);
        keyword.setText("");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The looper clock is advanced a full second so the toast for the rejected empty keyword
        // is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请至少输入两个字啊，大佬", ShadowToast.getTextOfLatestToast());
        // The keyword stays the one of the page's first search, so the empty text was never
        // searched.
        assertEquals("我的", searchPage.keyword);
    }

    @Test
    public void aScriptBrokenByAnEditShowsItsErrorOnTheCatalogPage() throws Exception {
        site.store(app);
        DebugMainActivity host = openDebugScreen().get();
        DebugSearchActivity search = searchFor(host, "星");
        RecyclerView results = search.findViewById(R.id.searchListView);
        waitFor(() -> results.findViewHolderForAdapterPosition(0) != null);
        tap(results.findViewHolderForAdapterPosition(0).itemView);
        DebugDetailActivity detail = follow(search, DebugDetailActivity.class);
        waitFor(() -> text(detail, R.id.infoText).contains("星河旅人"));

        // the code is saved with a mistake (as the editor saves it), then the catalog is opened
        Files.write(new File(TelviNo.debugDir + "source.js").toPath(),
                "var bookSource = JSON.stringify({name: \"测试书源\"".getBytes(StandardCharsets.UTF_8));
        tap(detail.findViewById(R.id.catlogButton));
        DebugCatlogActivity catalog = follow(detail, DebugCatlogActivity.class);
        View loadView = catalog.findViewById(R.id.loadView);
        waitFor(loadView::isShown);
        String error = text(catalog, R.id.textView6);
        // The load view shows the script engine's error, and the console's last log must hold the
        // same text plus stack frame lines.
        assertTrue(error, error.startsWith("SyntaxError"));
        String console = this.<DebugConsoleFragment>page(catalog, 1).lastLog;
        assertTrue(console, console.contains(error) && console.contains("\tat "));
        assertEquals(0, catalog.<RecyclerView>findViewById(R.id.list).getChildCount());
        assertFalse(new File(TelviNo.debugDir + "chapter.json").exists());
    }

    /** From the settings tab to the source manager, then the debug action of this test's source. */
    private ActivityController<DebugMainActivity> openDebugScreen() {
        BookSourceManagerActivity manager =
                AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // Waits until the last row has a holder, then scans for the row whose author equals the
        // site's host; the scan has no bound, so a missing row ends in an
        // IndexOutOfBoundsException from get.
        waitFor(() -> list.findViewHolderForAdapterPosition(manager.sourceList.size() - 1) != null);
        int row = 0;
        while (!site.host().equals(manager.sourceList.get(row).author)) {
            row++;
        }
        // The row's editMenu view is what starts DebugMainActivity for that source.
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.editMenu));
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(DebugMainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DebugMainActivity> host = Robolectric.buildActivity(DebugMainActivity.class, next).setup();
        screens.add(host);
        return host;
    }

    /** From the main debug screen to its search page: after the page's default search, keyword's. */
    private DebugSearchActivity searchFor(DebugMainActivity host, String word) {
        tap(host.findViewById(R.id.searchButto));
        DebugSearchActivity search = follow(host, DebugSearchActivity.class);
        SearchFragment searchPage = page(search, 0);
        // Waits until the default search is done, page 0 and the refresh layout idle, so the typed
        // search cannot overlap it.
        waitFor(() -> searchPage.page == 0 && searchPage.refreshLayout.getState() == RefreshState.None);
        EditText keyword = search.findViewById(R.id.searchEditText);
        keyword.setText(word);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** The console, request-header and HTTP pages (1 to 3) of a debug screen show the run. */
    private static void assertLogs(AppCompatActivity screen, String console, String request, String response) {
        // Pages 1 to 3 are found by fragment tag; the header page renders through a web view whose
        // HTML loads highlight.js, so the request appears there with & escaped as &amp;.
        waitFor(() -> String.valueOf(((DebugConsoleFragment) page(screen, 1)).editor.getText()).contains(console));
        DebugHeadersFragment headers = page(screen, 2);
        waitFor(() -> headers.headersText.contains(request));
        String shown = shadowOf(headers.codeView).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("highlight/highlight.js"));
        assertTrue(shown.contains(request.replace("&", "&amp;")));
        waitFor(() -> String.valueOf(((DebugHttpFragment) page(screen, 3)).httpEditor.getText()).contains(response));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(AppCompatActivity screen, int index) {
        // Looks a fragment up by the tag "f" followed by the page index; the result is null until
        // that page has been created.
        return (T) screen.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether a view, or a text view below it, shows the text. */
    private static boolean shows(View view, String text) {
        // Depth-first: a text view matches on containment, a group matches if any descendant does,
        // anything else never matches.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tap(View view) {
        // Asserting visibility first keeps a click on a hidden view from passing unnoticed.
        assertTrue(view.isShown());
        view.performClick();
    }

    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each follow consumes exactly
        // the screen the last tap started; the controller is kept for tearDown.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Runs the main looper (and its clock) until done, while the app's background work runs. */
    private static void waitFor(BooleanSupplier done) {
        // At most 1500 rounds of 50 ms looper time plus a 20 ms real sleep: about 75 s of
        // simulated time and at least 30 s of real time before the final assertion fails. The
        // sleep lets background threads progress; the looper time lets their posted callbacks and
        // delays run.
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
