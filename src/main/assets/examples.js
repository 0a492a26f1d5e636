/**
 * 书源模板
 *
 * bookSource: 书源信息, 为 JSON 字符串, url 必填 (同一 url 即同一书源)。
 *   type: "book" 小说 / "comic" 漫画
 * ranks: 书城分类, 每项一个 title 与若干 categories, rank() 收到其中的 key。
 *
 * 必需方法 (返回值均为 JSON 字符串):
 *   rank(title, category, page)  -> {"end": 是否最后一页, "books": [书籍]}
 *   search(key, page)            -> {"end": 是否最后一页, "books": [书籍]}
 *   detail(id)                   -> 书籍详情, catalog 为传给 catalog() 的目录 id
 *   catalog(id)                  -> [{"name": 章节名, "url": 传给 chapter() 的章节 id}]
 *   chapter(id)                  -> {"content": 正文}
 * 书籍: {"name", "author", "detail": 传给 detail() 的 id, "cover", "summary",
 *        "category", "status", "lastChapter", "words", "update", "tags": []}
 *
 * 本模板假定站点提供 JSON 接口, 按目标站点修改各方法。
 */
var bookSource = JSON.stringify({
    name: "示例书源",
    url: "https://example.com",
    group: "示例",
    type: "book",
    author: "",
    version: "1",
    description: "书源模板",
    threadCount: 5,
    threadSleep: 500
});

var ranks = [
    {
        title: { key: "hot", value: "热门" },
        categories: [
            { key: "all", value: "全部" },
            { key: "finish", value: "完本" }
        ]
    }
];

var host = JSON.parse(bookSource).url;

function toBook(item) {
    return {
        name: item.name,
        author: item.author,
        detail: String(item.id),
        cover: item.cover,
        summary: item.intro,
        category: item.category,
        status: item.status,
        lastChapter: item.lastChapter,
        words: item.words,
        update: item.update,
        tags: item.tags || []
    };
}

function rank(title, category, page) {
    var data = JSON.parse(GET(host + "/api/rank?title=" + encodeURIComponent(title)
        + "&category=" + encodeURIComponent(category) + "&page=" + page));
    return JSON.stringify({ end: data.books.length == 0, books: data.books.map(toBook) });
}

function search(key, page) {
    var data = JSON.parse(GET(host + "/api/search?key=" + encodeURIComponent(key) + "&page=" + page));
    return JSON.stringify({ end: data.books.length == 0, books: data.books.map(toBook) });
}

function detail(id) {
    var book = toBook(JSON.parse(GET(host + "/api/book?id=" + encodeURIComponent(id))));
    book.catalog = id;
    return JSON.stringify(book);
}

function catalog(id) {
    var data = JSON.parse(GET(host + "/api/catalog?id=" + encodeURIComponent(id)));
    return JSON.stringify(data.chapters.map(function (c) {
        return { name: c.name, url: String(c.id) };
    }));
}

function chapter(id) {
    var data = JSON.parse(GET(host + "/api/chapter?id=" + encodeURIComponent(id)));
    return JSON.stringify({ content: data.content });
}
