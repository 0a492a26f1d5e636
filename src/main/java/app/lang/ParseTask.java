/*
 * A no-argument job that copies the picked file into the book's folder, reads it back as text,
 * splits it into chapters and posts the result to the UI thread. The charset is chosen from the
 * raw bytes, and the text is then decoded through a reader with that charset, so the offsets match
 * a later read that uses the same charset. HEADING runs in multiline mode, so each line is tested
 * on its own. Each heading starts a chapter whose body begins right after the heading line and
 * ends where the next heading begins. Any exception is printed and handed to a different UI-thread
 * job together with the dialog and the fragment.
 */
package app.lang;

import android.app.ProgressDialog;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TChapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapter.ChapterSaveTask;
import app.adapter.ShelfFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Background job of a local book import; kind 4 (ImportCallback) parses a TXT file: it keeps the
 * file in the book's folder, picks its charset, splits the text into chapters at their headings
 * (第…章 and the like) and hands the charset and the chapters to ChapterSaveTask on the main
 * thread. A chapter's start and end are char offsets in the text decoded with that charset, the
 * way TBookInfo reads them back.
 */
public final class ParseTask implements Function0<Unit> {
    /** A heading line: 第 + a number + 章/节/卷/回/集/部/篇 and an optional title, or 序章 / 楔子. */
    private static final Pattern HEADING = Pattern.compile(
            "^[ \\t\\u3000]*((?:第[0-9０-９零一二三四五六七八九十百千万两〇]+[章节卷回集部篇]|序章|楔子)[^\\r\\n]{0,30})$",
            Pattern.MULTILINE);

    public final File file;
    public final ShelfFragment fragment;
    /**
     * Name of the book's folder under booksDir; it is also passed to ChapterSaveTask.
     */
    public final String md5;
    /**
     * Passed to whichever UI-thread job runs next, on success or on failure.
     */
    public final ProgressDialog progressDialog;
    public final int kind;

    public ParseTask(File file, ShelfFragment fragment, String md5, ProgressDialog progressDialog, int kind) {
        this.file = file;
        this.fragment = fragment;
        this.md5 = md5;
        this.progressDialog = progressDialog;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Taken before the copy, so ChapterSaveTask gets the start time of the whole import.
        long startTime = System.currentTimeMillis();
        try {
            // The book is read from its folder, as an EPUB is unpacked into it: the picked file may
            // be a copy in the transfer folder, which is cleared at each start.
            File dir = new File(TelviNo.booksDir + md5);
            // mkdirs returns false when the folder already exists, so its result is not checked;
            // if the folder is still missing, the copy below throws.
            dir.mkdirs();
            File book = new File(dir, file.getName());
            // REPLACE_EXISTING lets a file of the same name already in the folder be overwritten
            // instead of throwing FileAlreadyExistsException.
            Files.copy(file.toPath(), book.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The whole file is held in memory as bytes for detection, and is then read a second
            // time as text.
            String charset = charsetOf(Files.readAllBytes(book.toPath()));
            StringBuilder text = new StringBuilder();
            try (Reader reader = new InputStreamReader(new FileInputStream(book), charset)) {
                // The file is read in chunks of 8192 chars, and text grows until it holds the
                // whole book.
                char[] buffer = new char[8192];
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    text.append(buffer, 0, read);
                }
            }
            ArrayList<TChapter> chapters = new ArrayList<>();
            // Matches come in text order; a line with more than 30 characters after its 第…章 part
            // is not a heading, and neither is one with other text before 第.
            Matcher matcher = HEADING.matcher(text);
            // The text length in chars; it closes the final chapter.
            int end = text.length();
            TChapter last = null;
            while (matcher.find()) {
                if (last == null) {
                    // Text before the first heading becomes an untitled chapter (the reader shows 正文)
                    if (text.substring(0, matcher.start()).trim().length() > 0) {
                        last = chapter(null, 0);
                        chapters.add(last);
                    }
                }
                if (last != null) {
                    // The previous chapter ends where this match starts, which is before the
                    // heading line's leading spaces.
                    last.setEnd(matcher.start());
                }
                // group(1) leaves out the leading spaces, tabs and ideographic spaces, and trim
                // removes trailing spaces and tabs. The chapter starts at matcher.end(), the line
                // break after the heading, so each body begins with that break and does not
                // include the heading.
                last = chapter(matcher.group(1).trim(), matcher.end());
                chapters.add(last);
            }
            // Empty text ends up here as well, giving a single chapter from 0 to 0.
            if (last == null) {
                // No headings: the whole text is one chapter
                last = chapter(null, 0);
                chapters.add(last);
            }
            // The last chapter, whether a heading chapter or the lone one, runs to the end of the
            // text.
            last.setEnd(end);
            // The charset name travels with the chapters, so the offsets are read back with the
            // same decoding.
            fragment.requireActivity().runOnUiThread(new ChapterSaveTask(fragment, book, new Pair(charset, chapters), md5, startTime, progressDialog));
        } catch (Exception e) {
            e.printStackTrace();
            // The failure goes to a different UI-thread job, which receives the dialog, the
            // fragment and the exception.
            fragment.requireActivity().runOnUiThread(new androidx.emoji2.text.n_2(progressDialog, 3, fragment, e));
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets only the name and the start; the end is set when the next heading or the end of the
     * text is reached.
     */
    private static TChapter chapter(String name, int start) {
        TChapter chapter = new TChapter();
        chapter.setChapterName(name);
        chapter.setStart(start);
        return chapter;
    }

    /** UTF-16 or UTF-8 by their byte order marks, UTF-8 when the bytes decode as such, else GBK. */
    private static String charsetOf(byte[] bytes) {
        // FE FF is the big-endian mark and FF FE the little-endian one; Java's "UTF-16" decoder
        // reads either mark and decodes with the byte order it names.
        if (bytes.length >= 2 && ((bytes[0] == (byte) 0xFE && bytes[1] == (byte) 0xFF) || (bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xFE))) {
            return "UTF-16";
        }
        try {
            // newDecoder reports malformed input by throwing rather than replacing it, so any
            // invalid byte sequence rules out UTF-8; plain ASCII passes and counts as UTF-8.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            // Anything that is not valid UTF-8 is taken as GBK, with no further check.
            return "GBK";
        }
    }
}
