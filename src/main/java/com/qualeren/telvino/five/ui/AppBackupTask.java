package com.qualeren.telvino.five.ui;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.qualeren.telvino.five.BuildConfig;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.config.AppConfig;

import app.book.BookApi;
import app.book.JsBookSource;
import app.bookshelf.BookShelfUtils;
import app.core.AppContextHolder;
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import json.JsonObject2;
import app.path.PathBuilder;
import app.toast.ToastUtils;
import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class AppBackupTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppBackupActivity activity;
    public final AlertDialog loadingDialog;

    /**
     * Arity 2 matches Function2; the continuation goes to SuspendLambda unchanged, and the
     * activity and dialog are captured for the body.
     */
    public AppBackupTask(AppBackupActivity activity, AlertDialog loadingDialog, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each coroutine start gets a new instance that carries over the same activity and dialog;
        // obj is not used.
        return new AppBackupTask(this.activity, this.loadingDialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The whole backup runs inside this call because invokeSuspend has no suspension point,
        // and Unit is returned whatever happens inside.
        AppBackupTask task = (AppBackupTask) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        String withProtocol;
        // Resets the staging folder: an existing FunBackup directory goes through deleteFileOrDir
        // with false, otherwise it is created; the books and sources subfolders are made next in
        // either case, and mkdirs also recreates any missing parent.
        File file = new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup"));
        if (file.exists() && file.isDirectory()) {
            AppDataUtils.deleteFileOrDir(TelviNo.transferDir + "FunBackup", false);
        } else {
            file.mkdirs();
        }
        File file2 = new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup/books"));
        File file3 = new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup/sources"));
        file2.mkdirs();
        file3.mkdirs();
        // A leftover FunBackup.zip is removed first, since zip4j opening an existing file would
        // add the new folder into the old archive.
        if (new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup.zip")).exists()) {
            new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup.zip")).delete();
        }
        AppBackupActivity appBackupActivity = this.activity;
        // One folder per book, named by its guid; each of the three book files is copied only if
        // it exists under booksDir, so a book without a cover still gets its folder and
        // bookInf.json.
        for (TBookInfo tBookInfo : BookShelfUtils.queryBookInfos(appBackupActivity, null)) {
            File file4 = new File(file2.getPath() + '/' + tBookInfo.getGuid());
            file4.mkdirs();
            File file5 = new File(TelviNo.booksDir + tBookInfo.getGuid() + "/chapter.json");
            if (file5.exists()) {
                AppDataUtils.copyFile(file5, new File(file4.getPath() + "/chapter.json"));
            }
            File file6 = new File(TelviNo.booksDir + tBookInfo.getGuid() + "/cover.jpg");
            if (file6.exists()) {
                AppDataUtils.copyFile(file6, new File(file4.getPath() + "/cover.jpg"));
            }
            File file7 = new File(TelviNo.booksDir + tBookInfo.getGuid() + "/cover_background.jpg");
            if (file7.exists()) {
                AppDataUtils.copyFile(file7, new File(file4.getPath() + "/cover_background.jpg"));
            }
            // Argument order differs: putString and putInt take the value first and the key
            // second, while putBoolean takes the key first.
            JsonObject2 jsonObject2 = new JsonObject2();
            jsonObject2.putString(tBookInfo.getGuid(), "guid");
            jsonObject2.putString(tBookInfo.getCharset(), "charset");
            jsonObject2.putString(tBookInfo.getName(), "name");
            jsonObject2.putString(tBookInfo.getAuthor(), "author");
            jsonObject2.putString(tBookInfo.getRuleHost(), "host");
            jsonObject2.putString(tBookInfo.getGroupName(), "group");
            // type is stored as decimal text, e.g. 2 becomes "2", not as a JSON number.
            jsonObject2.putString(String.valueOf(tBookInfo.getType()), "type");
            jsonObject2.putBoolean("local", tBookInfo.getLocalBook());
            jsonObject2.putString(tBookInfo.getCover(), "cover");
            jsonObject2.putString(tBookInfo.getBookId(), "bookId");
            jsonObject2.putString(tBookInfo.getChapterId(), "chapterId");
            jsonObject2.putString(tBookInfo.getCategory(), "category");
            jsonObject2.putString(tBookInfo.getStatus(), "status");
            jsonObject2.putString(tBookInfo.getIntro(), "intro");
            ArrayList<String> tags = tBookInfo.getTags();
            // Tags are stored as the list's toString text, e.g. [fantasy, finished], or as an
            // empty string when the book has no tag list.
            if (tags == null || (str = tags.toString()) == null) {
                str = "";
            }
            jsonObject2.putString(str, "tags");
            jsonObject2.putString(tBookInfo.getWordCount(), "words");
            jsonObject2.putString(tBookInfo.getLastChapter(), "lastChapter");
            jsonObject2.putInt(tBookInfo.getChapterCount(), "chapterCount");
            jsonObject2.putString(tBookInfo.getLastReadChapter(), "lastReadChapter");
            jsonObject2.putInt(tBookInfo.getLastReadChapterIndex(), "lastReadChapterIndex");
            String path = file4.getPath();
            StringBuilder sb = new StringBuilder();
            sb.append(path);
            sb.append("/bookInf.json");
            // The metadata is written as UTF-8 bytes to books/<guid>/bookInf.json.
            String jsonObject3 = jsonObject2.toString();
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = jsonObject3.getBytes(charset);
            AppDataUtils.writeCacheFile(sb.toString(), bytes);
        }
        AppConfig appConfig = TelviNo.appConfig;
        String str2 = "\n                {\n                    \"date\": \"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(Long.valueOf(System.currentTimeMillis())) + "\",\n                    \"device\": \"" + Settings.Global.getString(AppContextHolder.getInstance().getContentResolver(), "device_name") + "\",\n                    \"appVersion\": \"" + String.format("%d.%d.%d%s", Arrays.copyOf(new Object[]{BuildConfig.mainVer, BuildConfig.secVer, BuildConfig.staVer, BuildConfig.bate.intValue() > 0 ? "." + BuildConfig.bate : ""}, 4)) + "\"\n                }\n            ";
        String path2 = PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup/backup.json");
        byte[] bytes2 = str2.getBytes(kotlin.text.Charsets.UTF_8);
        AppDataUtils.writeCacheFile(path2, bytes2);
        ArrayList<BookApi> queryBookSources = (ArrayList<BookApi>) AppDataUtils.queryBookSources(appBackupActivity, "");
        // Only JS sources with protocol text are exported, one file each, named by the author
        // value (the host, without its scheme and with "_" for "/", as the source export names
        // it) plus ".js". Sources sharing an author value map to the same file, so the last one
        // written is kept.
        for (BookApi bookApi : queryBookSources) {
            if ((bookApi instanceof JsBookSource) && (withProtocol = bookApi.url) != null) {
                String sourceName = bookApi.author.toLowerCase(Locale.ROOT).replace("http://", "").replace("https://", "").replace("/", "_");
                String appendPath = PathBuilder.join(new StringBuilder().append(TelviNo.transferDir).append("FunBackup/sources/"), sourceName, ".js");
                byte[] bytes3 = withProtocol.getBytes(kotlin.text.Charsets.UTF_8);
                AppDataUtils.writeCacheFile(appendPath, bytes3);
            }
        }
        // The archive is closed through closeFinally on both paths; a failure from addFolder is
        // rethrown after the close, and passing the throwable lets a close failure be attached to
        // it.
        ZipFile zipArchive3 = new ZipFile(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup.zip"));
        try {
            // Adds the whole FunBackup staging folder, so books, sources and backup.json all land
            // in the archive.
            addFolder(zipArchive3, file);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(zipArchive3, th);
            }
        }
        kotlin.io.CloseableKt.closeFinally(zipArchive3, null);
        // Without storage access the backup stays in the temporary transfer directory
        String str3 = "";
        // On API 30 and above the test is all-files access (isExternalStorageManager); below that,
        // it is whether WRITE_EXTERNAL_STORAGE is granted (0 is PERMISSION_GRANTED). The note,
        // which warns that the directory is temporary and may be cleared, is set only when that
        // access is missing.
        if (Build.VERSION.SDK_INT >= 30 ? !Environment.isExternalStorageManager() : appBackupActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            str3 = "\n请注意, 本目录为临时目录, 随时会被清理, 请尽快分享本文件或另保存至其他位置;";
        }
        File backupFile;
        // This is the same test inverted: with access, the zip is copied to the public Downloads
        // folder as FunBackup.zip and that copy is reported; without it, the reported file is the
        // zip in transferDir.
        if (Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : appBackupActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            AppDataUtils.copyFile(new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup.zip")), new File(PathBuilder.concat(absolutePath, "/FunBackup.zip")));
            backupFile = new File(PathBuilder.concat(absolutePath, "/FunBackup.zip"));
        } else {
            backupFile = new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, "FunBackup.zip"));
        }
        // The loading dialog closes only after the zip exists and any copy is done, just before
        // the result dialog appears.
        this.loadingDialog.dismiss();
        Md3AlertDialog md3AlertDialog = new Md3AlertDialog(appBackupActivity);
        md3AlertDialog.applyTitle("导出成功");
        md3AlertDialog.applyMessage("书源与书籍已备份成功，已保存至" + backupFile.getPath() + str3);
        // -1 is the positive button (share) and -3 the neutral one; FileActionListener gets mode 0
        // for share and 1 for saving elsewhere, and saving elsewhere is offered only when the note
        // was set, i.e. when the file stayed in the temporary directory.
        md3AlertDialog.applyButton(-1, "分享", new FileActionListener(appBackupActivity, backupFile, 0));
        if (str3.length() > 0) {
            md3AlertDialog.applyButton(-3, "另保存", new FileActionListener(appBackupActivity, backupFile, 1));
        }
        md3AlertDialog.show();
        ToastUtils.showToast(appBackupActivity, "导出完毕啦");
        return kotlin.Unit.INSTANCE;
    }

    /** zip4j's addFolder, its checked ZipException passed on unchecked (the caller's finally closes the zip). */
    private static void addFolder(ZipFile zip, File folder) {
        try {
            zip.addFolder(folder);
        } catch (net.lingala.zip4j.exception.ZipException e) {
            throw new RuntimeException(e);
        }
    }
}
