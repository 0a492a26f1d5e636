/*
 * Robolectric tests that drive the interface management screens end to end by clicking views, then
 * checking the lists, toasts, started intents, recorded HTTP requests and stored database rows
 * that result. Each test gets a fresh TestSource whose host() base URL is written into scripts and
 * whose server records the requests those scripts make; tearDown closes it. A click that starts a
 * screen is followed by next(), which checks the started intent and builds that activity through
 * its lifecycle. Background work is only seen once the main looper runs, so idle() or await()
 * follow each action that posts results. Stored share and sync interfaces are read back from the
 * customHttpAPI table by interfaces().
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ScriptBridge;
import app.bookshelf.BookQuery;
import app.cache.BookCacheRecord;
import app.config2.FunDatabaseHelper;
import app.dialog.BottomDialog;
import app.reader.ui.ShareFilterView;
import com.qualeren.telvino.five.ui.AppBackupActivity;
import com.qualeren.telvino.five.ui.AppInterfaceManager;
import com.qualeren.telvino.five.ui.InterfaceFragment;
import com.qualeren.telvino.five.ui.JSInterfaceEditActivity;
import com.qualeren.telvino.five.ui.MainPagerAdapter;
import com.qualeren.telvino.five.ui.InterfaceSyncActivity;
import com.qualeren.telvino.five.ui.InterfaceTtsActivity;
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity;
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import debug.ui.DebugConsoleFragment;
import io.github.rosemoe.sora.widget.CodeEditor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.RecordedRequest;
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
 * Settings → 接口管理: the sync, share and speech interfaces (scripts with an `interface` entry),
 * imported from a URL or a file, listed by kind and deleted; written and tested in the script
 * editor; and a file shared through the system's share sheet or a share interface's script.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterfaceTest {
    /**
     * Authority under which BookSourceImportTest.Folder is registered, so document URIs built with
     * it resolve to files below Folder.base, here the cache directory.
     */
    private static final String DOCUMENTS = "com.qualeren.telvino.five.test.interfaces";
    /**
     * Recreated in setUp and closed in tearDown, so each test starts with a fresh server and
     * request queue.
     */
    private TestSource site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
    }

    @After
    public void tearDown() throws Exception {
        // Three tests set this to true; it is reset here so the flag does not carry over into the
        // next test.
        ScriptBridge.ready = false;
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void interfacesImportedFromAUrlAndAFileAreListedByKindAndDeleted() throws Exception {
        AppInterfaceManager manager = AppStartTest.openFromSettings(R.id.btnInterfaceManager, AppInterfaceManager.class);
        HttpSourceImportActivity http = importSheet(manager, R.id.import_http, HttpSourceImportActivity.class);
        http.urlEdit.setText(site.host() + "/interfaces/share.js");
        // The Enter key on the URL field starts the fetch; no button is clicked.
        http.urlEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The toolbar layout becoming visible is the sign that the fetched script list has been
        // shown.
        await(() -> http.toolBarLayout.getVisibility() == View.VISIBLE);
        RecyclerView found = http.findViewById(R.id.recyclerView);
        assertEquals(1, found.getChildCount());
        assertEquals("测试分享", text(found.getChildAt(0), R.id.nameText));
        // The row is selected first so that the import button has something to import.
        found.getChildAt(0).performClick();
        idle();
        http.importButton.performClick();
        idle();

        // a zip of a sync interface, a speech interface and a script that declares no interface
        File picked = new File(app.getCacheDir(), "picked");
        // mkdirs returns false when the directory already exists, so this expects a fresh cache
        // directory.
        assertTrue(picked.mkdirs());
        BookSourceImportTest.Folder.base = app.getCacheDir();
        Robolectric.setupContentProvider(BookSourceImportTest.Folder.class, DOCUMENTS);
        zip(new File(picked, "interfaces.zip"), "backup.js", asset("backupApiExample.js"), "tts.js", asset("ttsApiExample.js"),
                "notes.js", "var notes = \"no interface here\";");
        manager.findViewById(R.id.importNew).performClick();
        idle();
        sheet(manager).contentView.findViewById(R.id.import_file).performClick();
        ShadowActivity shadow = shadowOf(manager);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker result points to "picked/interfaces.zip" under DOCUMENTS, which Folder maps
        // to the zip just written in the cache directory.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(DOCUMENTS, "picked/interfaces.zip")));
        LocalSourceImportActivity local = next(manager, LocalSourceImportActivity.class);
        await(() -> local.allSelectCheckBox.isEnabled());
        // Three entries are in the zip but only two rows are listed, because notes.js declares no
        // interface.
        assertEquals(2, local.recyclerView.getChildCount());
        local.importButton.performClick();
        idle();

        // The same activity class serves both the share list and the sync list, opened from
        // different buttons.
        InterfaceSyncActivity shares = open(manager, R.id.interfaceShare, InterfaceSyncActivity.class);
        RecyclerView list = shares.recyclerView;
        assertEquals(1, list.getChildCount());
        assertEquals("测试分享", text(list.getChildAt(0), R.id.nameText));
        // The host line joins the kind label and the URL declared by the served share.js.
        assertEquals("分享接口 http://127.0.0.1/share", text(list.getChildAt(0), R.id.hostText));
        AppStartTest.save(shares, "interfaces");
        InterfaceSyncActivity syncs = open(manager, R.id.interfaceSync, InterfaceSyncActivity.class);
        assertEquals(1, syncs.recyclerView.getChildCount());
        assertEquals("同步接口 https://example.com/backup", text(syncs.recyclerView.getChildAt(0), R.id.hostText));
        InterfaceTtsActivity speech = open(manager, R.id.interfaceTts, InterfaceTtsActivity.class);
        assertEquals(1, speech.recyclerView.getChildCount());
        assertEquals("示例语音", text(speech.recyclerView.getChildAt(0), R.id.nameText));

        // the share interface's menu deletes it
        list.getChildAt(0).findViewById(R.id.menu).performClick();
        // The row menu's click opens a confirmation dialog, and its positive button deletes the
        // interface.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Rows are counted through the adapter rather than child views, since the deleted row's
        // view may still be attached.
        assertEquals(0, list.getAdapter().getItemCount());
        // Only the sync interface remains in the table; the speech interface is not stored among
        // these rows.
        assertEquals(List.of("https://example.com/backup|backup"), interfaces());
    }

    @Test
    public void aNewSpeechInterfaceStartsFromItsExampleAndItsTestRunSpeaksTheTestText() throws Exception {
        // Set before the editor runs any script; tearDown sets it back to false.
        ScriptBridge.ready = true;
        AppInterfaceManager manager = AppStartTest.openFromSettings(R.id.btnInterfaceManager, AppInterfaceManager.class);
        InterfaceTtsActivity speech = open(manager, R.id.interfaceTts, InterfaceTtsActivity.class);
        speech.findViewById(R.id.createNew).performClick();
        idle();
        BottomDialog sheet = (BottomDialog) speech.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        sheet.contentView.findViewById(R.id.createNewSource).performClick();
        JSInterfaceEditActivity screen = next(speech, JSInterfaceEditActivity.class);
        idle();
        // Page 0 of the editor's pager holds the script editor; page 1 holds the debug console,
        // which the share test reads.
        CodeEditor editor = ((InterfaceFragment) ((MainPagerAdapter) screen.viewPager.getAdapter()).mPageList.get(0)).editor;
        assertEquals(asset("ttsApiExample.js"), editor.getText().toString());
        // The example's URL is replaced with the local site's, so the test run's request reaches
        // the recording server.
        editor.setText(asset("ttsApiExample.js").replace("https://example.com/tts", site.host() + "/tts"));
        screen.findViewById(R.id.testRun).performClick();
        // This toast is what marks the end of a test run.
        await(() -> "JS运行完毕~~~".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest get = site.server.takeRequest();
        assertEquals("/tts", get.getRequestUrl().encodedPath());
        assertEquals("female", get.getRequestUrl().queryParameter("voice"));
        // The speech test run sends fixed debug text as the text query parameter.
        assertEquals("欢迎使用Fun阅读App, 这是语音接口调试文本", get.getRequestUrl().queryParameter("text"));
        // The site's response body is saved as TtsTest.mp3 in cacheFileDir, so its bytes must
        // equal what the site served.
        assertEquals("ID3 test speech", new String(Files.readAllBytes(new File(TelviNo.cacheFileDir, "TtsTest.mp3").toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void aNewShareInterfaceStartsFromItsExampleIsTestRunCheckedAndSavedThenOpensFromItsList() throws Exception {
        ScriptBridge.ready = true;
        AppInterfaceManager manager = AppStartTest.openFromSettings(R.id.btnInterfaceManager, AppInterfaceManager.class);
        Toolbar toolbar = manager.findViewById(R.id.toolBar);
        // performIdentifierAction returns true only if the menu had an item with this id and
        // handled it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menun_item_add_share, 0));
        JSInterfaceEditActivity screen = next(manager, JSInterfaceEditActivity.class);
        idle();
        List<?> pages = ((MainPagerAdapter) screen.viewPager.getAdapter()).mPageList;
        CodeEditor editor = ((InterfaceFragment) pages.get(0)).editor;
        assertEquals(asset("shareApiExample.js"), editor.getText().toString());
        String script = asset("shareApiExample.js").replace("https://example.com/share", site.host() + "/share");

        // 测试: the test image goes to the interface's share, which posts it to the site
        editor.setText(script);
        screen.findViewById(R.id.testRun).performClick();
        await(() -> "JS运行完毕~~~".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest post = site.server.takeRequest();
        assertEquals("POST", post.getMethod());
        // The test run shares a bundled image, whose file name is passed as the name query
        // parameter.
        assertEquals("/share?name=FunTestShare.jpg", post.getPath());
        // A body over 100 bytes shows that the image content was uploaded, not just its name.
        assertTrue(post.getBodySize() > 100);
        CodeEditor console = ((DebugConsoleFragment) pages.get(1)).editor;
        // The script logs the link returned by the site to the debug console.
        await(() -> console.getText().toString().contains("http://127.0.0.1/s/shared"));

        // 保存: a share interface without its share function is refused
        ShadowToast.reset();
        // Renaming share() leaves the script without the function that a share interface must
        // declare.
        editor.setText(script.replace("function share(", "function send("));
        screen.findViewById(R.id.save).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("JS执行出现了错误~~~", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), interfaces());
        editor.setText(script);
        screen.findViewById(R.id.save).performClick();
        await(() -> "接口保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A saved share interface is stored as its URL with the type "share".
        assertEquals(List.of(site.host() + "/share|share"), interfaces());

        InterfaceSyncActivity shares = open(manager, R.id.interfaceShare, InterfaceSyncActivity.class);
        // Clicking a listed interface reopens the editor with the script that was stored.
        shares.recyclerView.getChildAt(0).performClick();
        JSInterfaceEditActivity again = next(shares, JSInterfaceEditActivity.class);
        idle();
        InterfaceFragment page = (InterfaceFragment) ((MainPagerAdapter) again.viewPager.getAdapter()).mPageList.get(0);
        assertEquals(script, page.editor.getText().toString());
    }

    @Test
    public void aBackupIsSharedThroughAShareInterfaceScriptOrTheSystemShareSheet() throws Exception {
        ScriptBridge.ready = true;
        // The share script from the test resources, with its host replaced by the local site's.
        String script = TestSource.resource("booksource/site/interfaces/share.js").replace("http://127.0.0.1", site.host());
        shareInterface("测试分享", site.host() + "/share", script);
        // an interface whose site answers with no link
        shareInterface("失效分享", site.host() + "/gone", script.replace("/share\"", "/gone\""));
        ShadowEnvironment.addExternalDir("emulated");
        // Adds an emulated external directory while denying the manage-external-storage app op
        // before the backup is exported.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        AppBackupActivity backup = AppStartTest.openFromSettings(R.id.btnBackupsManager, AppBackupActivity.class);
        app.setTheme(R.style.AppTheme); // the wait dialogs' layout is inflated with the application
        backup.findViewById(R.id.backupExport).performClick();
        idle();
        // The dialog shown once the export is done; shareTo clicks its positive button.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        File zip = new File(TelviNo.transferDir, "FunBackup.zip");

        RecyclerView targets = shareTo(done, backup);
        // System share comes first, then the stored share interfaces in the order they were saved.
        assertEquals(List.of("系统分享", "测试分享", "失效分享"),
                List.of(text(targets.getChildAt(0), R.id.nameText), text(targets.getChildAt(1), R.id.nameText),
                        text(targets.getChildAt(2), R.id.nameText)));
        // The 测试分享 script uploads the backup and passes the returned link to a chooser intent.
        targets.getChildAt(1).performClick();
        await(() -> shadowOf(backup).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1/s/shared", link.getStringExtra(Intent.EXTRA_TEXT));
        RecordedRequest post = site.server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/share?name=FunBackup.zip", post.getPath());
        // The request body is larger than the zip, so it holds the whole file plus the request's
        // own framing.
        assertTrue(post.getBodySize() > zip.length());

        // Each share reopens the target sheet from the same result dialog.
        shareTo(done, backup).getChildAt(2).performClick();
        // A site answer without a link gives this toast, and no activity is started.
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("无效的返回数据"));
        assertNull(shadowOf(backup).getNextStartedActivity());

        shareTo(done, backup).getChildAt(0).performClick();
        Intent system = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, system.getAction());
        Intent send = system.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Of the two URI grant flags, only the read flag may be set.
        assertEquals("a share target may read the file, not write it", Intent.FLAG_GRANT_READ_URI_PERMISSION,
                send.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is offered through the app's FileProvider authority and not as a plain file
        // path.
        assertEquals("com.qualeren.telvino.five.fileprovider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // Reading the URI through the content resolver must yield exactly as many bytes as the
            // zip on disk.
            assertEquals(zip.length(), in.readAllBytes().length);
        }
    }

    /** 分享 in the backup's result dialog, and the list of share targets that it shows. */
    private RecyclerView shareTo(AlertDialog done, AppBackupActivity backup) {
        // The positive button opens the share target sheet, which is found by its "BottomDialog"
        // fragment tag.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        BottomDialog sheet = (BottomDialog) backup.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        assertNotNull(sheet);
        // The sheet's content view is a ShareFilterView, whose list holds one row per target.
        return ((ShareFilterView) sheet.contentView).list;
    }

    /** A share interface as the script editor saves it. */
    private static void shareInterface(String name, String url, String script) {
        // The record's fields carry the interface: title holds the display name, url the endpoint,
        // author the kind and coverUrl the script body.
        BookCacheRecord record = new BookCacheRecord();
        record.title = name;
        record.url = url;
        record.author = "share";
        record.coverUrl = script;
        BookQuery.save(record);
    }

    /** url|type of each stored share or sync interface. */
    private List<String> interfaces() {
        List<String> rows = new ArrayList<>();
        // Rows are sorted by URL, so the returned list has a stable order for the assertions.
        try (Cursor c = FunDatabaseHelper.getInstance(app, false).query("customHttpAPI", "ORDER BY url")) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndexOrThrow("url")) + "|" + c.getString(c.getColumnIndexOrThrow("type")));
            }
        }
        return rows;
    }

    /**
     * Opens the manager's import sheet, clicks the given entry and returns the screen that entry
     * starts.
     */
    private <T extends Activity> T importSheet(AppInterfaceManager manager, int entry, Class<T> screen) {
        manager.findViewById(R.id.importNew).performClick();
        idle();
        sheet(manager).contentView.findViewById(entry).performClick();
        idle();
        return next(manager, screen);
    }

    private static BottomDialog sheet(AppInterfaceManager manager) {
        BottomDialog sheet = (BottomDialog) manager.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        assertNotNull(sheet);
        return sheet;
    }

    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return next(from, screen);
    }

    /**
     * Fails if no activity was started or if it is of another class; otherwise builds it from that
     * same intent and runs it through setup.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String asset(String name) throws Exception {
        // Assets are read whole and decoded as UTF-8, which matches how the editor text is
        // compared.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static File zip(File file, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Steps by two over name/content pairs; an odd number of arguments would fail with an
            // index error on the last name.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs every task queued on the main looper, including those that background work has
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work has reached the screen. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1200 times with 25 ms sleeps, about 30 seconds plus looper time; after the
        // loop the looper is idled once more and the condition is checked a final time.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
