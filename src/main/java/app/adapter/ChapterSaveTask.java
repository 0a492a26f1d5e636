/*
 * Finishes importing a local book file after its chapters have been parsed. It registers the book,
 * writes the chapter list as JSON into the book's folder, reports the elapsed time, closes the
 * progress dialog and adds the book to the shelf list. The book's id on the shelf is the MD5 of
 * the chapter file. The dialog, toast and adapter calls are main-thread Android calls, so run()
 * has to be posted to the main thread while the fragment is attached, because requireContext
 * throws otherwise.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.bookshelf.BookShelfUtils;
import kotlin.Pair;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class ChapterSaveTask implements Runnable {
    public final ShelfFragment fragment;
    public final File chapterFile;
    /**
     * The first value is a String and the second is an ArrayList of chapters; the casts in run()
     * fail on anything else.
     */
    public final Pair chapters;
    public final String bookDir;
    /**
     * This is a System.currentTimeMillis() value and is used only for the elapsed-time log.
     */
    public final long startTime;
    public final ProgressDialog progressDialog;

    public ChapterSaveTask(ShelfFragment fragment, File chapterFile, Pair chapters, String bookDir, long startTime, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.chapterFile = chapterFile;
        this.chapters = chapters;
        this.bookDir = bookDir;
        this.startTime = startTime;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        ShelfFragment f = this.fragment;
        Intrinsics.checkNotNullParameter(f, "this$0");
        Pair pair = this.chapters;
        Intrinsics.checkNotNullParameter(pair, "$chapters");
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNullParameter(dialog, "$progress");
        Context requireContext = f.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        File file = this.chapterFile;
        // The book is registered before its chapter.json exists, and the count passed in is the
        // size of the chapter list.
        BookShelfUtils.insertLocalBook(((ArrayList) pair.getSecond()).size(), requireContext, file, (String) pair.getFirst(), null);

        // The folder path is built by plain string joining, so FREAD_FOLDER_BOOKS must end with a
        // separator or bookDir must start with one.
        File bookDir = new File(TelviNo.FREAD_FOLDER_BOOKS + this.bookDir);
        // mkdirs also creates missing parent folders. Its result is ignored, so writeBytes throws
        // later if the folder still does not exist.
        if (!bookDir.exists() || !bookDir.isDirectory()) {
            bookDir.mkdirs();
        }
        // Pretty printing and disabled HTML escaping keep characters such as < and & as they are
        // in the file.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        String json = gson.toJson(pair.getSecond());
        String str = "this as java.lang.String).getBytes(charset)";
        Charset charset = Charsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(json, "json");
        byte[] bytes = json.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, str);
        // chapter.json is the name the reader loads the chapter list from (BookShelfUtils.loadChapterList)
        Intrinsics.checkNotNullParameter(bookDir.getPath() + "/chapter.json", "file");
        // writeBytes replaces any chapter.json already in that folder.
        FilesKt.writeBytes(new File(bookDir.getPath() + "/chapter.json"), bytes);
        // Elapsed time runs from the caller's startTime to just after chapter.json is written.
        String str2 = "解析章节总耗时: " + (System.currentTimeMillis() - this.startTime) + "， 获得章节：" + ((ArrayList) this.chapters.getSecond()).size();
        Intrinsics.checkNotNullParameter(str2, "e");
        Log.e("FRead", str2);
        dialog.dismiss();
        Toast.makeText(f.requireContext(), "已加入到书架中", Toast.LENGTH_SHORT).show();
        Context requireContext2 = f.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "this@AppMainShelfPage.requireContext()");

        // MD5 of the chapter file identifies the book on the shelf
        BigInteger bigInteger = null;
        // The file is hashed in 8 KB reads. new BigInteger(1, ...) reads the digest as a positive
        // number, and toString(16) drops leading zeros, so a digest that starts with byte 0x0a
        // gives an id that starts with "a" and is shorter than 32 digits.
        try {
            byte[] buffer = new byte[8192];
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream fileInputStream = new FileInputStream(file);
            while (true) {
                int temp = fileInputStream.read(buffer);
                if (temp == -1) {
                    break;
                }
                md.update(buffer, 0, temp);
            }
            fileInputStream.close();
            byte[] digestBytes = md.digest();
            bigInteger = new BigInteger(1, digestBytes);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }

        // If hashing failed, bigInteger is still null and checkNotNull throws here, so the shelf
        // is not updated.
        String bookNum = bigInteger != null ? bigInteger.toString(16) : null;
        Intrinsics.checkNotNull(bookNum);
        TBookInfo bookInfo = BookShelfUtils.getBookInfo(requireContext2, bookNum);
        BookShelfView shelfView = f.shelfView;
        if (shelfView != null) {
            ArrayList mBookList = shelfView.getMBookList();
            if (mBookList != null) {
                // This throws if getBookInfo found no record for the hex id.
                Intrinsics.checkNotNull(bookInfo);
                mBookList.add(bookInfo);
            }
        }

        RecyclerView recyclerView = f.shelfView;
        RecyclerView.Adapter bookAdapter;
        if (recyclerView != null && (bookAdapter = recyclerView.getAdapter()) != null) {
            BookShelfView shelfListRender = f.shelfView;
            ArrayList mBookList_;
            // The new book is the last item, so its position is size - 1; for example, a list that
            // now holds 5 books notifies position 4. If the list cannot be read, position 0 is
            // notified.
            bookAdapter.notifyItemInserted(shelfListRender != null && (mBookList_ = shelfListRender.getMBookList()) != null ? mBookList_.size() - 1 : 0);
        }
    }
}
