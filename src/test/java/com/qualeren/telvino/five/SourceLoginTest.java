/*
 * Logs in to a stored source from the manager row's popup menu, either through the script's
 * generated form or through a WebView opened on the source's login URL, and checks the cookie
 * saved in CookieStore and the one sent on the source's next request. openLogin walks from the
 * manager to the popup's login item and builds whichever login activity the manager started.
 * storeWebSource rewrites the script's authorization array into a login URL before saving it.
 * setUp sets the static ScriptBridge.ready flag and tearDown clears it, so the flag does not carry
 * over into other tests.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import app.book.JsBookSource;
import app.book.ScriptBridge;
import app.book.ServiceActions;
import app.config2.CookieEntry;
import app.config2.CookieStore;
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import com.qualeren.telvino.five.ui.SourceLoginActivity;
import com.qualeren.telvino.five.ui.SourceLoginWebActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in to a source from the source manager's row menu: the script's login form, and the
 * web login for a source whose authorization is a login URL. The session cookie is kept and sent
 * on the source's later requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewCookies.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SourceLoginTest {
    private TestSource site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        ScriptBridge.ready = true; // the state the device lock leaves after a match
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again so the static flag does not carry over into later tests in the same
        // process.
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void theFormLoginKeepsTheSessionCookieForTheSourcesLaterRequests() throws Exception {
        site.store(app);
        SourceLoginActivity login = openLogin(SourceLoginActivity.class);
        LinearLayout form = login.layout;
        // The form is complete at three children: the fields found by tag and, at index 2, the
        // view the test clicks to submit.
        waitFor(() -> form.getChildCount() == 3);
        ((EditText) form.findViewWithTag("user")).setText(TestSource.USER);
        ((EditText) form.findViewWithTag("password")).setText(TestSource.PASSWORD);
        AppStartTest.save(login, "source-login");
        form.getChildAt(2).performClick();
        // The login runs in the background and ends with a toast, so the test waits for one before
        // reading it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录成功: " + TestSource.USER, ShadowToast.getTextOfLatestToast());
        assertEquals(TestSource.TOKEN, storedToken());

        JsBookSource source = AppDataUtils.queryBookSource(app, "WHERE host=?", new String[]{site.host()});
        // Reading a chapter through the stored source sends a request, and that request must carry
        // the saved cookie.
        assertEquals(TestSource.chapterText(2), source.getContent("c3").getContent());
        List<RecordedRequest> requests = site.requests();
        // The last request the site recorded is that chapter fetch; its Cookie header has to
        // include the token.
        RecordedRequest chapter = requests.get(requests.size() - 1);
        assertEquals("/chapter", chapter.getPath());
        assertTrue(chapter.getHeader("Cookie").contains("token=" + TestSource.TOKEN));
    }

    @Test
    public void theWebLoginKeepsTheCookieThePageSetForTheSourcesNextRequest() throws Exception {
        String loginUrl = storeWebSource(site.script());
        SourceLoginWebActivity login = openLogin(SourceLoginWebActivity.class);
        WebView web = login.findViewById(R.id.webView);
        // The activity loads the URL written into the authorization field.
        assertEquals(loginUrl, shadowOf(web).getLastLoadedUrl());

        // the user signs in on the page: the server's reply to its form sets the cookie in the
        // WebView, and the page finishes loading
        CookieManager.getInstance().setCookie(site.host() + "/login", "token=" + TestSource.TOKEN + "; Path=/");
        shadowOf(web).getWebViewClient().onPageFinished(web, site.host() + "/login");
        // Once the page has finished loading, the WebView's cookie has been copied into
        // CookieStore.
        assertEquals(TestSource.TOKEN, storedToken());
        JsBookSource source = AppDataUtils.queryBookSource(app, "WHERE host=?", new String[]{site.host()});
        assertEquals(TestSource.chapterText(2), source.getContent("c3").getContent());
    }

    @Test
    public void theFormRefusesAnEmptyFieldAndShowsTheScriptsErrorForAWrongPassword() throws Exception {
        site.store(app);
        SourceLoginActivity login = openLogin(SourceLoginActivity.class);
        LinearLayout form = login.layout;
        waitFor(() -> form.getChildCount() == 3);
        ((EditText) form.findViewWithTag("user")).setText(TestSource.USER);
        form.getChildAt(2).performClick();
        // With the password empty, the form shows a toast and sends nothing to the site.
        assertEquals("请输入有效 密码", ShadowToast.getTextOfLatestToast());
        assertTrue("nothing is sent", site.requests().isEmpty());

        ((EditText) form.findViewWithTag("password")).setText("wrong");
        form.getChildAt(2).performClick();
        // Waits until the toast differs from the empty-field message, which means the script's
        // reply has arrived.
        waitFor(() -> !"请输入有效 密码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("用户名或密码错误"));
        // A failed login saves no token cookie.
        assertNull(storedToken());
    }

    @Test
    public void theWebLoginOfASourceWithoutCookiesOnlySaysSo() throws Exception {
        // Without the cookies line the source cannot use web login: a dialog says so and the
        // WebView loads nothing.
        storeWebSource(site.script().replace("    cookies: [\"127.0.0.1\"],\n", ""));
        SourceLoginWebActivity login = openLogin(SourceLoginWebActivity.class);
        assertEquals("无法登录的源", ((Md3AlertDialog) ShadowDialog.getLatestDialog()).title);
        assertNull(shadowOf((WebView) login.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Stores a variant of the script whose authorization is a login page; returns its URL. */
    private String storeWebSource(String script) throws Exception {
        String loginUrl = site.host() + "/login.html";
        File file = new File(app.getCacheDir(), "web.js");
        // (?s) lets . match newlines, and .*? stops at the first newline followed by four spaces
        // and ], so the whole authorization array, e.g. authorization: [ ... \n    ], becomes
        // authorization: "host/login.html".
        Files.write(file.toPath(), script.replaceFirst("(?s)authorization: \\[.*?\\n    \\]",
                "authorization: \"" + loginUrl + "\"").getBytes(StandardCharsets.UTF_8));
        // The file is parsed like any source file and stored as a row, just as an imported source
        // would be.
        AppDataUtils.saveBookSource(app, ServiceActions.parseFile(file));
        return loginUrl;
    }

    /** The source manager (from the settings tab), the first row's menu, its 登录 item. */
    private <T extends Activity> T openLogin(Class<T> screen) throws Exception {
        BookSourceManagerActivity manager =
                AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        RecyclerView rows = manager.findViewById(R.id.recyclerView);
        // Only the first row is used, so each test stores a single source.
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.menu).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        ListView items = listIn(popup.getContentView());
        ListAdapter adapter = items.getAdapter();
        int position = -1;
        // Scans every item, so if ids repeat the last match wins; -1 remains when no login item
        // exists.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == R.id.menu_item_login) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // The click is made on the list itself, with no item view.
        items.performItemClick(null, position, adapter.getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(manager).getNextStartedActivity();
        // Fails unless the manager started the expected login screen; the returned activity has
        // run setup.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Depth-first search of the popup's views; returns the first ListView found, or null when
     * there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private String storedToken() {
        for (CookieEntry entry : CookieStore.getInstance(app).getCookiesForHosts(Collections.singletonList("127.0.0.1"))) {
            if (entry.name.equals("token")) {
                return entry.value;
            }
        }
        return null;
    }

    /** Runs the main looper until the app's background work has brought the condition about. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike the editor tests, this idles without moving the clock; 1500 rounds of 25 ms sleep
        // give about 37.5 s of wall time at most.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
