/*
 * Exercises the backup screen's three paths: exporting the shelf and the sources to a zip,
 * restoring a picked zip through a documents provider, and managing WebDAV accounts against an
 * embedded Tomcat. Books reach the shelf through shelve, as a local import plus files in booksDir;
 * sources come from TestSource and AppDataUtils. The export zip is read with entries and restore
 * input is built with zip. Screens are opened through AppStartTest.openFromSettings or from the
 * next started intent, and background work is waited on by await, which keeps idling the main
 * looper. tearDown stops Tomcat only when a test started it, then ends the app process.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ServiceActions;
import app.bookshelf.BookShelfUtils;
import app.config2.FunDatabaseHelper;
import app.image.AppDataUtils;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.AppBackupActivity;
import com.qualeren.telvino.five.ui.AppDataBackupActivity;
import com.qualeren.telvino.five.ui.WebDevAccountActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import java.util.function.BooleanSupplier;
import org.apache.catalina.Context;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.servlets.WebdavServlet;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.LoginConfig;
import org.apache.tomcat.util.descriptor.web.SecurityCollection;
import org.apache.tomcat.util.descriptor.web.SecurityConstraint;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings → 备份与同步: a local backup of the shelf and the sources, its restore, and the WebDAV
 * accounts (checked against a WebDAV server, Tomcat's WebdavServlet behind basic auth, on
 * 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackupTest {
    /**
     * Authority under which BookSourceImportTest.Folder is registered; restore builds document ids
     * under it relative to the cache dir set as Folder.base.
     */
    private static final String DOCUMENTS = "com.qualeren.telvino.five.test.backups";
    private Application app;
    /**
     * Set only by startDav, so it stays null in tests without a server and tearDown skips it.
     */
    private Tomcat dav;
    /**
     * The folder Tomcat serves, so folders the app creates on the server can be checked on disk.
     */
    private File davRoot;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        if (dav != null) {
            dav.stop();
            dav.destroy();
        }
        AppStartTest.endProcess();
    }

    @Test
    public void theShelfAndTheSourcesAreBackedUpToAZipThatIsSharedThroughTheFileProvider() throws Exception {
        TestSource site = new TestSource();
        try {
            site.store(app);
            // A copy of the test script with another host path and name, so it is saved as a
            // second, distinct source.
            String mirror = site.script().replace(site.host(), site.host() + "/mirror").replace("测试书源", "镜像书源");
            File file = new File(app.getCacheDir(), "mirror.js");
            Files.write(file.toPath(), mirror.getBytes(StandardCharsets.UTF_8));
            AppDataUtils.saveBookSource(app, ServiceActions.parseFile(file));
            // Only the first book gets a cover, so the export can be checked to include cover.jpg
            // only where one exists.
            String first = shelve("星河旅人", true);
            String second = shelve("山海行记", false);

            // no all-files access: the zip stays in the transfer folder
            ShadowEnvironment.addExternalDir("emulated");
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
            AppBackupActivity backup = AppStartTest.openFromSettings(R.id.btnBackupsManager, AppBackupActivity.class);
            app.setTheme(R.style.AppTheme); // the wait dialog's layout is inflated with the application
            backup.findViewById(R.id.backupExport).performClick();
            // A single idle suffices: the export and its result dialog finish on the main looper
            // here.
            idle();
            AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("导出成功", ((TextView) done.findViewById(R.id.md3_title)).getText().toString());
            assertEquals("导出完毕啦", ShadowToast.getTextOfLatestToast());
            File zip = new File(TelviNo.transferDir, "FunBackup.zip");
            Map<String, String> entries = entries(zip);
            JSONObject header = new JSONObject(entries.get("FunBackup/backup.json"));
            assertEquals("0.3.2.1", header.getString("appVersion"));
            assertTrue(header.getString("date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertTrue(header.has("device"));
            // Each book's folder carries the chapter.json that shelve wrote.
            for (String guid : List.of(first, second)) {
                assertEquals("[]", entries.get("FunBackup/books/" + guid + "/chapter.json"));
            }
            assertEquals("星河旅人", new JSONObject(entries.get("FunBackup/books/" + first + "/bookInf.json")).getString("name"));
            assertEquals("cover", entries.get("FunBackup/books/" + first + "/cover.jpg"));
            assertFalse(entries.containsKey("FunBackup/books/" + second + "/cover.jpg"));
            // Sources are gathered by folder and extension rather than by name, and must be
            // exactly the test source and its mirror.
            List<String> scripts = new ArrayList<>();
            entries.forEach((name, text) -> {
                if (name.startsWith("FunBackup/sources/") && name.endsWith(".js")) {
                    scripts.add(text);
                }
            });
            assertEquals(2, scripts.size());
            assertTrue(scripts.contains(site.script()) && scripts.contains(mirror));

            done.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 分享
            // The share goes out as a chooser wrapping a zip send, whose stream must be a
            // FileProvider URI that reads back as the zip's bytes.
            Intent chooser = shadowOf(backup).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("application/zip", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.qualeren.telvino.five.fileprovider", uri.getAuthority());
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(Files.readAllBytes(zip.toPath()), in.readAllBytes());
            }
        } finally {
            site.close();
        }
    }

    @Test
    public void aBackupIsRestoredOntoTheShelfAndIntoTheSourcesAndAZipWithoutItsHeaderIsRefused() throws Exception {
        TestSource site = new TestSource();
        try {
            File picked = new File(app.getCacheDir(), "picked");
            // mkdirs also returns false if the folder already exists, so the assertion fails on a
            // leftover folder.
            assertTrue(picked.mkdirs());
            BookSourceImportTest.Folder.base = app.getCacheDir();
            Robolectric.setupContentProvider(BookSourceImportTest.Folder.class, DOCUMENTS);
            String book = "{\"guid\": \"g1\", \"name\": \"星河旅人\", \"author\": \"林远\", \"host\": \"" + site.host()
                    + "\", \"type\": \"TXT\", \"local\": false, \"bookId\": \"1\", \"chapterCount\": 3, \"lastReadChapterIndex\": 1}";
            String other = "{\"guid\": \"g2\", \"name\": \"山海行记\", \"type\": \"TXT\", \"local\": true, \"chapterCount\": 1}";
            // Folder entries are written for each book, and broken.js is not a valid source, so
            // only one source is imported while both books come back.
            File zip = zip(new File(picked, "FunBackup.zip"),
                    "FunBackup/backup.json", "{\"date\": \"2024-01-01 08:00:00\", \"device\": \"phone\", \"appVersion\": \"0.3.2.1\"}",
                    "FunBackup/books/g1/", null, "FunBackup/books/g1/bookInf.json", book,
                    "FunBackup/books/g1/chapter.json", "[{\"chapterName\": \"第一章 启程\"}]", "FunBackup/books/g1/cover.jpg", "cover",
                    "FunBackup/books/g2/", null, "FunBackup/books/g2/bookInf.json", other, "FunBackup/books/g2/chapter.json", "[]",
                    "FunBackup/sources/source.js", site.script(), "FunBackup/sources/broken.js", "var bookSource = 1;");
            AppDataBackupActivity restore = restore(zip);
            TextView message = restore.loadView.findViewById(R.id.textView6);
            await(() -> message.getText().toString().startsWith("已导入"));
            assertEquals("已导入书源 1 个, 备份中的书籍 2 本", message.getText().toString());
            List<TBookInfo> shelf = BookShelfUtils.queryBookInfos(app, "order by name");
            assertEquals(2, shelf.size());
            TBookInfo restored = BookShelfUtils.getBookInfo(app, "g1");
            assertEquals("林远", restored.getAuthor());
            assertEquals(site.host(), restored.getRuleHost());
            assertEquals(1, restored.getLastReadChapterIndex());
            assertTrue(BookShelfUtils.getBookInfo(app, "g2").getLocalBook());
            assertEquals("[{\"chapterName\": \"第一章 启程\"}]",
                    new String(Files.readAllBytes(new File(TelviNo.booksDir, "g1/chapter.json").toPath()), StandardCharsets.UTF_8));
            assertTrue(new File(TelviNo.booksDir, "g1/cover.jpg").isFile());
            // The mirror is absent and broken.js added nothing: the only saved source is the one
            // from source.js.
            assertEquals(List.of(site.host()), hosts());

            // A zip without FunBackup/backup.json, which the restore must refuse.
            File notBackup = zip(new File(picked, "sources.zip"), "source.js", site.script());
            AppDataBackupActivity refused = restore(notBackup);
            TextView refusal = refused.loadView.findViewById(R.id.textView6);
            await(() -> refusal.getText().toString().contains("backup.json"));
            assertEquals("备份文件无效或版本太低无法兼容。\n原因: 未找到 backup.json 文件", refusal.getText().toString());
            // The refused restore left the shelf at the two restored books.
            assertEquals(2, BookShelfUtils.queryBookInfos(app, null).size());
        } finally {
            site.close();
        }
    }

    /** 导入备份: the picker's result opens the restore screen on the picked zip. */
    private AppDataBackupActivity restore(File zip) {
        // The import tap starts a GET_CONTENT picker; its result, a document URI, makes the screen
        // start AppDataBackupActivity, which is built here from that intent because Robolectric
        // does not launch started activities itself.
        AppBackupActivity backup = AppStartTest.openFromSettings(R.id.btnBackupsManager, AppBackupActivity.class);
        backup.findViewById(R.id.backupImport).performClick();
        ShadowActivity shadow = shadowOf(backup);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri document = DocumentsContract.buildDocumentUri(DOCUMENTS, "picked/" + zip.getName());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(AppDataBackupActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AppDataBackupActivity.class, next).setup().get();
    }

    /** A book on the shelf as a local import puts it there, with its chapter list and maybe a cover. */
    private String shelve(String name, boolean cover) throws Exception {
        File text = new File(app.getFilesDir(), name + ".txt");
        // One chapter whose heading matches the 第一章 pattern given to the import.
        Files.write(text.toPath(), ("第一章\n" + name).getBytes(StandardCharsets.UTF_8));
        BookShelfUtils.insertLocalBook(1, app, text, "utf8", "第一章");
        // The guid is found by name, so names must be unique on the shelf.
        String guid = BookShelfUtils.queryBookInfos(app, "name='" + name + "'").get(0).getGuid();
        File folder = new File(TelviNo.booksDir, guid);
        // Fails if the import already made the book's folder, since mkdirs then returns false.
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "chapter.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        if (cover) {
            Files.write(new File(folder, "cover.jpg").toPath(), "cover".getBytes(StandardCharsets.UTF_8));
        }
        return guid;
    }

    private List<String> hosts() {
        List<String> hosts = new ArrayList<>();
        // Every saved source's host, sorted, so a test can compare the whole set.
        try (Cursor rows = FunDatabaseHelper.getInstance(app, false).query("bookSources", "ORDER BY host")) {
            while (rows.moveToNext()) {
                hosts.add(rows.getString(rows.getColumnIndexOrThrow("host")));
            }
        }
        return hosts;
    }

    private static Map<String, String> entries(File zip) throws Exception {
        // Sorted by entry name; every entry is read as UTF-8 text, and folder entries come out
        // empty.
        Map<String, String> entries = new TreeMap<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                entries.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    /** A zip of name/text pairs; a null text makes a folder entry. */
    private static File zip(File file, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments alternate name and text, so an odd count runs past the end of the array.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                if (entries[i + 1] != null) {
                    out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void webDavAccountsAreCheckedOnTheServerListedEditedAndDeleted() throws Exception {
        String url = startDav();
        AppBackupActivity backup = AppStartTest.openFromSettings(R.id.btnBackupsManager, AppBackupActivity.class);
        // With no accounts the list is hidden and only the add button shows.
        assertEquals(View.GONE, backup.webdevLayout.getVisibility());
        assertTrue(backup.addWebDevButton.isShown());
        WebDevAccountActivity form = addAccount(backup);
        form.findViewById(R.id.connect).performClick(); // nothing entered yet
        assertEquals("请认真填写三个编辑框~", ShadowToast.getTextOfLatestToast());

        // a preset fills in its server and picks its icon
        form.findViewById(R.id.hostSelect).performClick();
        // The first preset fills in its own server address.
        popupItem(0);
        assertEquals("https://dav.jianguoyun.com/dav/", form.urlEdit.getText().toString());

        fill(form, url, "reader", "wrong", "");
        // A wrong password saves no account and creates nothing on the server.
        connect(form, "登录服务器失败");
        assertEquals(0, accounts().size());
        assertFalse(new File(davRoot, "Fun5Dev").exists());

        fill(form, url, "reader", "secret", "我的云盘");
        connect(form, "登录成功");
        // On login the app made its Fun5Dev folder, seen directly under the served root.
        assertTrue("the login made the app's folder on the server", new File(davRoot, "Fun5Dev").isDirectory());
        WebDevAccountActivity second = addAccount(backup);
        // No display name is given, so the saved one falls back to the user name, as the expected
        // rows show.
        fill(second, url, "writer", "secret2", "");
        connect(second, "登录成功");
        assertEquals(List.of(url + "|reader|secret|我的云盘", url + "|writer|secret2|writer"), accounts());

        // Opened again so the list is loaded from the saved accounts.
        backup = AppStartTest.openFromSettings(R.id.btnBackupsManager, AppBackupActivity.class);
        RecyclerView list = backup.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, backup.webdevLayout.getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("我的云盘", text(list.getChildAt(0), R.id.nameText));
        assertEquals(url, text(list.getChildAt(0), R.id.hostText));
        AppStartTest.save(backup, "backup");

        // 编辑信息 opens the account's record
        list.getChildAt(1).findViewById(R.id.remove).performClick();
        popupItem(1);
        Intent edit = shadowOf(backup).getNextStartedActivity();
        // The editor is built from the started intent and comes up filled with the account's saved
        // fields.
        WebDevAccountActivity editor = Robolectric.buildActivity(WebDevAccountActivity.class, edit).setup().get();
        assertEquals(url, editor.urlEdit.getText().toString());
        assertEquals("writer", editor.nameEdit.getText().toString());
        assertEquals("secret2", editor.passwordEdit.getText().toString());

        // 删除, confirmed
        list.getChildAt(1).findViewById(R.id.remove).performClick();
        popupItem(2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(url + "|reader|secret|我的云盘"), accounts());
        // The open list's adapter dropped the row as well as the database.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private WebDevAccountActivity addAccount(AppBackupActivity backup) {
        backup.addWebDevButton.performClick();
        Intent next = shadowOf(backup).getNextStartedActivity();
        assertEquals(WebDevAccountActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebDevAccountActivity.class, next).setup().get();
    }

    private static void fill(WebDevAccountActivity form, String url, String name, String password, String showName) {
        form.urlEdit.setText(url);
        form.nameEdit.setText(name);
        form.passwordEdit.setText(password);
        form.showNameEdit.setText(showName);
    }

    private static void connect(WebDevAccountActivity form, String toast) throws InterruptedException {
        // Clearing toasts first keeps an earlier toast with the same text from ending the wait.
        ShadowToast.reset();
        form.findViewById(R.id.connect).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** url|name|password|showName of each saved account. */
    private List<String> accounts() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = FunDatabaseHelper.getInstance(app, false).query("webdev", "ORDER BY name")) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndexOrThrow("url")) + "|" + c.getString(c.getColumnIndexOrThrow("name"))
                        + "|" + c.getString(c.getColumnIndexOrThrow("password")) + "|" + c.getString(c.getColumnIndexOrThrow("showName")));
            }
        }
        return rows;
    }

    /** A WebDAV server (read-write) on 127.0.0.1 whose two users log in with basic auth. */
    private String startDav() throws Exception {
        // Tomcat keeps its work files under base; only davRoot is served.
        File base = new File(app.getCacheDir(), "dav");
        davRoot = new File(base, "root");
        assertTrue(davRoot.mkdirs());
        dav = new Tomcat();
        dav.setBaseDir(base.getPath());
        dav.setHostname("127.0.0.1");
        // Port 0 takes any free port, read back when building the returned URL.
        dav.setPort(0);
        // The connector listens on loopback only.
        dav.getConnector().setProperty("address", "127.0.0.1");
        Context context = dav.addContext("", davRoot.getPath());
        org.apache.catalina.Wrapper servlet = Tomcat.addServlet(context, "dav", new WebdavServlet());
        // Write access lets the login create the app's folder; listings lets folders be listed.
        servlet.addInitParameter("readonly", "false");
        servlet.addInitParameter("listings", "true");
        context.addServletMappingDecoded("/*", "dav");
        dav.addUser("reader", "secret");
        dav.addUser("writer", "secret2");
        // Both users share the dav role that the constraint below requires on every path.
        dav.addRole("reader", "dav");
        dav.addRole("writer", "dav");
        context.addSecurityRole("dav");
        SecurityConstraint constraint = new SecurityConstraint();
        constraint.addAuthRole("dav");
        SecurityCollection all = new SecurityCollection();
        all.addPattern("/*");
        constraint.addCollection(all);
        context.addConstraint(constraint);
        LoginConfig login = new LoginConfig();
        login.setAuthMethod("BASIC");
        context.setLoginConfig(login);
        // The valve challenges each request for basic credentials and checks them against the
        // users and the role.
        context.getPipeline().addValve(new BasicAuthenticator());
        dav.start();
        return "http://127.0.0.1:" + dav.getConnector().getLocalPort() + "/";
    }

    private void popupItem(int position) {
        // The first idle lets the menu show, the second lays out its rows before getChildAt, and
        // the last runs the chosen action.
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        idle();
        items.performItemClick(items.getChildAt(position), position, 0);
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has reached the screen. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1200 turns of 25 ms, about 30 s; the idle after the loop lets work posted just
        // after the condition turned true reach the screen.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
