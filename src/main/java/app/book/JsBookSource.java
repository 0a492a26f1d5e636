/*
 * Connects a JavaScript book-source rule to the BookApi calls. Each operation gets a rule engine
 * from the inherited url and calls a script function, such as search, rank, detail, catalog,
 * chapter, comment or replyComment, with JSON-quoted string arguments. It then turns the returned
 * text into TSearchInfo, TChapter, TBookInfo, TBookContentData or SearchResult objects.
 * parseSearchBooks is the shared decoder for both search and rank output. When url is null, the
 * script-calling methods return an empty value, or null for book info, without touching an engine.
 */
package app.book;

import android.util.Log;

import kotlin.Result;
import kotlin.ResultKt;
import app.format.ContentFormatter;
import json.JsonArray2;
import json.JsonObject2;
import app.search.SearchResult;
import kotlin.text.StringsKt;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import com.qualeren.telvino.five.bookrule.data.TBookContentData;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class JsBookSource extends BookApi {

    /**
     * Turns the value into a JSON string literal with quotes and escapes, so it can be pasted into
     * script source as an argument. String.valueOf first turns null into the text "null", so a
     * null id reaches the script as the quoted string "null", not as a JS null.
     */
    private static String jsString(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * Decodes an array of search entries. An entry is kept only if it has the keys name, author
     * and detail, and all three values are non-blank after spaces are removed and ContentFormatter
     * is applied. Any other entry is dropped silently. The caller's ruleHost and format are
     * stamped on every kept entry. Example: [{"name":"A
     * B","author":"x","detail":"d"},{"name":"C"}] gives one result, because the second entry lacks
     * author and detail.
     */
    public static ArrayList parseSearchBooks(JsonArray2 json, String ruleHost, BookType format) {
        ArrayList books = new ArrayList<>();
        int length = json.length();

        for(int i = 0; i < length; ++i) {
            JsonObject2 item = json.getObject(i);

            if (item.has("name") && item.has("author") && item.has("detail")) {
                TSearchInfo info = new TSearchInfo();

                // Only the plain space character is removed (ignoreCase false), before formatting,
                // so "A B" becomes "AB"; tabs and other whitespace are left to the formatter.
                info.author = ContentFormatter.INSTANCE.format((String) null, StringsKt.replace(item.getString("name"), " ", "", false));
                info.url = ContentFormatter.INSTANCE.format((String) null, StringsKt.replace(item.getString("author"), " ", "", false));
                ContentFormatter formatter = ContentFormatter.INSTANCE;

                String it = item.optString("detail");
                info.title = formatter.format((String) null, StringsKt.replace(it, " ", "", false));

                // The check runs on the formatted values, so text that the formatter reduces to
                // blank also drops the entry.
                if (!StringsKt.isBlank(info.author) && info.author.length() != 0
                        && !StringsKt.isBlank(info.url) && info.url.length() != 0
                        && !StringsKt.isBlank(info.title) && info.title.length() != 0) {

                    info.format = format;

                    String cover = item.optString("cover");
                    // Any optional field that is blank is stored as null instead of as
                    // given.
                    if (StringsKt.isBlank(cover)) {
                        cover = null;
                    }
                    info.tags = cover;

                    String category = item.optString("category");
                    if (StringsKt.isBlank(category)) {
                        category = null;
                    }
                    info.id = category;

                    String status = item.optString("status");
                    if (StringsKt.isBlank(status)) {
                        status = null;
                    }
                    info.cover = status;

                    String summary = item.optString("summary");
                    if (StringsKt.isBlank(summary)) {
                        summary = null;
                    }
                    info.intro = summary;

                    String lastChapter = item.optString("lastChapter");
                    if (StringsKt.isBlank(lastChapter)) {
                        lastChapter = null;
                    }
                    info.status = lastChapter;

                    String words = item.optString("words");
                    if (StringsKt.isBlank(words)) {
                        words = null;
                    }
                    info.source = words;

                    String update = item.optString("update");
                    if (StringsKt.isBlank(update)) {
                        update = null;
                    }
                    info.updateTime = update;

                    info.latestChapter = ruleHost;

                    // Keeps only non-blank string elements, skipping numbers, nested values and
                    // nulls. If nothing survives, results stays unset rather than becoming an
                    // empty list.
                    JsonArray2 tags = item.optJsonArray("tags");
                    if (tags != null) {
                        ArrayList states = new ArrayList<>();
                        int tagSize = tags.length();
                        for (int j = 0; j < tagSize; ++j) {
                            Object value = tags.get(j);
                            if (value != null && value instanceof String && ((String) value).length() != 0 && !StringsKt.isBlank((CharSequence) value)) {
                                states.add(value);
                            }
                        }

                        if (!states.isEmpty()) {
                            info.results = states;
                        }
                    }

                    // Input order is kept among the entries that pass the check.
                    books.add(info);
                }
            }
        }

        return books;
    }

    /**
     * Runs the script's catalog(bookid) and reads the result as a JSON array of chapter objects.
     * An entry is kept when it has at least one of name or url. Parsing exceptions are not caught
     * here; loadChapters catches them and reports a failure.
     */
    @Override
    public final ArrayList getChapterList(String bookid) {
        if (url == null) {
            return new ArrayList<>();
        }

        JsRuleEngine rule = ServiceActions.fromString(url);

        String json = rule.invokeString("catalog(" + jsString(bookid) + ");\n");

        ArrayList chapters = new ArrayList<>();
        JsonArray2 catalog = new JsonArray2(json);
        int length = catalog.length();
        for (int i = 0; i < length; ++i) {
            JsonObject2 item = catalog.getObject(i);

            if (item.has("name") || item.has("url")) {
                // Starts from the constructor's initial values. The name, url, vip, volume,
                // update, words and buy fields are then overwritten from the item below.
                TChapter chapter = new TChapter(null, null, false, false,
                        null, null, false, 0b1111111, null);

                String name = item.optString("name");
                ContentFormatter formatter = ContentFormatter.INSTANCE;
                chapter.setChapterName(formatter.format((String) null, name));

                String chapterUrl = item.optString("url");
                // The url is trimmed at both ends but not passed through the formatter, unlike
                // name, update and words.
                chapter.setChapterUrl(StringsKt.trimEnd(StringsKt.trimStart(chapterUrl).toString()).toString());

                boolean vip = false;
                // If getBoolean throws, the empty catch leaves the flag false. The same pattern is
                // used for volume and buy below.
                try {
                    vip = item.getBoolean("vip");
                } catch (Exception e) {
                }
                chapter.setVip(vip);

                boolean volume = false;
                try {
                    volume = item.getBoolean("volume");
                } catch (Exception e) {
                }
                chapter.setVolume(volume);

                String update = item.optString("update");
                chapter.setUpdate(formatter.format((String) null, update));

                String words = item.optString("words");
                chapter.setWords(formatter.format((String) null, words));

                boolean buy = false;
                try {
                    buy = item.getBoolean("buy");
                } catch (Exception e) {
                }
                chapter.setBuy(buy);

                chapters.add(chapter);
            }
        }

        return chapters;
    }

    @Override
    public final String getReplies(int page, String bookId, String chapterId) {
        if (url == null) {
            return "";
        }
        JsRuleEngine rule = ServiceActions.fromString(url);

        String json = rule.invokeString("comment(" + jsString(bookId) + ", " + jsString(chapterId) + ", " + page + ");\n");
        return json != null ? json : "";
    }

    @Override
    public final TBookContentData getContent(String chapterId) {
        if (url == null) {
            return new TBookContentData();
        }

        JsRuleEngine rule = ServiceActions.fromString(url);

        String json = rule.invokeString("chapter(" + jsString(chapterId) + ");\n");
        if (json == null) {
            json = "";
        }

        TBookContentData data;
        try {
            JsonObject2 jsonObject = new JsonObject2(json);
            data = new Gson().fromJson(json, TBookContentData.class);
            // The comments value is taken from the JsonObject2 view and stored as its serialized
            // JSON text.
            if (jsonObject.has("comments")) {
                data.setComment(jsonObject.get("comments").toString());
            }
        } catch (Exception e) {
            data = new TBookContentData();
            data.setContent(json);
        }

        return data;
    }

    @Override
    public final String getParagraphComment(String bookId, String chapterId, String content, int index) {
        String result;
        if (url == null) {
            return "";
        }

        JsRuleEngine rule = ServiceActions.fromString(url);

        result = rule.invokeString("replyComment(" + jsString(bookId) + ", " + jsString(chapterId) + ", " + index + ", " + jsString(content) + ");\n");
        return result != null ? result : "";
    }

    @Override
    public final TBookInfo getBookInfo(String bookid) {
        if (url == null) {
            return null;
        }

        JsRuleEngine rule = ServiceActions.fromString(url);
        JsSourceInfo info = rule.loadRuleInfo();

        String ruleHost = info.url;
        SourceType type = info.type;
        String json = rule.invokeString("detail(" + jsString(bookid) + ");\n");
        if (json == null) {
            Log.e("FRead", "执行 detail 方法 出现错误");
            return null;
        }

        String error = null;

        JsonObject2 detail = new JsonObject2(json);
        if (!detail.has("catalog")) {
            error = "本源没有 catalog 方法";
        } else {
            String nameStr = detail.optString("name");

            nameStr = StringsKt.replace(nameStr, " ", "", false);
            ContentFormatter formatter = ContentFormatter.INSTANCE;

            String name = formatter.format((String) null, nameStr);

            String authorStr = detail.optString("author");
            authorStr = StringsKt.replace(authorStr, " ", "", false);
            String author = formatter.format((String) null, authorStr);

            String catalogStr = detail.optString("catalog");
            catalogStr = StringsKt.replace(catalogStr, " ", "", false);
            // Unlike name and author, catalog only has spaces removed and is not passed through
            // the formatter.
            String catalog = catalogStr;

            if (StringsKt.isBlank(catalog)) {
                error = "未能获得章节列表URL";
            } else {
                TBookInfo bookInfo = new TBookInfo();
                bookInfo.setName(name);
                bookInfo.setAuthor(author);
                bookInfo.setChapterId(catalog);
                bookInfo.setBookId(bookid);

                String cover = detail.optString("cover");
                bookInfo.setCover(StringsKt.isBlank(cover) ? null : cover);

                String category = detail.optString("category");
                category = StringsKt.isBlank(category) ? null : category;
                bookInfo.setCategory(category != null ? formatter.format((String) null, category) : null);

                String summary = detail.optString("summary");
                summary = StringsKt.isBlank(summary) ? null : summary;
                bookInfo.setIntro(summary != null ? formatter.format((String) null, summary) : null);

                // Source types other than BOOK and COMIC leave the book type unset instead of
                // failing, whereas the search paths throw for them.
                if (type == SourceType.BOOK) {
                    bookInfo.setType(BookType.TXT);
                } else if (type == SourceType.COMIC) {
                    bookInfo.setType(BookType.COMIC);
                }

                bookInfo.setRuleHost(ruleHost);
                // Three specific status values map to 完本. Any other value, including the empty
                // text from a missing key, maps to 连载; for example, "ongoing" gives 连载.
                String status = detail.optString("status");
                String statusStr = "连载";
                if (status != null) {
                    switch (status) {
                        case "\u5b8c\u7ed3":
                        case "\u5b8c\u672c":
                        case "\u5168\u672c":
                            statusStr = "完本";
                            break;
                        default:
                            statusStr = "连载";
                            break;
                    }
                }
                bookInfo.setStatus(statusStr);

                String lastChapter = detail.optString("lastChapter");
                lastChapter = StringsKt.isBlank(lastChapter) ? null : lastChapter;
                bookInfo.setLastChapter(lastChapter != null ? formatter.format((String) null, lastChapter) : null);

                String words = detail.optString("words");
                words = StringsKt.isBlank(words) ? null : words;
                bookInfo.setWordCount(words != null ? formatter.format((String) null, words) : null);

                String update = detail.optString("update");
                update = StringsKt.isBlank(update) ? null : update;
                bookInfo.setUpdate(update != null ? formatter.format((String) null, update) : null);

                JsonArray2 tags = detail.optJsonArray("tags");
                if (tags != null) {
                    ArrayList tagList = new ArrayList();
                    int size = tags.length();
                    for (int i = 0; i < size; ++i) {
                        Object value = tags.get(i);
                        if (value != null && value instanceof String && ((String) value).length() != 0 && !StringsKt.isBlank((CharSequence) value)) {
                            tagList.add(value);
                        }
                    }

                    if (!tagList.isEmpty()) {
                        bookInfo.setTags(tagList);
                    }
                }

                return bookInfo;
            }
        }

        // Reached only on the two error paths; every success returns from inside the branch above.
        Log.e("FRead", error);
        return null;
    }

    @Override
    public final SearchResult getDownloadTask(int i, String s1, String s2) {
        if (url == null) {
            return new SearchResult();
        }

        JsRuleEngine rule = ServiceActions.fromString(url);
        JsSourceInfo info = rule.loadRuleInfo();

        String ruleHost = info.url;
        SourceType type = info.type;
        String json = rule.invokeString("rank(" + jsString(s1) + ", " + jsString(s2) + ", " + i + ");\n");

        SearchResult result = new SearchResult();
        ArrayList books = result.books;

        Object value;
        try {
            JsonObject2 jsons = new JsonObject2(json);
            try {
                // A missing or non-boolean end counts as the last page (true), so paging stops
                // instead of looping.
                result.end = jsons.getBoolean("end");
            } catch (Exception e) {
                result.end = true;
            }
            JsonArray2 booksArr = jsons.optJsonArray("books");
            if (booksArr != null) {
                BookType bookType;
                if (type == SourceType.BOOK) {
                    bookType = BookType.TXT;
                } else if (type == SourceType.COMIC) {
                    bookType = BookType.COMIC;
                } else {
                    throw new Exception("不受支持的源类型：" + type);
                }

                // value holds addAll's boolean only to mark success. Null, used when the object
                // has no books key, also counts as success, so that case returns an empty list
                // with end taken from the object.
                value = books.addAll(parseSearchBooks(booksArr, ruleHost, bookType));
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = ResultKt.createFailure(e);
        }

        Object outcome = value;

        try {
            // Only a Failure carries an exception; true, false or null skip the array retry.
            Throwable exception = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
            if (exception != null) {
                // The result may be a bare array of books instead of an object
                JsonArray2 booksArray = new JsonArray2(json);

                BookType bookType;
                if (type == SourceType.BOOK) {
                    bookType = BookType.TXT;
                } else if (type == SourceType.COMIC) {
                    bookType = BookType.COMIC;
                } else {
                    throw new Exception("不受支持的源类型：" + type);
                }

                books.addAll(parseSearchBooks(booksArray, ruleHost, bookType));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    /**
     * Forwards funName unchanged and params as a JSON string literal to invokeBytes. A null url
     * gives a zero-length array, which is distinct from the one-byte array invokeBytes returns
     * when the device check fails.
     */
    public final byte[] invokeRaw(String funName, String params) {
        if (url == null) {
            return new byte[0];
        }

        JsRuleEngine rule = ServiceActions.fromString(url);
        return rule.invokeBytes(funName, jsString(params));
    }

    @Override
    public final SearchResult search2(int index, String key) {
        if (url == null) {
            return new SearchResult();
        }

        JsRuleEngine rule = ServiceActions.fromString(url);
        JsSourceInfo info = rule.loadRuleInfo();

        String ruleHost = info.url;
        SourceType type = info.type;
        String json = rule.invokeString("search(" + jsString(key) + ", " + index + ");\n");

        SearchResult result = new SearchResult();

        ArrayList books = result.books;
        Object value;
        try {
            JsonObject2 jsons = new JsonObject2(json);
            try {
                result.end = jsons.getBoolean("end");
            } catch (Exception e) {
                result.end = true;
            }
            JsonArray2 booksArr = jsons.optJsonArray("books");
            if (booksArr != null) {
                BookType bookType;
                if (type == SourceType.BOOK) {
                    bookType = BookType.TXT;
                } else if (type == SourceType.COMIC) {
                    bookType = BookType.COMIC;
                } else {
                    throw new Exception("不受支持的源类型：" + type);
                }

                value = books.addAll(parseSearchBooks(booksArr, ruleHost, bookType));
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = ResultKt.createFailure(e);
        }

        Object outcome = value;

        // For example, if the script returns [ {...} ], the object parse throws and the books are
        // then read from the array here.
        if (outcome instanceof Result.Failure) {
            try {
                JsonArray2 booksArray = new JsonArray2(json);

                BookType bookType;
                if (type == SourceType.BOOK) {
                    bookType = BookType.TXT;
                } else if (type == SourceType.COMIC) {
                    bookType = BookType.COMIC;
                } else {
                    throw new Exception("不受支持的源类型：" + type);
                }

                books.addAll(parseSearchBooks(booksArray, ruleHost, bookType));
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }

        return result;
    }

    public final SearchResult searchStrict(int index, String key) throws Exception {
        // Parses the same way as search2, except that the bare-array retry is not wrapped in a
        // try. If neither shape parses, or the source type is unsupported, the exception reaches
        // the caller. For example, a COMIC-or-BOOK check failing on the object path gives a
        // Failure, the retry throws the same "不受支持的源类型" Exception, and this method rethrows it.
        if (url == null) {
            return new SearchResult();
        }

        JsRuleEngine rule = ServiceActions.fromString(url);
        JsSourceInfo info = rule.loadRuleInfo();

        String host = info.url;
        SourceType type = info.type;

        String jsonStr = rule.invokeString("search(" + jsString(key) + ", " + index + ");\n");

        SearchResult result = new SearchResult();
        ArrayList books = result.books;

        Object value;
        try {
            JsonObject2 jsons = new JsonObject2(jsonStr);
            try {
                result.end = jsons.getBoolean("end");
            } catch (Exception e) {
                result.end = true;
            }
            JsonArray2 booksArr = jsons.optJsonArray("books");
            if (booksArr != null) {
                BookType bookType;
                if (type == SourceType.BOOK) {
                    bookType = BookType.TXT;
                } else if (type == SourceType.COMIC) {
                    bookType = BookType.COMIC;
                } else {
                    throw new Exception("不受支持的源类型：" + type);
                }

                value = books.addAll(parseSearchBooks(booksArr, host, bookType));
            } else {
                value = null;
            }

        } catch (Throwable e) {
            value = ResultKt.createFailure(e);
        }

        Object outcome = value;
        if (outcome instanceof Result.Failure) {
            JsonArray2 booksArray = new JsonArray2(jsonStr);

            BookType bookType;
            if (type == SourceType.BOOK) {
                bookType = BookType.TXT;
            } else if (type == SourceType.COMIC) {
                bookType = BookType.COMIC;
            } else {
                throw new Exception("不受支持的源类型：" + type);
            }

            books.addAll(parseSearchBooks(booksArray, host, bookType));

        }

        return result;
    }


    /**
     * Loads this source's catalog for a book (chapterId is the catalog id) on the calling thread,
     * keeps it as the book's chapter list (guid) and reports (1, "", list); an empty catalog or a
     * failing script reports a negative code, a message and an empty list.
     */
    public final void loadChapters(String chapterId, String guid, kotlin.jvm.functions.Function3 callback) {
        ArrayList list;
        // getChapterList runs synchronously here, so a script error surfaces as an exception that
        // is turned into the -1 callback.
        try {
            list = getChapterList(chapterId);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(-1, "加载章节失败: " + e.getMessage(), new ArrayList<>());
            return;
        }
        // A null or empty list is reported as a failure and saveChapterList is not called for it.
        if (list == null || list.isEmpty()) {
            callback.invoke(-1, "章节列表为空", new ArrayList<>());
            return;
        }
        // The list is saved before the success callback runs, so the callback sees the persisted
        // chapter list.
        app.bookshelf.BookShelfUtils.saveChapterList(app.core.AppContextHolder.getApp(), guid, list);
        callback.invoke(1, "", list);
    }
}
