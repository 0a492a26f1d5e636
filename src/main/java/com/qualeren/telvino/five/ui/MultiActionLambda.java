/*
 * Bundles several unrelated callbacks into one Function1 chosen by kind, with owner and extra
 * carrying whatever objects that kind needs. Kind 0 parses the update JSON fetched by
 * AppUpdateCheckCoroutine. It fills AppUpdateActivity's version list and download fields, and
 * checks the MD5 of an already downloaded APK. Kinds 1, 3 and 5 bind dialog or tag views through
 * bindView. Kind 2 saves a cover bitmap for a shelved book, and kind 4 opens the reader at a
 * chapter index. Any other kind indexes a list and passes the item to another function. Every
 * exception leaves invoke unwrapped through rethrow.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContextHolder;
import kotlin.Pair;
import kotlin.Unit;
import app.bookshelf.BookShelfUtils;
import app.dialog.BottomDialog;
import app.util.CommonUtils;
import kotlin.jvm.functions.Function1;
import app.bookshelf.menu.DialogClickListener;
import app.book.BookType;
import app.config2.FunDatabaseHelper;
import kotlin.jvm.internal.Lambda;
import tags.TagsAdapter;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.BuildConfig;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;
import com.qualeren.telvino.five.widgets.LoadView;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MultiActionLambda extends Lambda implements Function1 {

    /**
     * Chooses the branch in invoke and fixes what owner and extra must be. For example, kind 0
     * needs the response Pair and an AppUpdateActivity, and kind 2 needs a BookInfoActivity and a
     * guid String.
     */
    public final int kind;
    /**
     * Cast to a different type for each kind; passing the wrong object for a kind fails with
     * ClassCastException at the first cast.
     */
    public final Object owner;
    public final Object extra;

    public MultiActionLambda(int kind, Object owner, Object extra) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Kind 1 binds BookGroupActivity's group dialog, and kind 3 fills the tag list. Any other kind
     * binds MainActivity's dialog; from invoke, only kind 5 reaches that last branch.
     */
    public final void bindView(final View view) {

        int i = kind;

        if (i == 1) {
            if (view != null) {
                EditText groupNameEditText = view.findViewById(R.id.editTextText);
                // Pre-filled with the activity's current groupName; the MainActivity branch leaves
                // the field empty.
                groupNameEditText.setText(((BookGroupActivity) owner).groupName);
                // DialogClickListener gets mode 1 here and mode 2 in the MainActivity branch, with
                // the same edit field and dialog in both.
                view.findViewById(R.id.btnMoveGroup).setOnClickListener(new DialogClickListener(groupNameEditText, 1, (BookGroupActivity) owner, (BottomDialog) extra));
            }
        } else if (i == 3) {
            // Unlike kinds 1 and 5, a null view throws here instead of being skipped.
            Intrinsics.checkNotNullParameter(view, "it");
            // A null or empty tag list hides the view; otherwise the adapter receives the whole
            // list.
            if (((TBookInfo) owner).getTags() == null || ((TBookInfo) owner).getTags().isEmpty()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                TagsAdapter tagsAdapter = ((BookInfoActivity) extra).getMTagsAdapter();
                ArrayList<String> tags = ((TBookInfo) owner).getTags();
                Intrinsics.checkNotNull(tags);
                tagsAdapter.submit(tags);
            }
        } else {
            if (view != null) {
                EditText groupNameEditText = view.findViewById(R.id.editTextText);
                view.findViewById(R.id.btnMoveGroup).setOnClickListener(new DialogClickListener(groupNameEditText, 2, (MainActivity) owner, (BottomDialog) extra));
            }
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts a checked
        // throwable, and the erased cast lets it propagate unchanged. The RuntimeException return
        // type only exists so callers can write throw rethrow(th).
        throw (T) th;
    }

    @Override
    public final Object invoke(Object obj) {
        // Wraps every kind, so exceptions from any branch pass through rethrow.
        try {
            Unit unit = Unit.INSTANCE;

            int i14 = this.kind;
            Object obj3 = this.extra;
            Object obj4 = this.owner;

            switch (i14) {
                case 0: {

                    LoadView loadView = (LoadView) obj;
                    Intrinsics.checkNotNullParameter(loadView, "loadView");

                    byte[] second = (byte[]) ((Pair) obj4).getSecond();
                    // A null body becomes an empty string, which Gson parses to null. That null
                    // then falls through to the no-update error at the end of this case.
                    String json = second != null ? new String(second, Charsets.UTF_8) : "";

                    AppVersion appVersion = (AppVersion) new Gson().fromJson(json, AppVersion.class);

                    Number number = 6;
                    Number number2 = BuildConfig.mainVer;
                    Intrinsics.checkNotNullExpressionValue(number2, "mainVer");
                    // The local version is the plain sum 6 + mainVer + secVer + staVer + bate, so
                    // 1, 2, 3 and 0 give 12; only this single integer is compared with the
                    // server's version.
                    int intValue = number2.intValue() + number.intValue();

                    Number number3 = BuildConfig.secVer;
                    Intrinsics.checkNotNullExpressionValue(number3, "secVer");
                    int intValue2 = number3.intValue() + intValue;

                    Number number4 = BuildConfig.staVer;
                    Intrinsics.checkNotNullExpressionValue(number4, "staVer");
                    int intValue3 = number4.intValue() + intValue2;

                    Number valueOf = BuildConfig.bate;
                    Intrinsics.checkNotNullExpressionValue(valueOf, "bate");

                    int intValue4 = valueOf.intValue() + intValue3;

                    AppUpdateActivity appUpdateActivity = (AppUpdateActivity) obj3;

                    String download;

                    // An update is shown only when the server version is strictly greater than the
                    // local sum. A null parse result, an equal version or a lower one all end at
                    // the no-update error below.
                    if (appVersion != null && appVersion.getVersion() > intValue4) {

                        download = appVersion.getDownload();

                        // A missing or blank download link is reported with the same no-update
                        // message.
                        if (download == null || download.length() == 0 || StringsKt.isBlank(download)) {
                            String string = appUpdateActivity.getString(R.string.app_update_no);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_update_no)");
                            LoadView.showError(loadView, string, 2);
                            return unit;
                        }

                        appUpdateActivity.downloadUrl = appVersion.getDownload();

                        // Built from the server's version parts: 2, 1, 0 with bate 3 gives
                        // "FunNovel_2_1_0 (bate 3).apk", and the suffix is omitted when bate is 0.
                        String format = String.format("FunNovel_%d_%d_%d%s.apk", Arrays.copyOf(new Object[]{Integer.valueOf(appVersion.getMainVer()), Integer.valueOf(appVersion.getSecVer()), Integer.valueOf(appVersion.getStaVer()), appVersion.getBateVer() != 0 ? " (bate " + appVersion.getBateVer() + ')' : ""}, 4));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");

                        appUpdateActivity.saveFileName = format;

                        // Expected MD5 of the APK, compared later against a file already on disk.
                        appUpdateActivity.pendingInfo = appVersion.getMd5();

                        String md5 = appUpdateActivity.pendingInfo;
                        // A blank MD5 also aborts, although downloadUrl and saveFileName have
                        // already been set by this point.
                        if (md5 == null || md5.length() == 0 || StringsKt.isBlank(md5)) {
                            String string2 = appUpdateActivity.getString(R.string.app_update_no);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.app_update_no)");
                            LoadView.showError(loadView, string2, 2);
                            return unit;
                        }

                        // Rows are appended in this order: blank spacer, local version, cloud
                        // version, date, another spacer, then one row per update note. Nothing is
                        // cleared first, so rows add to whatever itemList already holds.
                        appUpdateActivity.itemList.add(" ");

                        ArrayList arrayList = appUpdateActivity.itemList;

                        StringBuilder sb7 = new StringBuilder();
                        sb7.append(appUpdateActivity.getString(R.string.book_shelf_group_local));
                        sb7.append(": ");

                        Object[] objArr7 = new Object[4];
                        objArr7[0] = number2;
                        objArr7[1] = number3;
                        objArr7[2] = number4;

                        StringBuilder sb7a = new StringBuilder();
                        sb7a.append(" (bate ");
                        sb7a.append(valueOf);
                        sb7a.append(')');

                        objArr7[3] = valueOf.intValue() != 0 ? sb7a.toString() : "";

                        // Shown as mainVer·secVer·staVer, for example "1·2·3", followed by " (bate
                        // n)" only when bate is non-zero.
                        String format2 = String.format("%d·%d·%d%s", Arrays.copyOf(objArr7, 4));
                        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                        sb7.append(format2);
                        arrayList.add(sb7.toString());

                        ArrayList arrayList2 = appUpdateActivity.itemList;

                        StringBuilder sb8 = new StringBuilder();
                        sb8.append(appUpdateActivity.getString(R.string.app_cloud));
                        sb8.append(": ");

                        Object[] objArr8 = new Object[4];
                        objArr8[0] = appVersion.getMainVer();
                        objArr8[1] = appVersion.getSecVer();
                        objArr8[2] = appVersion.getStaVer();

                        objArr8[3] = appVersion.getBateVer() != 0 ? " (bate " + appVersion.getBateVer() + ')' : "";

                        String format3 = String.format("%d·%d·%d%s", Arrays.copyOf(objArr8, 4));
                        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");

                        sb8.append(format3);
                        arrayList2.add(sb8.toString());

                        ArrayList arrayList3 = appUpdateActivity.itemList;

                        String string6 = appUpdateActivity.getString(R.string.app_update_date);

                        long date = appVersion.getDate();
                        // The date is taken as epoch milliseconds and formatted in the device's
                        // time zone.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

                        String format4 = simpleDateFormat.format(new Date(date));
                        Intrinsics.checkNotNullExpressionValue(format4, "sdf.format(Date(time))");

                        arrayList3.add(string6 + ": " + format4);

                        ArrayList arrayList4 = appUpdateActivity.itemList;
                        arrayList4.add(" ");

                        // Each line of the notes becomes its own row; empty lines are kept as
                        // empty rows.
                        Iterator it = StringsKt.split(appVersion.getUpdates(), new String[]{"\n"}, false, 0).iterator();

                        while (it.hasNext()) {
                            arrayList4.add((String) it.next());
                        }

                        // The whole list is refreshed because several rows were appended in one
                        // pass.
                        RecyclerView recyclerView = appUpdateActivity.recyclerView;
                        if (recyclerView != null) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // The loading view is hidden only on this path; the error paths call
                        // showError instead.
                        loadView.hide(true);

                        // If a file with the derived name already exists in transferDir, its MD5
                        // decides whether it is offered for install or deleted.
                        File file = new File(TelviNo.transferDir + appUpdateActivity.saveFileName);
                        if (file.exists()) {
                            Locale locale = Locale.ROOT;

                            // Both digests are upper-cased with Locale.ROOT, so letter case in the
                            // server's value does not affect the match.
                            String upperCase = appUpdateActivity.pendingInfo.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");

                            byte[] bArr = new byte[8192];
                            BigInteger bigInteger = null;
                            try {

                                // The file is read in 8 KB chunks, each fed into the digest until
                                // read returns -1.
                                MessageDigest instance = MessageDigest.getInstance("MD5");
                                FileInputStream fileInputStream = new FileInputStream(file);

                                while (true) {
                                    int read = fileInputStream.read(bArr);
                                    if (read == -1) {
                                        break;
                                    }
                                    instance.update(bArr, 0, read);
                                }

                                fileInputStream.close();
                                // Signum 1 keeps the digest non-negative. The %032x format then
                                // pads it back to 32 hex digits, restoring leading zeros that
                                // BigInteger drops.
                                bigInteger = new BigInteger(1, instance.digest());
                            } catch (NoSuchAlgorithmException | IOException e) {
                                e.printStackTrace();
                            }

                            // If hashing threw, bigInteger is still null and the following
                            // checkNotNull throws, which invoke passes on through rethrow.
                            String string10 = bigInteger != null ? String.format("%032x", bigInteger) : null;
                            Intrinsics.checkNotNull(string10);
                            String upperCase2 = string10.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");

                            TextView textView;

                            // A match fills the bar and sets the install label. A mismatch deletes
                            // the file, empties the bar, clears installReady and sets the update
                            // label. The download variable is reused to hold the chosen label.
                            if (Intrinsics.areEqual(upperCase, upperCase2)) {
                                appUpdateActivity.installReady = true;
                                ProgressBar progressBar = appUpdateActivity.progressBar;
                                if (progressBar != null) {

                                    progressBar.setMax(100);
                                }
                                ProgressBar progressBar3 = appUpdateActivity.progressBar;
                                if (progressBar3 != null) {
                                    progressBar3.setProgress(100);
                                }
                                textView = appUpdateActivity.actionView;
                                if (textView == null) {
                                    return unit;
                                }
                                download = "立即安装";
                            } else {
                                file.delete();
                                ProgressBar progressBar4 = appUpdateActivity.progressBar;
                                if (progressBar4 != null) {
                                    progressBar4.setMax(100);
                                }
                                ProgressBar progressBar5 = appUpdateActivity.progressBar;
                                if (progressBar5 != null) {
                                    progressBar5.setProgress(0);
                                }
                                appUpdateActivity.installReady = false;
                                textView = appUpdateActivity.actionView;
                                if (textView == null) {
                                    return unit;
                                }
                                download = "立即更新";
                            }
                            textView.setText(download);
                        }
                        return unit;
                    }
                    // Reached when the JSON parsed to null or the server version is not newer.
                    String string = appUpdateActivity.getString(R.string.app_update_no);

                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_update_no)");

                    LoadView.showError(loadView, string, 2);

                    return unit;
                }
                case 1:
                case 3:
                case 5: {
                    View view = (View) obj;

                    bindView(view);

                    return unit;
                }
                case 2: {

                    // A null bitmap is only logged and nothing is saved.
                    Bitmap bitmap = (Bitmap) obj;
                    String tmp = "";
                    if (bitmap == null) {
                        tmp = "加载位图失败";
                        Log.e("FRead", tmp);
                        return unit;
                    }

                    // extra is the book guid; a null guid is logged further down and nothing is
                    // saved.
                    String str = (String) obj3;
                    if (str != null) {
                        BookInfoActivity bookInfoActivity = (BookInfoActivity) obj4;
                        Intrinsics.checkNotNullParameter(bookInfoActivity, "appCx");
                        FunDatabaseHelper instance = FunDatabaseHelper.instance;

                        // Quotes in the guid are doubled so the value stays inside the SQL string literal.
                        Cursor cursorQueryTable = AppContextHolder.getDatabase(bookInfoActivity, false).queryTable("bookShelf", "WHERE guid='" + str.replace("'", "''") + "'");

                        // Only whether a matching row exists is kept. closeFinally closes the
                        // cursor on both the normal and the failing path, and the original
                        // exception is still thrown.
                        boolean moveToNext;
                        try {
                            moveToNext = cursorQueryTable.moveToNext();
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(cursorQueryTable, th);
                            }
                        }
                        CloseableKt.closeFinally(cursorQueryTable, null);
                        // The cover is only written for books already on the shelf.
                        if (moveToNext) {

                            // The book's folder under booksDir is created if it is missing.
                            File file2 = new File(TelviNo.booksDir + str);
                            if (!file2.exists() || !file2.isDirectory()) {
                                file2.mkdirs();
                            }

                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(file2.getPath());

                            sb2.append("/cover.jpg");

                            File file3 = new File(sb2.toString());
                            // An existing cover.jpg is never overwritten, and a recycled bitmap is
                            // skipped.
                            if (!file3.exists()) {
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(file2.getPath());
                                sb3.append("/cover.jpg");
                                File file4 = new File(sb3.toString());
                                if (!bitmap.isRecycled()) {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                                    // Encoded as PNG into memory first; PNG ignores the quality
                                    // value. CommonUtils.writeBytesToFile then writes the bytes to
                                    // the cover path.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(byteArray, "stream.toByteArray()");
                                    byteArrayOutputStream.close();

                                    String str2 = file4.getPath();
                                    Intrinsics.checkNotNullExpressionValue(str2, "path.path");
                                    CommonUtils.writeBytesToFile(byteArray, new File(str2));
                                }
                            }
                            return unit;
                        }
                        return unit;
                    }

                    Log.e("FRead", "guid为空");
                    return unit;
                }
                case 4: {
                    // The argument is the chapter index, passed on to the reader as the "index"
                    // extra.
                    int intValue7 = ((Number) obj).intValue();
                    BookInfoActivity bookInfoActivity2 = (BookInfoActivity) obj4;

                    TBookInfo tBookInfo = bookInfoActivity2.bookInfo;
                    if (tBookInfo != null) {
                        // Looks up the shelved copy by guid; when one exists, the reader opens
                        // without the "temp" extra.
                        TBookInfo bookInfo = BookShelfUtils.getBookInfo(bookInfoActivity2, tBookInfo.getGuid());
                        if (bookInfo != null) {
                            Intent intent3;

                            TBookInfo tBookInfo2 = bookInfoActivity2.bookInfo;
                            // Comic books open ReadComicActivity; every other type, including a
                            // null bookInfo type, opens ReadBookActivity.
                            if ((tBookInfo2 != null ? tBookInfo2.getType() : null) == BookType.COMIC) {
                                intent3 = new Intent(bookInfoActivity2, ReadComicActivity.class);
                            } else {

                                intent3 = new Intent(bookInfoActivity2, ReadBookActivity.class);
                            }
                            TBookInfo tBookInfo3 = bookInfoActivity2.bookInfo;
                            Intrinsics.checkNotNull(tBookInfo3);
                            intent3.putExtra("book", tBookInfo3.getGuid());
                            intent3.putExtra("index", intValue7);

                            bookInfoActivity2.startActivity(intent3);
                        }

                        // A book that is not on the shelf must first be saved with
                        // saveBookToShelf(false). The reader then gets "temp" set to true. If
                        // saving fails, no reader opens.
                        if (bookInfo == null && bookInfoActivity2.saveBookToShelf(false)) {
                            Intent intent2;
                            TBookInfo tBookInfo4 = bookInfoActivity2.bookInfo;

                            if ((tBookInfo4 != null ? tBookInfo4.getType() : null) == BookType.COMIC) {

                                intent2 = new Intent(bookInfoActivity2, ReadComicActivity.class);
                            } else {

                                intent2 = new Intent(bookInfoActivity2, ReadBookActivity.class);
                            }
                            TBookInfo tBookInfo5 = bookInfoActivity2.bookInfo;
                            Intrinsics.checkNotNull(tBookInfo5);
                            intent2.putExtra("book", tBookInfo5.getGuid());

                            intent2.putExtra("temp", true);
                            intent2.putExtra("index", intValue7);

                            bookInfoActivity2.startActivity(intent2);
                        }
                    }
                    return unit;
                }
                default: {
                    // For any other kind, owner is a Function1 and extra a List. The list item at
                    // the given index is passed to owner and its result is returned, so index 2
                    // hands over the third element.
                    int intValue5 = ((Number) obj).intValue();
                    Object obj16 = obj3;
                    Object obj17 = obj4;
                    return ((Function1) obj17).invoke(((List) obj16).get(intValue5));
                }
            }
        } catch (Throwable th) {
            // rethrow always throws, so this throw statement only satisfies the compiler and never
            // runs itself.
            throw rethrow(th);
        }
    }
}
