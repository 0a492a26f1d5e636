/*
 * 测试书源: the book source that the job tests share. TestSource (src/test/java) replaces __SERVER__
 * with the address of its MockWebServer on 127.0.0.1, which serves the pages read below.
 */
var bookSource = JSON.stringify({
    name: "测试书源",
    url: "__SERVER__",
    group: "测试",
    type: "book",
    author: "tests",
    version: "1",
    description: "job tests",
    cookies: ["127.0.0.1"],
    threadCount: 2,
    threadSleep: 0,
    commentTimeout: 60,
    authorization: [
        { editName: "用户名", editId: "user", editType: "text" },
        { editName: "密码", editId: "password", editType: "text" },
        { name: "登录", binds: ["user", "password"], action: "login" }
    ]
});

var ranks = [
    {
        title: { key: "hot", value: "热门" },
        categories: [{ key: "all", value: "全部" }, { key: "scifi", value: "科幻" }]
    },
    {
        title: { key: "new", value: "新书" },
        categories: [{ key: "all", value: "全部" }]
    }
];

const host = JSON.parse(bookSource).url;
// the chapter text comes AES-encrypted (ECB, PKCS7, base64) under this key
const CONTENT_KEY = "telvino-test-key";

// one book of a search or rank page: .title holds the link, the rest its fields
function bookOf(item, select = HTML.parse(item)) {
    return {
        name: select(".title").text(),
        author: select(".author").text(),
        detail: select(".title").attr("href").query("id"),
        cover: host + select(".cover").attr("src"),
        summary: select(".intro").text(),
        category: select(".category").text(),
        status: select(".status").text(),
        lastChapter: select(".last").text(),
        words: select(".words").text(),
        update: select(".update").text(),
        tags: select(".tag").map((tag) => tag.text())
    };
}

function search(key, page) {
    const html = GET(`${host}/search?key=${URLEncode(key)}&page=${page}`);
    const books = HTML.parse(html)(".book").map((item) => bookOf(item));
    LOGD("search", key, page, books.length);
    return JSON.stringify({ end: books.length == 0, books: books });
}

function rank(title, category, page) {
    const html = GET(`${host}/rank?title=${title}&category=${category}&page=${page}`, ["Accept: text/html"]);
    const books = HTML.parse(html)(".book").map((item) => bookOf(item));
    return JSON.stringify({ end: books.length == 0, books: books });
}

function detail(id) {
    const res = Http2.url(`${host}/book?id=${id}`).header("Referer", host).get();
    if (res.code != 200) throw new Error(`detail ${id}: ${res.code}`);
    const page = HTML2.parse(res.body.toString());
    const info = page("#info");
    return JSON.stringify({
        name: info.select("h1").text(),
        author: info.select(".author").text(),
        cover: host + info.select("img").attr("src"),
        summary: page("#intro").text(),
        category: info.select(".category").text(),
        status: info.select(".status").text(),
        lastChapter: info.select(".last").text(),
        words: info.select(".words").text(),
        update: timestampFormat(Number(info.select(".update").attr("data-time")), "yyyy-MM-dd"),
        tags: page("#tags span").toList().map((tag) => tag.text()),
        catalog: id
    });
}

function catalog(id) {
    const data = JSON.parse(GET(`${host}/catalog?id=${id}`));
    localStorage.setItem("lastCatalog", id);
    return JSON.stringify(data.chapters.map(({ name, cid, vip = false, volume = false }) =>
        ({ name: name, url: cid, vip: vip, volume: volume })));
}

function chapter(id) {
    const data = JSON.parse(POST(`${host}/chapter`, `id=${URLEncode(id)}`,
        ["Content-Type: application/x-www-form-urlencoded"]));
    if (data.error) return JSON.stringify({ content: data.error });
    require("crypto-js");
    const text = CryptoJS.AES.decrypt(data.content, CryptoJS.enc.Utf8.parse(CONTENT_KEY),
        { mode: CryptoJS.mode.ECB, padding: CryptoJS.pad.Pkcs7 }).toString(CryptoJS.enc.Utf8);
    return JSON.stringify({ content: text, comments: data.comments });
}

// the comment counts of a chapter's paragraphs (the chapter's comments name it; url is a JSON text)
function paragraphs(url) {
    return GET(`${host}/paragraphs?chapter=${URLEncode(JSON.parse(url))}`);
}

function comment(bookId, chapterId, page) {
    return GET(`${host}/comment?book=${bookId}&chapter=${URLEncode(chapterId)}&page=${page}`);
}

function replyComment(bookId, chapterId, index, content) {
    return GET(`${host}/reply?book=${bookId}&chapter=${URLEncode(chapterId)}&index=${index}`);
}

// the login form's button (authorization above): the session cookie that the server sets is kept
// for the source's later requests
function login(params) {
    const data = JSON.parse(POST(`${host}/login`,
        `user=${URLEncode(params.user)}&password=${URLEncode(params.password)}`,
        ["Content-Type: application/x-www-form-urlencoded"]));
    if (data.error) throw new Error(data.error);
    localStorage.setItem("user", data.user);
    return `登录成功: ${data.user}`;
}

// the account page of the debug screen
function profile() {
    const data = JSON.parse(GET(`${host}/profile`));
    return data.error ? data.error : `${data.user} (${getCookie("token")})`;
}
