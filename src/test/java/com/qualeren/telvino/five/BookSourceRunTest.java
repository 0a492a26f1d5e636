/*
 * Exercises the stored test source through JsBookSource and the script engine: search paging, book
 * details, catalog, chapter contents, ranks and comments. It also covers the host natives a script
 * can call, the refusal messages for malformed scripts, and the gate on ScriptBridge.ready. setUp
 * stores the served source and sets the static ready flag, and tearDown clears it so it cannot
 * carry into the next test. Results from the natives script are compared with values computed here
 * through the JDK's own Mac and Cipher.
 */
package com.qualeren.telvino.five;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;
import app.book.JsBookSource;
import app.book.JsRuleEngine;
import app.book.ServiceActions;
import app.book.ScriptBridge;
import app.image.AppDataUtils;
import app.search.SearchResult;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import java.util.ArrayList;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        AppStartTest.endProcess();
    }

    @Test
    public void aStoredSourceSearchesReadsDetailsCatalogChaptersRanksAndComments() throws Exception {
        // The source is looked up by its host and must exist before any call on it.
        JsBookSource source = AppDataUtils.queryBookSource(app, "WHERE host=?", new String[]{site.host()});
        assertNotNull(source);

        // Page 1 of a search for 星 returns two books with end false, while page 2 reports end
        // true.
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

        // Fetched with the book's chapter id: four entries, the first a volume heading, which is
        // why 第二章 sits at index 2.
        ArrayList chapters = source.getChapterList(book.getChapterId());
        assertEquals(4, chapters.size());
        assertTrue(((TChapter) chapters.get(0)).getVolume());
        TChapter second = (TChapter) chapters.get(2);
        assertEquals("第二章 星门", second.getChapterName());
        assertEquals(TestSource.chapterText(1), source.getContent(second.getChapterUrl()).getContent());
        // c3's content is the site's login prompt, returned as ordinary content text.
        assertEquals("请先登录", source.getContent("c3").getContent());

        SearchResult rank = source.getDownloadTask(1, "hot", "scifi");
        assertEquals(1, rank.books.size());
        assertTrue(source.getReplies(1, "1", "c1").contains("读者甲"));
        assertTrue(source.getParagraphComment("1", "c1", "第一段", 0).contains("读者乙"));
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void theHostNativesWorkFromAScript() throws Exception {
        // With the WebViewCookies shadow in place, the token set on the site's host is what the
        // script reports back as t1.
        CookieManager.getInstance().setCookie(site.host(), "token=t1"); // as the site's login leaves it
        // __SERVER__ in the natives script becomes the site's host, so the script's requests reach
        // the mock server.
        String script = TestSource.resource("booksource/natives.js").replace("__SERVER__", site.host());
        JsRuleEngine engine = ServiceActions.fromString(script);
        // natives() returns one JSON string, and each assertion below reads one of its fields.
        JSONObject out = new JSONObject(engine.invokeString("natives();\n"));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", out.getString("md5"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", out.getString("sha256"));
        // The HMAC, AES-CBC and RC4 expectations are computed here with the same keys and inputs,
        // then hex or Base64 encoded to match the script's output; RC4 is compared in upper case.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("key".getBytes(UTF_8), "HmacSHA256"));
        assertEquals(hex(mac.doFinal("abc".getBytes(UTF_8))), out.getString("hmac"));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(UTF_8), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes(UTF_8)));
        assertEquals(Base64.getEncoder().encodeToString(aes.doFinal("明文 text".getBytes(UTF_8))), out.getString("aes"));
        assertEquals("明文 text", out.getString("aesBack"));
        assertEquals("des text", out.getString("des"));
        assertEquals("3des text", out.getString("des3"));
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("key".getBytes(UTF_8), "ARCFOUR"));
        assertEquals(hex(rc4.doFinal("rc4 text".getBytes(UTF_8))).toUpperCase(), out.getString("rc4"));
        assertEquals("rsa text", out.getString("rsa"));
        assertEquals("a signature checks against its own text only", "true false", out.getString("rsaSign"));

        assertEquals("5Lit5paH", out.getString("base64"));
        assertEquals("中文", out.getString("unBase64"));
        assertEquals("41 42", out.getString("hex"));
        assertEquals("中", out.getString("fromHex"));
        assertEquals("a+b%26%E4%B8%AD", out.getString("url"));
        assertEquals("a b&中", out.getString("urlBack"));
        assertEquals("%D6%D0", out.getString("gbk"));
        assertEquals("体", out.getString("t2s"));
        assertEquals("體", out.getString("s2t"));

        assertEquals("gzip text", out.getString("gzip"));
        assertEquals("a.txt,b.txt", out.getString("zipList"));
        // Picks the script's request to /typed out of those the mock server recorded; orElseThrow
        // fails the test if it was never sent.
        RecordedRequest typed = site.requests().stream().filter(r -> r.getPath().equals("/typed")).findFirst().orElseThrow();
        assertEquals("the script's own content type is sent", "text/plain", typed.getHeader("Content-Type"));
        assertEquals("zip entry a", out.getString("zipRead"));
        assertEquals("zip entry b", out.getString("zipReadAndClose"));
        assertEquals("true t1", out.getString("cookies"));
        assertFalse(out.getBoolean("cookiesCleared"));
        assertEquals("4x3", out.getString("bitmap"));
        assertEquals("true cached text page", out.getString("cache"));
        assertFalse(out.getBoolean("cacheGone"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", out.getString("cryptoJs"));
        assertEquals("2023", out.getString("time"));
        // A second call on the same engine reads the state that the first call left in
        // localStorage.
        assertEquals("localStorage is kept for the source's next call", "1", engine.invokeString("visits();\n"));
    }

    @Test
    public void aScriptWithoutBookSourceUrlOrARequiredFunctionIsRefusedWithTheCodesMessage() throws Exception {
        String script = site.script();
        // Each malformed script must fail createBookSource with the exact message shown. The cases
        // are a script with no bookSource member, an empty url, and chapter renamed to content.
        // The untouched script must give a source with the site's host.
        assertEquals("无效书源, 书源文件内不存在 bookSource 成员",
                refusal("function search(key, page) { return \"[]\"; }\n"));
        assertEquals("无效书源, 书源信息内不存在 url 记录, 必须指定 url 记录",
                refusal(script.replace("url: \"" + site.host() + "\",", "url: \"\",")));
        assertEquals("无效书源, 书源文件内不存在 chapter 方法",
                refusal(script.replace("function chapter(id)", "function content(id)")));
        assertEquals(site.host(), ServiceActions.fromString(script).createBookSource().getHost());
    }

    @Test
    public void withoutTheDeviceMatchAScriptCallReturnsNothingAndFetchesNothing() throws Exception {
        // With the flag off, search returns no books, content is an empty string, and the mock
        // server records no request at all.
        ScriptBridge.ready = false;
        JsBookSource source = AppDataUtils.queryBookSource(app, "WHERE host=?", new String[]{site.host()});
        assertTrue(source.search2(1, "星").books.isEmpty());
        assertEquals("", source.getContent("c1").getContent());
        assertTrue(site.requests().isEmpty());
    }

    private static String refusal(String script) {
        // Catches every Throwable and returns its message. A script that is accepted throws the
        // AssertionError inside the try, so its message, accepted, comes back and fails the
        // caller's assertEquals.
        try {
            ServiceActions.fromString(script).createBookSource();
            throw new AssertionError("accepted");
        } catch (Throwable e) {
            return e.getMessage();
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Two lower-case hex digits per byte; %02x treats a negative byte as unsigned, so -1
            // gives ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
