/*
 * Runs a small book site on a local MockWebServer for tests and gives them the book source script
 * that points at it. The constructor installs a dispatcher and starts the server. For each request
 * the dispatcher first blocks on gate if the path starts with gated, then calls serve. serve
 * parses a url-encoded POST body into form fields and treats the request as logged in when its
 * cookie carries the token. It answers by path from the fixed BOOKS and CHAPTERS tables plus
 * newChapters, and falls back to classpath files under booksource/site. Tests get the script with
 * host() filled in, may store it, drain requests(), and must close() so a held request is released
 * before shutdown.
 */
package com.qualeren.telvino.five;

import android.content.Context;
import app.book.JsBookSource;
import app.book.ServiceActions;
import app.image.AppDataUtils;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The job tests' book source: src/test/resources/booksource/source.js, whose pages a MockWebServer on
 * 127.0.0.1 serves (a small book site: search and rank lists, book pages, catalogs, chapters whose
 * text is AES-encrypted, a login that sets a session cookie, comments). Any other path is served
 * from booksource/site/ when such a file exists. Close it after the test.
 */
public final class TestSource implements AutoCloseable {
    /**
     * These are the only credentials /login accepts. On success it sets the cookie token=TOKEN,
     * and every later request carrying that cookie counts as logged in for /chapter and /profile.
     */
    public static final String USER = "reader";
    public static final String PASSWORD = "secret";
    public static final String TOKEN = "t0k3n";

    /** id, name, author, category, status, words, tags */
    static final String[][] BOOKS = {
            {"1", "星河旅人", "林远", "科幻", "连载", "12万字", "科幻,太空"},
            {"2", "山海行记", "苏青", "玄幻", "完本", "56万字", "玄幻"},
            {"3", "星光小镇", "林远", "都市", "连载", "8万字", "都市,日常"},
    };
    /** chapter id, name; chapter 3 is for logged-in readers */
    static final String[][] CHAPTERS = {{"c1", "第一章 启程"}, {"c2", "第二章 星门"}, {"c3", "第三章 归途"}};

