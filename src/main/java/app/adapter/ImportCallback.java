/*
 * Handles activity results for a shelf fragment, with kind choosing the branch. Kind 1 receives a
 * picked document Uri, copies it to a File, hashes it with MD5 and dispatches on the lowercase
 * file extension. Txt and epub files are checked against the shelf by that hash and parsed on a
 * BackgroundTask behind an indeterminate progress dialog. Pdf files are opened to count pages, and
 * any other type gets an unsupported-type dialog. Kind 0, and any kind other than 1, route a
 * Boolean grant into onPermissionResult, which launches the fragment's pick launcher when access
 * was given.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.book.BookType;
import app.bookshelf.BookShelfUtils;
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import app.lang.ParseTask;
import app.listener.DialogClickHandler;
import app.task.BackgroundTask;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ImportCallback implements androidx.activity.result.ActivityResultCallback {
    /**
     * Every branch takes its Context, strings and launchers from this fragment, so it must still
     * be attached when a result arrives; requireContext throws IllegalStateException otherwise.
     */
    public final ShelfFragment fragment;

    /**
     * In onActivityResult, kind 1 means the result is a Uri, and 0 or any other value means a
     * Boolean permission answer. onPermissionResult then tells 0 apart from the rest, so one value
     * drives both switches.
     */
    public final int kind;

    public ImportCallback(ShelfFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                onPermissionResult((Boolean) obj);
                return;
            case 1:
                // The cast throws ClassCastException unless the launcher owning this callback
                // delivers a Uri; a null Uri means nothing was chosen, and only a toast follows.
                Uri uri = (Uri) obj;
                ShelfFragment fragment = this.fragment;
                BigInteger bigInteger = null;
                String msg;
                if (uri == null) {
                    msg = "未选择文件";
                    Context requireContext = fragment.requireContext();
                    Toast.makeText(requireContext, msg, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                File file = null;
                // A copy failure is only logged, leaving file null, so the method ends quietly at
                // the final return without any message to the user.
                try {
                    Context requireContext2 = fragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    file = AppDataUtils.getFileFromUri(requireContext2, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File file2 = file;
                if (file2 != null) {
                    try {
                        // The file is read in 8192-byte chunks and fed to MD5, and the digest
                        // bytes become a positive BigInteger (signum 1) printed in base 16. That
                        // string is the key used for the shelf lookup and handed to the parse
                        // task.
                        byte[] buffer = new byte[8192];
                        MessageDigest instance = MessageDigest.getInstance("MD5");
                        FileInputStream fileInputStream = new FileInputStream(file2);
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            instance.update(buffer, 0, read);
                        }
                        fileInputStream.close();
                        bigInteger = new BigInteger(1, instance.digest());
                    } catch (NoSuchAlgorithmException e2) {
                        e2.printStackTrace();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    String md5 = bigInteger != null ? bigInteger.toString(16) : null;
                    String name = file2.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    // Extensions are matched on the name lowercased with Locale.ROOT, so BOOK.TXT
                    // counts as txt and the result does not change with the device language, for
                    // example under Turkish dotted and dotless i rules.
                    String lowerCase = name.toLowerCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    Function0 task = null;
                    if (StringsKt.endsWith(lowerCase, ".txt", false)) {
                        Context requireContext3 = fragment.requireContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                        // A shelf entry found for this hash stops the import with a toast, so
                        // picking the same txt twice does not start a second parse; the epub
                        // branch repeats this check.
                        if (BookShelfUtils.getBookInfo(requireContext3, md5 == null ? "" : md5) != null) {
                            msg = "书架中已存在本书籍";
                            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The dialog is shown before the task is built and is passed into
                            // ParseTask together with the file, the fragment and the hash.
                            ProgressDialog progressDialog = new ProgressDialog(fragment.requireContext());
                            progressDialog.setIndeterminate(true);
                            progressDialog.setTitle("正在解析");
                            progressDialog.setMessage("正在解析书籍, 请稍等...");
                            progressDialog.show();
                            task = new ParseTask(file2, fragment, md5, progressDialog, 4);
                        }
                    } else {
                        String name2 = file2.getName();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name2, "it.name");
                        String lowerCase2 = name2.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        // For pdf, PdfRenderer is opened only to read the page count, and renderer
                        // and descriptor are closed right away. The file is then hashed a second
                        // time, and the name, an empty author, the PDF type, the local flag, the
                        // hash as guid, the path as book id and the page count are written into a
                        // TBookInfo. This branch always returns itself and never reaches the
                        // BackgroundTask below.
                        if (StringsKt.endsWith(lowerCase2, ".pdf", false)) {
                            try {
                                ParcelFileDescriptor open = ParcelFileDescriptor.open(file2, ParcelFileDescriptor.MODE_READ_ONLY);
                                PdfRenderer pdfRenderer = new PdfRenderer(open);
                                int pageCount = pdfRenderer.getPageCount();
                                pdfRenderer.close();
                                open.close();
                                TBookInfo TBookInfo = new TBookInfo();
                                String name3 = file2.getName();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name3, "file.name");
                                TBookInfo.setName(name3);
                                TBookInfo.setAuthor("");
                                TBookInfo.setType(BookType.PDF);
                                TBookInfo.setLocalBook(true);
                                BigInteger bigInteger3 = null;
                                try {
                                    byte[] buffer2 = new byte[8192];
                                    MessageDigest instance2 = MessageDigest.getInstance("MD5");
                                    FileInputStream fileInputStream2 = new FileInputStream(file2);
                                    while (true) {
                                        int read2 = fileInputStream2.read(buffer2);
                                        if (read2 == -1) {
                                            break;
                                        }
                                        instance2.update(buffer2, 0, read2);
                                    }
                                    fileInputStream2.close();
                                    bigInteger3 = new BigInteger(1, instance2.digest());
                                } catch (NoSuchAlgorithmException e4) {
                                    e4.printStackTrace();
                                } catch (IOException e5) {
                                    e5.printStackTrace();
                                }
                                String pdfMd5 = bigInteger3 != null ? bigInteger3.toString(16) : null;
                                // A failed hash ends the branch before guid, book id and chapter
                                // count are set.
                                if (pdfMd5 == null) {
                                    return;
                                }
                                TBookInfo.setGuid(pdfMd5);
                                TBookInfo.setBookId(file2.getPath());
                                TBookInfo.setChapterCount(pageCount);
                                return;
                            } catch (Exception unused) {
                                return;
                            }
                        }
                        String name4 = file2.getName();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name4, "it.name");
                        String lowerCase3 = name4.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        // Names reach this check only after txt and pdf are ruled out. So the
                        // dialog lists exactly those two plus epub, and DialogClickListener(0) is
                        // its only button handler.
                        if (!StringsKt.endsWith(lowerCase3, ".epub", false)) {
                            new AlertDialog.Builder(fragment.requireContext()).setTitle("不支持的类型").setMessage("暂不支持此类型书籍\n目前仅支持 epub、pdf、txt").setPositiveButton("确定", new DialogClickListener(0)).create().show();
                            return;
                        }
                        Context requireContext4 = fragment.requireContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                        if (BookShelfUtils.getBookInfo(requireContext4, md5 == null ? "" : md5) != null) {
                            msg = "书架中已存在本书籍";
                            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            ProgressDialog progressDialog2 = new ProgressDialog(fragment.requireContext());
                            progressDialog2.setIndeterminate(true);
                            progressDialog2.setTitle("正在解析");
                            progressDialog2.setMessage("正在解析书籍, 请稍等...");
                            progressDialog2.show();
                            // Epub goes to ExportTask rather than ParseTask, after the same
                            // duplicate check and progress dialog setup as txt.
                            task = new ExportTask(file2, fragment, file2, md5, progressDialog2);
                        }
                    }
                    // Only the txt and epub paths get here, and each sets task before falling
                    // through, so the BackgroundTask never receives the initial null.
                    new BackgroundTask(task).start();
                    return;
                }
                return;
            default:
                onPermissionResult((Boolean) obj);
                return;
        }
    }

    /**
     * On a grant both kinds open the pick launcher with an empty input. On a refusal, kind 0 shows
     * an Md3AlertDialog with the failure text, while other kinds decide between two plain dialogs
     * using the permission rationale check.
     */
    public final void onPermissionResult(Boolean bool) {
        switch (this.kind) {
            case 0:
                ShelfFragment this$0 = this.fragment;
                // A null result fails here with a NullPointerException from the Kotlin check
                // rather than being treated as a refusal.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    this$0.getPickResultLauncher().launch("");
                    return;
                }
                Context requireContext = this$0.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Md3AlertDialog dialog = new Md3AlertDialog(requireContext);
                dialog.setTitleText(this$0.getString(R.string.app_request_permission_fail));
                dialog.setMessageText(this$0.getString(R.string.app_request_permission_fail_desc));
                dialog.show();
                return;
            default:
                ShelfFragment owner = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    owner.getPickResultLauncher().launch("");
                    return;
                } else if (!owner.requireActivity().shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    new AlertDialog.Builder(owner.requireContext()).setTitle(owner.getString(R.string.app_request_permission)).setMessage(owner.getString(R.string.app_request_permission_fial_jump_desc)).setPositiveButton(owner.getString(R.string.app_confirm), new DialogClickHandler(owner, 1)).setNegativeButton(owner.getString(R.string.app_cancel), new DialogClickListener(1)).create().show();
                    return;
                } else {
                    new AlertDialog.Builder(owner.requireContext()).setTitle(owner.getString(R.string.app_request_permission_fail)).setMessage(owner.getString(R.string.app_request_permission_fail_desc)).create()
                            .show();
                    return;
                }
        }
    }
}
