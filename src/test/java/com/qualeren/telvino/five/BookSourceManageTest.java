/*
 * Drives the book source manager activity under Robolectric against two stored sources: the test
 * source and a mirror copy saved from a temporary script whose host, name and group are rewritten.
 * Each test opens the manager from settings and waits on its loadJob before reading the rows laid
 * out in the RecyclerView. It drives search, groups, long-press selection, popups and dialogs by
 * clicking views and idling the main looper. Deleting is checked both in the list and in the
 * database, including the localStorage rows keyed by host. Exporting is checked through the zip's
 * entries and where it lands: the share chooser without all-files access, and Downloads with it.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.book.BookApi;
import app.book.ServiceActions;
import app.core.AppContextHolder;
import app.image.AppDataUtils;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The book source manager (settings tab, 书源管理) with two stored sources, the test source and its
 * copy under a second host: list, search, groups, selection, deleting, and exporting to a zip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookSourceManageTest {
    /**
     * Created and stored in setUp and closed in tearDown, so each test gets a freshly served site.
     */
    private TestSource site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        site.store(app);
        // The mirror goes through a real file and ServiceActions.parseFile like any script file,
        // then is saved as a second stored source beside the one that store wrote.
        File mirror = File.createTempFile("mirror", ".js", app.getCacheDir());
        Files.write(mirror.toPath(), mirrorScript().getBytes(StandardCharsets.UTF_8));
        AppDataUtils.saveBookSource(app, ServiceActions.parseFile(mirror));
    }

    /** The test source under a second host, another name and no group. */
    private String mirrorScript() throws Exception {
        // Three plain replacements on the test script: the host gains a /mirror suffix, 测试书源
        // becomes 镜像书源, and the group 测试 becomes empty. The empty group is why the group view
        // shows 未分组 beside 测试. Each replacement only acts if the script holds that exact text.
        return site.script().replace(site.host(), site.host() + "/mirror").replace("测试书源", "镜像书源")
                .replace("group: \"测试\"", "group: \"\"");
    }

    @After
    public void tearDown() throws Exception {
        site.close();
        AppStartTest.endProcess();
    }

    /**
     * Waits for the list's load job (it runs on a background dispatcher and hops to the main
     * thread), then lets the list lay out its rows.
     */
    private static void awaitLoad(BookSourceManagerActivity manager) throws Exception {
        // Polls at most 3000 times with 10 ms sleeps, about 30 seconds. It idles the main looper
        // on each pass so the job's hop back to the main thread can run; the assertion after the
        // loop fails the test if the job never completed.
        for (int i = 0; i < 3000 && !manager.loadJob.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.loadJob.isCompleted());
        // Another 500 ms of looper time lets the RecyclerView lay out the rows the job delivered,
        // before anything reads its children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The names on the rows that the list shows, top down. */
    private static List<String> rows(BookSourceManagerActivity manager) {
        List<String> names = new ArrayList<>();
        RecyclerView list = manager.recyclerView;
        // Only attached children are read, so this lists the rows laid out on screen, not every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    private static void awaitRows(BookSourceManagerActivity manager, String... names) throws Exception {
        awaitLoad(manager);
        // With no names given it expects an empty list, as the quote search does.
        assertEquals(List.of(names), rows(manager));
    }

    private static void menu(BookSourceManagerActivity manager, int id) {
        Menu menu = manager.toolbar.getMenu();
        // Calls the activity's menu listener directly with the toolbar's item, instead of clicking
        // a view.
        manager.onMenuItemClick(menu.findItem(id));
    }

    /** A toolbar's navigation (back) button. */
    private static View navigation(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Only direct children are checked, and the first ImageButton among them is returned.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static AlertDialog confirm() {
        // Robolectric records the last AlertDialog created; the isShowing check stops an earlier,
        // dismissed dialog from passing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theManagerListsSearchesGroupsSelectsAndDeletesStoredSources() throws Exception {
        BookSourceManagerActivity manager = AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        awaitRows(manager, "测试书源", "镜像书源");
        AppStartTest.save(manager, "source-manager");

        menu(manager, R.id.menu_item_search);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, manager.searchBar.getVisibility());
        // Typing reloads the list, which awaitRows then waits for; 镜像 matches only the mirror's
        // name.
        manager.searchEdit.setText("镜像");
        awaitRows(manager, "镜像书源");
        navigation(manager.searchBar).performClick(); // closes the search
        awaitRows(manager, "测试书源", "镜像书源");

        // The group view swaps source rows for group rows: 测试 for the test source and 未分组 for the
        // mirror's empty group. Their order is not asserted, so a set is compared.
        menu(manager, R.id.menu_item_show_group);
        awaitLoad(manager);
        assertEquals(Set.of("测试", "未分组"), Set.copyOf(rows(manager)));
        // The index in rows is also the child position, since both walk getChildAt in the same
        // order.
        View group = manager.recyclerView.getChildAt(rows(manager).indexOf("测试"));
        assertEquals("共 1 个源", ((TextView) group.findViewById(R.id.typeTextView)).getText().toString());
        // Opening a group lists only its sources and puts the group's name in the toolbar title.
        group.performClick();
        awaitRows(manager, "测试书源");
        assertEquals("测试", manager.toolbar.getTitle().toString());
        menu(manager, R.id.menu_item_show_group); // back to the whole list
        awaitRows(manager, "测试书源", "镜像书源");

        // A long press enters selection mode: the selection bar shows, and the checkbox shows on
        // other rows too, here the second.
        assertTrue(manager.recyclerView.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.toolBarLayout).getVisibility());
        assertEquals(View.VISIBLE, manager.recyclerView.getChildAt(1).findViewById(R.id.checkBox).getVisibility());
        manager.selectAllButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // selectionData holds the selected positions, 0 and 1 after select all, and the delete
        // label carries their count.
        assertEquals(List.of(0, 1), manager.selectionData.getValue());
        assertEquals("删除 (2)", manager.deleteButton.getText().toString());

        manager.deleteButton.performClick();
        AlertDialog dialog = confirm();
        // Only the start of the message is compared, with 2 being the selection count.
        assertTrue(text(dialog, R.id.md3_msg).startsWith("是否删除选中的2个书源?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(), rows(manager));
        // queryBookSources with an empty string is used in this class as the whole stored list, so
        // empty means both sources left the database.
        assertTrue(AppDataUtils.queryBookSources(app, "").isEmpty());
    }

    /** Taps the item titled title in the popup menu that is showing. */
    private void popupItem(String title) {
        // The showing popup comes from the application's shadow, and its ListView is found by
        // walking the popup's content. Items are matched by title, and a missing title ends in an
        // AssertionError.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                // performItemClick with a freshly built row view fires the list's item listener;
                // idling then lets the listener's work run.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /**
     * Depth-first: the view itself is tested first, then each child in order. The first match is
     * returned, or null when no view of that type exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String storedData(String host) {
        // Reads the localStorage table by host straight from the app database. It returns the
        // first matching row's data, or null when no row matches.
        try (Cursor cursor = AppContextHolder.getDatabase(app, false).getReadableDatabase()
                .rawQuery("SELECT data FROM localStorage WHERE host=?", new String[]{host})) {
            return cursor.moveToNext() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void aRowsMenuDeletesItsSourceWithTheLocalStorageOfItsHost() throws Exception {
        String mirror = site.host() + "/mirror";
        // Both hosts get a row with the same data before the manager opens, so the test can tell
        // which row the delete removed.
        for (String host : new String[]{site.host(), mirror}) {
            AppContextHolder.getDatabase(app, false).getWritableDatabase()
                    .execSQL("INSERT INTO localStorage (host, data) VALUES (?, ?)", new Object[]{host, "{\"token\":\"1\"}"});
        }
        BookSourceManagerActivity manager = AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        awaitRows(manager, "测试书源", "镜像书源");

        // The second row's own menu button opens a popup for that source alone, which in this
        // order is the mirror.
        manager.recyclerView.getChildAt(1).findViewById(R.id.menu).performClick();
        popupItem("删除");
        AlertDialog dialog = confirm();
        assertTrue(text(dialog, R.id.md3_msg).startsWith("是否删除书源<镜像书源>?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(List.of("测试书源"), rows(manager));
        assertEquals(List.of(site.host()), hosts(AppDataUtils.queryBookSources(app, "")));
        // Deleting the mirror removes its host's localStorage row, while the test source's row and
        // data stay as seeded.
        assertNull(storedData(mirror));
        assertEquals("{\"token\":\"1\"}", storedData(site.host()));
    }

    private static List<String> hosts(List<? extends BookApi> sources) {
        List<String> hosts = new ArrayList<>();
        for (BookApi source : sources) {
            // The author field is collected, and the caller compares it with hosts, so for these
            // stored sources it carries the host.
            hosts.add(source.author);
        }
        return hosts;
    }

    @Test
    public void aSearchWithAQuoteFindsNothingAndSaysSo() throws Exception {
        BookSourceManagerActivity manager = AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        awaitRows(manager, "测试书源", "镜像书源");
        menu(manager, R.id.menu_item_search);
        // The search text ends in a single quote; the list must end empty, with the load view
        // showing 暂无书源.
        manager.searchEdit.setText("镜像'");
        awaitRows(manager);
        assertEquals(View.VISIBLE, manager.loadView.getVisibility());
        assertEquals("暂无书源", ((TextView) manager.loadView.findViewById(R.id.textView6)).getText().toString());
    }

    /** Long-presses the first row and taps select all: every source is selected. */
    private static void selectAll(BookSourceManagerActivity manager) throws Exception {
        assertTrue(manager.recyclerView.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        manager.selectAllButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The primary external storage, and whether the user has given the app all-files access to it. */
    private void allFilesAccess(boolean granted) {
        // Adds an external dir to ShadowEnvironment, then sets the MANAGE_EXTERNAL_STORAGE app op
        // for the app's uid and package: MODE_ALLOWED when granted, MODE_ERRORED otherwise.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Selects every source and taps export; waits for the zip and the dialog that reports it. */
    private AlertDialog export(BookSourceManagerActivity manager) throws Exception {
        selectAll(manager);
        // The export label counts the selection the same way the delete label does.
        assertEquals("导出 (2)", manager.exportButton.getText().toString());
        // Robolectric inflates an AlertDialog's layout view with the application, not the dialog:
        // the application gets the app's theme, whose attributes the wait layout reads
        app.setTheme(R.style.AppTheme);
        manager.exportButton.performClick();
        // The wait goes through awaitLoad, that is on loadJob, before the latest dialog is read;
        // its title must be 导出成功.
        awaitLoad(manager);
        AlertDialog dialog = confirm();
        assertEquals("导出成功", text(dialog, R.id.md3_title));
        return dialog;
    }

    private static Map<String, String> entries(File zip) throws Exception {
        Map<String, String> entries = new TreeMap<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                // Each entry's bytes are read whole as UTF-8 text and keyed by entry name.
                entries.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    /** The zip's entries: each source's script, named after its host. */
    private Map<String, String> expectedEntries() throws Exception {
        String name = site.host().substring("http://".length());
        return new TreeMap<>(Map.of(name + ".js", site.script(), name + "_mirror.js", mirrorScript()));
    }

    @Test
    public void selectedSourcesAreExportedToAZipThatIsSharedThroughTheFileProvider() throws Exception {
        BookSourceManagerActivity manager = AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        awaitRows(manager, "测试书源", "镜像书源");
        // Without all-files access, the zip goes under the transfer folder, and the dialog offers
        // both save-as (neutral) and share (positive).
        allFilesAccess(false);
        AlertDialog dialog = export(manager);
        assertTrue(text(dialog, R.id.md3_msg).contains(TelviNo.transferDir + "FunBookSources_"));
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility()); // 另保存
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 分享
        Intent chooser = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Masking both grant flags checks that read access is granted and write access is not.
        assertEquals("a share target may read the file, not write it", Intent.FLAG_GRANT_READ_URI_PERMISSION,
                send.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        assertEquals("application/zip", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.qualeren.telvino.five.fileprovider", uri.getAuthority());
        // the provider's external_cache root is the app's external cache folder
        assertTrue(uri.getPath().startsWith("/external_cache/"));
        // The content URI is mapped back to a file by dropping the /external_cache/ prefix and
        // resolving the rest under getExternalCacheDir.
        File zip = new File(app.getExternalCacheDir(), uri.getPath().substring("/external_cache/".length()));
        assertEquals(expectedEntries(), entries(zip));
    }

    @Test
    public void withAllFilesAccessTheZipIsSavedToDownloads() throws Exception {
        BookSourceManagerActivity manager = AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        awaitRows(manager, "测试书源", "镜像书源");
        allFilesAccess(true);
        AlertDialog dialog = export(manager);
        // With access granted, exactly one FunBookSources_*.zip must be in public Downloads, and
        // the dialog names that path and hides save-as.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.startsWith("FunBookSources_") && name.endsWith(".zip"));
        assertEquals(1, saved.length);
        assertEquals("书源已经成功导出，已保存至" + saved[0].getPath(), text(dialog, R.id.md3_msg));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility()); // no save-as
        assertEquals(expectedEntries(), entries(saved[0]));
    }
}