    /**
     * Listens on a port the system picks in the constructor; every request passes through the
     * dispatcher set there.
     */
    public final MockWebServer server = new MockWebServer();
    /** Chapters the site gains after the start, at the end of every book's catalog: id, name. */
    public final List<String[]> newChapters = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Whether a chapter names its paragraph comments (the source's paragraphs(), served by /paragraphs). */
    public volatile boolean paragraphComments;
    /** While closed, holds the requests whose path starts with gated (open by default and on close). */
    public volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * Compared by startsWith against the raw request path, query included. The default therefore
     * holds any path that begins with /chapter, and "/" would hold every request.
     */
    public volatile String gated = "/chapter";

    public TestSource() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The server thread parks here until the latch is counted down, so a test can keep
                // a fetch in flight. gate is read anew for each request, so replacing it affects
                // only later requests.
                if (request.getPath().startsWith(gated)) {
                    gate.await();
                }
                // Any exception from serve becomes a 500 whose body is the exception's text; for
                // example, a missing page parameter makes parseInt throw. InterruptedException
                // from the gate wait is outside this try and propagates instead.
                try {
                    return serve(request);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        // Port 0 lets the system choose a free port on the loopback address; host() reads it back.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The source's url, its host in the database: http://127.0.0.1:port */
    public String host() {
        return "http://127.0.0.1:" + server.getPort(); // the host of the script's cookies, not "localhost"
    }

    public String script() throws IOException {
        // Every __SERVER__ in the script becomes host(), so the script's requests and cookies
        // target this server's port.
        return resource("booksource/source.js").replace("__SERVER__", host());
    }

    public File writeScript(File file) throws IOException {
        // Overwrites the file with the script as UTF-8 and returns the same file, so it can be
        // passed straight to a parser.
        Files.write(file.toPath(), script().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Puts the source into the app's database as a local import does (parsed, then saved). */
    public JsBookSource store(Context context) throws IOException {
        // The temp file is created in the context's cache dir and is not deleted here. parseFile
        // must read it before saveBookSource stores the parsed source.
        File file = writeScript(File.createTempFile("source", ".js", context.getCacheDir()));
        JsBookSource source = ServiceActions.parseFile(file);
        AppDataUtils.saveBookSource(context, source);
        return source;
    }

    /** The requests the server has had so far, oldest first. */
    public List<RecordedRequest> requests() throws InterruptedException {
        List<RecordedRequest> list = new ArrayList<>();
        RecordedRequest request;
        // With a zero timeout, takeRequest returns null as soon as the queue is empty, so this
        // drains only what has already arrived. Each request is handed out once, and a later call
        // sees only newer ones.
        while ((request = server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS)) != null) {
            list.add(request);
        }
        return list;
    }

    @Override
    public void close() throws IOException {
        // Counting the gate down first releases any dispatcher thread parked in await, so no held
        // request is left waiting while the server shuts down.
        gate.countDown();
        server.shutdown();
    }

    static String resource(String name) throws IOException {
        try (InputStream in = TestSource.class.getClassLoader().getResourceAsStream(name)) {
            // A missing classpath resource is reported as an IOException naming it, instead of
            // failing later on a null stream.
            if (in == null) {
                throw new IOException("no resource " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private MockResponse serve(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        Map<String, String> form = new LinkedHashMap<>();
        // a form's fields (a file posted as multipart is not a form of this site's)
        if ("POST".equals(request.getMethod()) && !String.valueOf(request.getHeader("Content-Type")).startsWith("multipart/")) {
            // Each &-separated pair is split at its first =. A pair with no = or an empty name is
            // skipped, and only the value is URL-decoded. For example, user=reader&password=secret
            // gives user → reader and password → secret. A multipart body is not read at all, so
            // form stays empty.
            for (String pair : request.getBody().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        // String.valueOf turns a missing Cookie header into "null", which never holds the token,
        // so such a request counts as logged out.
        boolean loggedIn = String.valueOf(request.getHeader("Cookie")).contains("token=" + TOKEN);
        // Only the encoded path selects the branch; query parameters are read inside each case.
        switch (url.encodedPath()) {
            case "/search": {
                // A missing key makes String.contains throw on null, which the dispatcher answers
                // with a 500.
                String key = url.queryParameter("key");
                StringBuilder html = new StringBuilder();
                // pages 0 and 1 are the first: the app's lists start at 0 (the debug screens, the
                // store), the engine test at 1
                if (Integer.parseInt(url.queryParameter("page")) <= 1) {
                    for (String[] book : BOOKS) {
                        // The key is matched as a substring of either the name or the author. For
                        // example, 林远 lists books 1 and 3, and 星 lists books 1 and 3 by name.
                        if (book[1].contains(key) || book[2].contains(key)) {
                            html.append(bookItem(book));
                        }
                    }
                }
                // A page after 1 still returns the list div, but with no items in it.
                return html("<div class=\"list\">" + html + "</div>");
            }
            case "/rank": {
                StringBuilder html = new StringBuilder();
                if (Integer.parseInt(url.queryParameter("page")) <= 1) {
                    for (String[] book : BOOKS) {
                        // Only category=scifi filters, keeping book 1, the one whose category is
                        // 科幻. Any other value, or no category, lists all three books.
                        if (!"scifi".equals(url.queryParameter("category")) || "科幻".equals(book[3])) {
                            html.append(bookItem(book));
                        }
                    }
                }
                return html("<div class=\"list\">" + html + "</div>");
            }
            case "/book": {
                String[] book = book(url.queryParameter("id"));
                // An unknown or missing id answers 404 with no body.
                if (book == null) {
                    return new MockResponse().setResponseCode(404);
                }
                StringBuilder tags = new StringBuilder();
                for (String tag : book[6].split(",")) {
                    tags.append("<span>").append(tag).append("</span>");
                }
                // The last-chapter field always names the last fixed chapter, never one of
                // newChapters.
                return html("<div id=\"info\"><h1>" + book[1] + "</h1><p class=\"author\">" + book[2]
                        + "</p><img src=\"/cover.png\"><p class=\"category\">" + book[3] + "</p><p class=\"status\">"
                        + book[4] + "</p><p class=\"words\">" + book[5] + "</p><p class=\"last\">"
                        + CHAPTERS[CHAPTERS.length - 1][1] + "</p><p class=\"update\" data-time=\"1700000000000\">"
                        + "</p></div><div id=\"intro\">" + book[1] + "的简介。</div><div id=\"tags\">" + tags + "</div>");
            }
            case "/catalog": {
                // An unknown book gets an empty chapter array rather than an error status.
                if (book(url.queryParameter("id")) == null) {
                    return json("{\"chapters\": []}");
                }
                // The catalog is a volume entry v1, then c1 to c3 with only the last flagged vip,
                // then newChapters in their order. For example, one added chapter gives five
                // entries: v1, c1, c2, c3 (vip), then the added one.
                StringBuilder json = new StringBuilder("{\"chapters\": [{\"name\": \"第一卷\", \"cid\": \"v1\", \"volume\": true}");
                for (int i = 0; i < CHAPTERS.length; i++) {
                    json.append(", {\"name\": \"").append(CHAPTERS[i][1]).append("\", \"cid\": \"")
                            .append(CHAPTERS[i][0]).append(i == CHAPTERS.length - 1 ? "\", \"vip\": true}" : "\"}");
                }
                for (String[] chapter : newChapters) {
                    json.append(", {\"name\": \"").append(chapter[1]).append("\", \"cid\": \"").append(chapter[0]).append("\"}");
                }
                return json(json + "]}");
            }
            case "/chapter": {
                // The chapter id is read from the POST form, not the query. A GET or a missing id
                // finds no chapter and gets the 章节不存在 error.
                String id = form.get("id");
                int index = -1;
                // There is no break; the ids are distinct, so index ends at the single match or
                // stays -1.
                for (int i = 0; i < CHAPTERS.length; i++) {
                    if (CHAPTERS[i][0].equals(id)) {
                        index = i;
                    }
                }
                if (index < 0) {
                    return json("{\"error\": \"章节不存在\"}");
                }
                // Only the last chapter, c3, needs the login cookie, which matches its vip flag in
                // the catalog.
                if (index == CHAPTERS.length - 1 && !loggedIn) {
                    return json("{\"error\": \"请先登录\"}");
                }
                // The content is always the Base64 of encrypt(chapterText(index)). The comments
                // object, naming the paragraphs method with the chapter id as its url, is added
                // only while paragraphComments is set.
                return json("{\"content\": \"" + encrypt(chapterText(index)) + "\"" + (paragraphComments
                        ? ", \"comments\": {\"method\": \"paragraphs\", \"url\": \"" + id + "\"}}" : "}"));
            }
            case "/login": {
                // Both fields must match exactly. The cookie's Path=/ makes a cookie-keeping
                // client send it to every path afterwards.
                if (USER.equals(form.get("user")) && PASSWORD.equals(form.get("password"))) {
                    return json("{\"user\": \"" + USER + "\"}").addHeader("Set-Cookie", "token=" + TOKEN + "; Path=/");
                }
                return json("{\"error\": \"用户名或密码错误\"}");
            }
            case "/profile":
                return json(loggedIn ? "{\"user\": \"" + USER + "\"}" : "{\"error\": \"未登录\"}");
            case "/paragraphs": // paragraph 1 has two comments, paragraph 2 none
                return json("{\"1\": {\"count\": \"2\", \"id\": \"p1\"}, \"2\": {\"count\": \"0\", \"id\": \"p2\"}}");
            case "/comment": { // two comments on page 0 (replies given, replies to fetch), one on page 1; page 2 is refused
                // A missing page makes parseInt throw, which gives a 500 too. m2's replyCount of 2
                // matches the two replies that /reply returns, while m1's single reply comes
                // inline.
                int page = Integer.parseInt(url.queryParameter("page"));
                if (page > 1) {
                    return new MockResponse().setResponseCode(500);
                }
                return json(page == 1 ? "[" + comment("m3", "读者丙", "同意读者甲", 0, "[]") + "]" : "[" + comment("m1", "读者甲", "好看", 1,
                        "[" + comment("r1", "读者乙", "同意", 0, "[]") + "]") + ", " + comment("m2", "读者丁", "一般", 2, "\"m2\"") + "]");
            }
            case "/reply": // the replies of comment m2
                return json("[" + comment("r2", "读者乙", "不一般", 0, "[]") + ", " + comment("r3", "读者己", "还行", 0, "[]") + "]");
            default: {
                // Any other path is looked up under booksource/site; for example, /speech.wav
                // reads booksource/site/speech.wav. The raw bytes are sent with no Content-Type
                // set here.
                InputStream in = TestSource.class.getClassLoader()
                        .getResourceAsStream("booksource/site" + url.encodedPath());
                if (in == null) {
                    return new MockResponse().setResponseCode(404);
                }
                // The stream is closed after its bytes have been copied into the response buffer.
                try (InputStream body = in) {
                    return new MockResponse().setBody(new Buffer().write(body.readAllBytes()));
                }
            }
        }
    }

    /** The text of chapter index (0-based), as the reader shows it. */
    public static String chapterText(int index) {
        // Gives the chapter's name line, then two paragraphs, each after a newline and a
        // full-width space indent. The readers compare against exactly this string, so the tests
        // and this method must change together.
        return CHAPTERS[index][1] + "\n　　这是" + CHAPTERS[index][1] + "的正文，第一段。\n　　第二段。";
    }

    static String comment(String id, String user, String text, int replies, String replys) {
        // replys is inserted unquoted, so callers pass either a JSON array or a quoted string such
        // as "m2". The other fields are quoted without escaping and must not contain quotes or
        // backslashes.
        return "{\"id\": \"" + id + "\", \"userName\": \"" + user + "\", \"userImg\": \"\", \"content\": \"" + text
                + "\", \"digg\": 1, \"date\": \"2023-11-14\", \"replyCount\": " + replies + ", \"replys\": " + replys + "}";
    }

    static String[] book(String id) {
        for (String[] book : BOOKS) {
            // A linear search by id; an unknown or null id falls through and returns null.
            if (book[0].equals(id)) {
                return book;
            }
        }
        return null;
    }

    private static String bookItem(String[] book) {
        StringBuilder tags = new StringBuilder();
        for (String tag : book[6].split(",")) {
            tags.append("<span class=\"tag\">").append(tag).append("</span>");
        }
        // One list row: the title links to /book?id=… so that following it lands in the /book
        // branch with this book's id.
        return "<div class=\"book\"><div class=\"title\"><a href=\"/book?id=" + book[0] + "\">" + book[1]
                + "</a></div><span class=\"author\">" + book[2] + "</span><div class=\"cover\"><img src=\"/cover.png\"></div>"
                + "<p class=\"intro\">" + book[1] + "的简介。</p><span class=\"category\">" + book[3]
                + "</span><span class=\"status\">" + book[4] + "</span><span class=\"words\">" + book[5]
                + "</span><span class=\"last\">" + CHAPTERS[CHAPTERS.length - 1][1] + "</span>"
                + "<span class=\"update\">2023-11-14</span>" + tags + "</div>";
    }

    private static MockResponse html(String body) {
        // Sets both the UTF-8 Content-Type header and a meta charset, and wraps the fragment in a
        // full page.
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static String encrypt(String text) throws Exception {
        // Uses AES in ECB mode with PKCS5 padding under a fixed key made from the UTF-8 bytes of
        // the string below, with the ciphertext sent as standard Base64. The source script can
        // only read chapters if it decrypts with the same key and mode.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("telvino-test-key".getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
