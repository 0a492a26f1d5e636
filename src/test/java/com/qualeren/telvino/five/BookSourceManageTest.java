package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ServiceActions;
import app.image.AppDataUtils;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookSourceManageTest {
    private TestSource site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
        site.store(app);
        File mirror = File.createTempFile("mirror", ".js", app.getCacheDir());
        Files.write(mirror.toPath(), site.script().replace(site.host(), site.host() + "/mirror")
                .replace("测试书源", "镜像书源").replace("group: \"测试\"", "group: \"\"").getBytes(StandardCharsets.UTF_8));
        AppDataUtils.saveBookSource(app, ServiceActions.parseFile(mirror));
    }

    @After
    public void tearDown() throws Exception {
        site.close();
    }

    /**
     * Waits for the list's load job (it runs on a background dispatcher and hops to the main
     * thread), then lets the list lay out its rows.
     */
    private static void awaitLoad(BookSourceManagerActivity manager) throws Exception {
        for (int i = 0; i < 500 && !manager.loadJob.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.loadJob.isCompleted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The names on the rows that the list shows, top down. */
    private static List<String> rows(BookSourceManagerActivity manager) {
        List<String> names = new ArrayList<>();
        RecyclerView list = manager.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    private static void awaitRows(BookSourceManagerActivity manager, String... names) throws Exception {
        awaitLoad(manager);
        assertEquals(List.of(names), rows(manager));
    }

    private static void menu(BookSourceManagerActivity manager, int id) {
        Menu menu = manager.toolbar.getMenu();
        manager.onMenuItemClick(menu.findItem(id));
    }

    /** A toolbar's navigation (back) button. */
    private static View navigation(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static AlertDialog confirm() {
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
        manager.searchEdit.setText("镜像");
        awaitRows(manager, "镜像书源");
        navigation(manager.searchBar).performClick(); // closes the search
        awaitRows(manager, "测试书源", "镜像书源");

        menu(manager, R.id.menu_item_show_group);
        awaitLoad(manager);
        assertEquals(Set.of("测试", "未分组"), Set.copyOf(rows(manager)));
        View group = manager.recyclerView.getChildAt(rows(manager).indexOf("测试"));
        assertEquals("共 1 个源", ((TextView) group.findViewById(R.id.typeTextView)).getText().toString());
        group.performClick();
        awaitRows(manager, "测试书源");
        assertEquals("测试", manager.toolbar.getTitle().toString());
        menu(manager, R.id.menu_item_show_group); // back to the whole list
        awaitRows(manager, "测试书源", "镜像书源");

        assertTrue(manager.recyclerView.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.toolBarLayout).getVisibility());
        assertEquals(View.VISIBLE, manager.recyclerView.getChildAt(1).findViewById(R.id.checkBox).getVisibility());
        manager.selectAllButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(0, 1), manager.selectionData.getValue());
        assertEquals("删除 (2)", manager.deleteButton.getText().toString());

        manager.deleteButton.performClick();
        AlertDialog dialog = confirm();
        assertTrue(text(dialog, R.id.md3_msg).startsWith("是否删除选中的2个书源?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(), rows(manager));
        assertTrue(AppDataUtils.queryBookSources(app, "").isEmpty());
    }
}
