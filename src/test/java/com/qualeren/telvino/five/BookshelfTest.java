/*
 * Drives the shelf screens under Robolectric: each test seeds the bookShelf table through
 * localBook, sourceBook, set and BookShelfUtils, then builds MainActivity with openShelf and reads
 * the fragment's BookShelfView. Clicks, touches and list refreshes are posted to the main looper,
 * so every helper that reads the screen first calls idle to run them. Sheets, confirm dialogs,
 * toasts, started activities and started services are read from the fragment manager and
 * Robolectric shadows rather than from drawn pixels. Static read-aloud state in SelteNiaService is
 * set by some tests and reset in tearDown so it never leaks into the next test.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ShelfFragment;
import app.bookshelf.BookShelfUtils;
import app.bookshelf3.GridItemViewHolder;
import app.bookshelf3.ListItemViewHolder;
import app.core.AppContextHolder;
import app.dialog.BottomDialog;
import app.http.HttpUtils;
import app.seltenia.SelteNiaInfo;
import app.util.CommonUtils;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.services.CacheClearService;
import com.qualeren.telvino.five.services.CheckUpdateService;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.BookGroupActivity;
import com.qualeren.telvino.five.ui.BookInfEditActivity;
import com.qualeren.telvino.five.ui.BookInfoActivity;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The shelf tab of the main screen with local books, books of a source and a group: browsing,
 * the book and group menus, a group's screen, the edit screen, select mode and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookshelfTest {
    private Application app;
    /**
     * main, shelf and shelfView are filled by openShelf, so the helpers that use them fail if
     * called before it; the group test swaps shelfView for the group screen's shelf so tiles, tile
     * and longPress work there too.
     */
    private MainActivity main;
    private ShelfFragment shelf;
    private BookShelfView shelfView;

    @Before
    public void setUp() {
        // Robolectric's application; its files directory holds the imported txt files, the cover
        // image and the app_update file.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Tests that mark a book as being read aloud leave these statics set; resetting them here
        // means the next test opens its shelf with no floating player.
        SelteNiaService.playState = -1;
        SelteNiaService.currentBookGuid = "";
        AppStartTest.endProcess();
    }

    static void idle() {
        // Advances the main looper clock by 800 ms and runs every task due in that span, so posted
        // clicks, adapter updates and short delays finish before an assert; work delayed longer
        // than that is not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** A txt book put on the shelf as an import does; returns its guid. */
    String localBook(String name, String text) throws Exception {
        File file = new File(app.getFilesDir(), name + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // The import does not hand back a guid here, so the loop below finds the new row by the
        // file name without its .txt ending.
        BookShelfUtils.insertLocalBook(1, app, file, "UTF-8", "第一章");
        // The first book with that name wins; if none is found the test fails with the name as its
        // message.
        for (TBookInfo book : BookShelfUtils.queryBookInfos(app, null)) {
            if (book.getName().equals(name)) {
                return book.getGuid();
            }
        }
        throw new AssertionError(name);
    }

    /** A book of a source, stored as the details screen adds it (type 3 is a comic). */
    String sourceBook(String name, String author, int type) {
        ContentValues values = new ContentValues();
        // The guid is the md5 of "name-author", so a test knows a source book's guid without
        // reading it back.
        String guid = HttpUtils.md5(name + "-" + author);
        values.put("guid", guid);
        values.put("name", name);
        values.put("author", author);
        // local false is what sets these apart from localBook's books: they get an info page in
        // their menu and are included in the pull's update check.
        values.put("local", false);
        values.put("host", "http://127.0.0.1:1");
        values.put("type", type);
        values.put("intro", name + "的简介");
        values.put("infoId", "/book/" + name);
        values.put("status", "连载");
        values.put("category", "玄幻");
        values.put("chapterId", "/catalog/" + name);
        // With chapterCount 4, the first test sets lastReadChapterIndex to 1 and expects 已读 50% on
        // the grid tile and 剩余 3 章 added in list mode.
        values.put("chapterCount", 4);
        values.put("lastChapter", "第四章");
        values.put("lastReadChapterIndex", -1);
        AppContextHolder.getDatabase(app, false).getWritableDatabase().insert("bookShelf", null, values);
        return guid;
    }

    void set(String guid, String column, Object value) {
        ContentValues values = new ContentValues();
        // Every value is stored through String.valueOf; only the row with this guid changes, and
        // an unknown guid changes nothing without failing.
        values.put(column, String.valueOf(value));
        AppContextHolder.getDatabase(app, false).getWritableDatabase().update("bookShelf", values, "guid=?", new String[]{guid});
    }

    void openShelf() {
        // setup() takes the activity through create, start and resume; idle then lets the shelf
        // fragment load its books before the fields below are read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shelf = main.shelfFragment;
        shelfView = shelf.shelfView;
    }

    /** The names of the shelf's entries, in order (the tiles on screen show the first ones). */
    List<String> tiles() {
        // Idles first so a reload triggered by the last action has landed; the list comes from the
        // shelf's entry list, not from bound child views, so entries off screen are included.
        idle();
        List<String> names = new ArrayList<>();
        for (TBookInfo book : shelfView.getMBookList()) {
            names.add(book.getName());
        }
        return names;
    }

    View tile(String name) {
        // Only attached children are searched, so an entry scrolled out of view fails here even
        // though tiles() lists it; for a group tile nameText holds the group name.
        for (int i = 0; i < shelfView.getChildCount(); i++) {
            View child = shelfView.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.nameText)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theShelfShowsGroupsAndBooksFiltersThemByTagAndSwitchesBetweenGridAndList() throws Exception {
        String story = localBook("Story", "第一章 开始\n从前有座山。\n第二章 后来\n山里有座庙。\n");
        localBook("Poem", "第一章\n床前明月光。\n");
        String hero = sourceBook("英雄", "张三", 0);
        sourceBook("漫游", "李四", 3);
        BookShelfUtils.moveBooksToGroup("收藏", new ArrayList<>(List.of(sourceBook("甲", "王五", 0), sourceBook("乙", "王五", 0))));
        set(story, "lastReadDate", System.currentTimeMillis());
        set(hero, "lastReadChapterIndex", 1);
        set(hero, "lastReadDate", System.currentTimeMillis() - 1000);
        // playState 1 with Story's guid makes the shelf open with Story in the floating read-aloud
        // button and its cover animating.
        SelteNiaService.playState = 1;
        SelteNiaService.currentBookGuid = story;

        openShelf();
        assertEquals("grid: three tiles a row", 3, ((GridLayoutManager) shelfView.getLayoutManager()).getSpanCount());
        // The expected order puts the group tile first, then the two books given a read date,
        // newest first, then the two never read.
        assertEquals(List.of("收藏", "Story", "英雄", "Poem", "漫游"), tiles().subList(0, 5));
        assertEquals("共 2 本", text(tile("收藏"), R.id.countText));
        assertEquals("已读 50%", text(tile("英雄"), R.id.updateName));
        assertEquals("未阅读", text(tile("Story"), R.id.updateName));
        assertEquals("TXT", text(tile("Story"), R.id.typeText));
        // Story and 英雄 both got a read date of today, so the count is 2.
        assertEquals("今天已经读了 2 本书", text(shelf.requireView(), R.id.textReadBookCount));
        View playing = shelf.requireView().findViewById(R.id.floatingActionButton);
        assertEquals("the book being read aloud floats over the shelf", View.VISIBLE, playing.getVisibility());
        assertNotNull(shelf.requireView().findViewById(R.id.floatCoverImage).getAnimation());
        AppStartTest.save(main, "shelf-grid");

        // The event names the kill state and carries Story's guid; once it is delivered the
        // floating button must hide.
        CommonUtils.obtainNamedLock("SELTENIA_SERVICE_EVENT").post(new SelteNiaInfo(0, -666, "SELTENIA_SERVICE_STATE_KILL", story));
        idle();
        assertEquals(View.GONE, playing.getVisibility());

        View styleButton = shelf.requireView().findViewById(R.id.bookShelfStyleButton);
        // One click switches to list style 1 with a single column and list holders, and the button
        // then offers 网格模式; the second click further down brings grid holders back.
        styleButton.performClick();
        idle();
        assertEquals("网格模式", ((TextView) styleButton).getText().toString());
        assertEquals(1, TelviNo.appConfig.getShelfStyle());
        assertEquals(1, ((GridLayoutManager) shelfView.getLayoutManager()).getSpanCount());
        assertTrue(shelfView.getChildViewHolder(tile("英雄")) instanceof ListItemViewHolder);
        // List rows add the chapters left: 4 chapters minus index 1 leaves 3.
        assertEquals("已读 50% | 剩余 3 章", text(tile("英雄"), R.id.updateName));
        AppStartTest.save(main, "shelf-list");

        // Each tag button filters the same entries: local keeps Story and Poem, comic keeps type
        // 3, and the book tag lists grouped books 甲 and 乙 on their own instead of the group tile.
        tag("book_tag_local");
        assertEquals(List.of("Story", "Poem"), tiles());
        tag("book_tag_comic");
        assertEquals(List.of("漫游"), tiles());
        tag("book_tag_book");
        assertEquals(List.of("Story", "英雄", "Poem", "甲", "乙"), tiles());
        tag("book_tag_all");
        // All shows the group tile plus four ungrouped books, 5 entries, since 甲 and 乙 sit inside
        // the group.
        assertEquals(5, tiles().size());
        styleButton.performClick();
        idle();
        assertTrue(shelfView.getChildViewHolder(tile("英雄")) instanceof GridItemViewHolder);
    }

    @Test
    public void aTagWithoutBooksSaysSo() throws Exception {
        localBook("Story", "第一章\n从前有座山。\n");
        openShelf();
        // With only a local book, the comic tag is empty and the LoadView message appears;
        // switching to a tag with books hides it again.
        tag("book_tag_comic");
        assertEquals(List.of(), tiles());
        LoadView loadView = shelf.requireView().findViewById(R.id.loadView);
        assertEquals(View.VISIBLE, loadView.getVisibility());
        assertEquals("本目录下没有任何书籍", text(loadView, R.id.textView6));
        tag("book_tag_local");
        assertEquals(List.of("Story"), tiles());
        assertEquals(View.GONE, loadView.getVisibility());
    }

    void tag(String tag) {
        // Buttons are found by their view tag string, not an id; an unknown tag fails at
        // performClick.
        View button = shelf.requireView().findViewWithTag(tag);
        button.performClick();
        idle();
    }

    /** The bottom sheet shown last, its content view. */
    static View sheet(FragmentActivity activity) {
        idle();
        BottomDialog last = null;
        // The last BottomDialog in the fragment manager is taken as the one most recently shown;
        // the test fails unless it exists and its dialog is showing.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomDialog) {
                last = (BottomDialog) fragment;
            }
        }
        assertNotNull("no sheet", last);
        assertTrue(last.requireDialog().isShowing());
        return last.requireView();
    }

    static boolean sheetShowing(FragmentActivity activity) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Unlike sheet this never fails; the null check covers a BottomDialog whose dialog has
            // not been created or is already gone.
            if (fragment instanceof BottomDialog && ((BottomDialog) fragment).getDialog() != null && ((BottomDialog) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The tile's 更多: the book's or the group's menu. */
    View menuOf(BookShelfView view, String name) {
        idle();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // Matches by nameText like tile, taps that tile's menu button and returns the sheet it
            // opens; the context cast lets it work on MainActivity and BookGroupActivity alike.
            if (name.equals(text(child, R.id.nameText))) {
                child.findViewById(R.id.menu).performClick();
                return sheet((FragmentActivity) view.getContext());
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Taps the row named name in a group sheet (BookGroupView). */
    static void chooseGroup(View sheet, String name) {
        RecyclerView list = sheet.findViewById(R.id.groupList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.nameText))) {
                // Idles after the tap so the move and the shelf reload finish before the caller
                // checks the database.
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no group " + name);
    }

    static List<String> groupRows(View sheet) {
        RecyclerView list = sheet.findViewById(R.id.groupList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.nameText));
        }
        return rows;
    }

    static AlertDialog confirm(String message) {
        idle();
        // Checks the message shown in md3_msg of the latest alert dialog, presses its positive
        // button and idles so the action it confirms has run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.md3_msg));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /** The services started since the last call, as "Service action"; the cache cleaner is run. */
    List<String> startedServices() {
        List<String> started = new ArrayList<>();
        Intent intent;
        // Each intent is taken off the started-service queue, so a call returns only services
        // started since the previous call; tests call it once after opening to drop startup
        // services.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // The greedy pattern drops everything through the last dot, so a short name such as
            // .services.CacheClearService becomes CacheClearService, followed by the action.
            started.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getAction());
            if (intent.getComponent().getClassName().equals(CacheClearService.class.getName())) {
                // The cache cleaner is actually run with this intent, so the files it is asked to
                // delete are gone when the test checks them.
                Robolectric.buildService(CacheClearService.class, intent).create().startCommand(0, 1);
            }
        }
        return started;
    }

    String groupOf(String guid) {
        // An ungrouped book gives "" as the tests assert; a deleted guid is checked with
        // getBookInfo directly, since it is asserted to return null.
        return BookShelfUtils.getBookInfo(app, guid).getGroupName();
    }

    @Test
    public void aBooksMenuOpensItsInfoMovesItToAGroupOpensItsEditorAndDeletesIt() throws Exception {
        String hero = sourceBook("英雄", "张三", 0);
        String wander = sourceBook("漫游", "李四", 3);
        localBook("Story", "第一章\n从前有座山。\n");
        BookShelfUtils.moveBooksToGroup("收藏", new ArrayList<>(List.of(sourceBook("甲", "王五", 0))));
        BookShelfUtils.moveBooksToGroup("武侠", new ArrayList<>(List.of(sourceBook("乙", "王五", 0))));
        // A chapters folder under booksDir named by the guid stands for 漫游's downloaded files;
        // deleting the book must remove it.
        File folder = new File(TelviNo.booksDir, wander);
        assertTrue(new File(folder, "chapters").mkdirs());
        SelteNiaService.playState = 1;
        // 漫游 is made the book being read aloud so deleting it must also close the player and set
        // playState back to -1.
        SelteNiaService.currentBookGuid = wander;
        openShelf();
        // Drains the services started while the shelf opened, so the later check sees only those
        // started by the delete.
        startedServices();

        View menu = menuOf(shelfView, "英雄");
        assertEquals("张三", text(menu, R.id.authoText));
        assertEquals("英雄的简介", text(menu, R.id.introText));
        menu.findViewById(R.id.infoLayout).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("英雄", info.getStringExtra("bookName"));
        assertEquals("张三", info.getStringExtra("bookAuthor"));
        assertEquals("英雄的简介", info.getStringExtra("bookIntro"));
        assertEquals("http://127.0.0.1:1", info.getStringExtra("bookSource"));
        // Opening the info page also closes the book menu.
        assertFalse(sheetShowing(main));

        menuOf(shelfView, "英雄").findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(BookInfEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(hero, edit.getStringExtra("book"));

        menuOf(shelfView, "英雄").findViewById(R.id.btnMoveGroup).performClick();
        View groups = sheet(main);
        // A Set is used because the order of the group rows is not checked in this sheet.
        assertEquals(Set.of("收藏", "武侠"), Set.copyOf(groupRows(groups)));
        chooseGroup(groups, "武侠");
        assertEquals("武侠", groupOf(hero));
        assertFalse(tiles().contains("英雄"));
        // 武侠 held 乙 and now also 英雄, so its tile counts 2.
        assertEquals("共 2 本", text(tile("武侠"), R.id.countText));

        menuOf(shelfView, "漫游").findViewById(R.id.btnDelete).performClick();
        confirm("确定要将《漫游》移出书架吗?");
        assertNull(BookShelfUtils.getBookInfo(app, wander));
        assertFalse(tiles().contains("漫游"));
        // Deleting the book cancels its downloads, closes the player and asks the cache cleaner to
        // delete its files, in that order.
        assertEquals(List.of("BookDownloadService cancel", "SelteNiaService close", "CacheClearService delete"), startedServices());
        assertFalse("its files are deleted", folder.exists());
        assertEquals("the book being read aloud stops", -1, SelteNiaService.playState);
    }

    @Test
    public void aLocalBookHasNoInfoPage() throws Exception {
        localBook("Story", "第一章\n从前有座山。\n");
        openShelf();
        View menu = menuOf(shelfView, "Story");
        // A local book's menu hides the info icon, shows 本地书籍 where the author would be, and
        // tapping the info row starts nothing.
        assertEquals(View.GONE, menu.findViewById(R.id.infoIconLayout).getVisibility());
        assertEquals("本地书籍", text(menu, R.id.authoText));
        menu.findViewById(R.id.infoLayout).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aGroupsMenuRenamesDissolvesAndDeletesTheGroup() throws Exception {
        String a = sourceBook("甲", "王五", 0);
        String b = sourceBook("乙", "王五", 0);
        String c = sourceBook("丙", "王五", 0);
        BookShelfUtils.moveBooksToGroup("收藏", new ArrayList<>(List.of(a, b)));
        BookShelfUtils.moveBooksToGroup("武侠", new ArrayList<>(List.of(c)));
        localBook("Story", "第一章\n从前有座山。\n");
        openShelf();

        View menu = menuOf(shelfView, "收藏");
        // The group menu shows the number of books in the group where a book's author would be: 甲
        // and 乙 make 2.
        assertEquals("分组内共 2 本书籍", text(menu, R.id.authoText));
        menu.findViewById(R.id.moveBtn).performClick();
        assertEquals(Set.of("收藏", "武侠"), Set.copyOf(groupRows(sheet(main))));
        // The group sheet is closed without a choice, so 收藏 keeps its books for the rename below.
        sheet(main).findViewById(R.id.btnDelete).performClick(); // 取消

        menuOf(shelfView, "收藏").findViewById(R.id.renameBtn).performClick();
        View rename = sheet(main);
        EditText name = rename.findViewById(R.id.editTextText);
        assertEquals("收藏", name.getText().toString());
        // Renaming to the name of another existing group is refused with a toast and the books
        // keep their group.
        name.setText("武侠");
        rename.findViewById(R.id.btnMoveGroup).performClick();
        idle();
        assertEquals("已存在同名分组", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", groupOf(a));
        name.setText("珍藏");
        rename.findViewById(R.id.btnMoveGroup).performClick();
        idle();
        // A valid rename moves every book of the group, so both 甲 and 乙 now carry 珍藏 and the old
        // tile is gone.
        assertEquals("珍藏", groupOf(a));
        assertEquals("珍藏", groupOf(b));
        assertTrue(tiles().contains("珍藏"));
        assertFalse(tiles().contains("收藏"));

        menuOf(shelfView, "珍藏").findViewById(R.id.freeBtn).performClick();
        confirm("是否确定要解散此分组?\n分组解散后,分组内的书籍将还原至书架.");
        // Dissolving the group leaves its books on the shelf with an empty group name.
        assertEquals("", groupOf(a));
        assertTrue(tiles().containsAll(List.of("甲", "乙")));
        assertFalse(tiles().contains("珍藏"));

        menuOf(shelfView, "武侠").findViewById(R.id.deleteBtn).performClick();
        confirm("是否确定要删除此分组?\n分组删除后,分组内的书籍将会连同分组一起被删除.");
        // Deleting a group removes its books from the database as well, unlike dissolving.
        assertNull(BookShelfUtils.getBookInfo(app, c));
        assertEquals(Set.of("甲", "乙", "Story"), Set.copyOf(tiles()));
    }

    @Test
    public void aGroupOpensOnItsBooksAndABookOfItOpensInTheReader() throws Exception {
        String a = sourceBook("甲", "王五", 0);
        String b = sourceBook("乙", "王五", 0);
        BookShelfUtils.moveBooksToGroup("收藏", new ArrayList<>(List.of(a, b)));
        sourceBook("英雄", "张三", 0);
        openShelf();
        tile("收藏").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BookGroupActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("收藏", open.getStringExtra("group"));
        // Building from the captured intent gives the group screen its "group" extra, which also
        // becomes the toolbar title.
        BookGroupActivity group = Robolectric.buildActivity(BookGroupActivity.class, open).setup().get();
        idle();
        assertEquals("收藏", group.toolbar.getTitle().toString());
        // From here the helpers read the group screen's shelf instead of the main one.
        shelfView = group.bookShelf;
        assertEquals(Set.of("甲", "乙"), Set.copyOf(tiles()));
        AppStartTest.save(group, "shelf-group");

        // A book tile opens the reader with the book's guid.
        tile("甲").performClick();
        Intent read = shadowOf(group).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(a, read.getStringExtra("book"));

        // moving a book into the group it is in changes nothing; 还原至书架 takes it out
        menuOf(shelfView, "乙").findViewById(R.id.btnMoveGroup).performClick();
        View groups = sheet(group);
        // In a group screen the sheet starts with 还原至书架, then the groups; a List is used so this
        // order is checked.
        assertEquals(List.of("还原至书架", "收藏"), groupRows(groups));
        chooseGroup(groups, "收藏");
        // Choosing the group the book is already in only shows a toast and changes nothing.
        assertEquals("书籍已在本分组内", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", groupOf(b));
        chooseGroup(groups, "还原至书架");
        assertEquals("", groupOf(b));
        // Restoring 乙 to the shelf takes it out of this group, leaving only 甲 on the group screen.
        assertEquals(List.of("甲"), tiles());
    }

    @Test
    public void theEditScreenSavesANewNameAuthorAndCover() throws Exception {
        String story = localBook("Story", "第一章\n从前有座山。\n");
        localBook("Poem", "第一章\n床前明月光。\n");
        openShelf();
        menuOf(shelfView, "Story").findViewById(R.id.btnEdit).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        BookInfEditActivity edit = Robolectric.buildActivity(BookInfEditActivity.class, intent).setup().get();
        assertEquals("Story", edit.nameEdit.getText().toString());

        // A name of only a space counts as empty: the save is refused with a toast and the screen
        // stays open.
        edit.nameEdit.setText(" ");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("书名不能空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        edit.coverImage.performClick();
        // Tapping the cover asks for content with a result; the test answers below with a file Uri
        // of a PNG it writes itself.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File image = new File(app.getFilesDir(), "cover.png");
        // A 30 by 40 bitmap is saved as PNG; the check after saving only needs the stored
        // cover.jpg to be non-empty.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(30, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
        edit.nameEdit.setText("山中记");
        edit.authorEdit.setText("佚名");
        edit.findViewById(R.id.btnSave).performClick();
        idle();
        assertTrue(edit.isFinishing());
        TBookInfo book = BookShelfUtils.getBookInfo(app, story);
        assertEquals("山中记", book.getName());
        assertEquals("佚名", book.getAuthor());
        assertTrue(new File(TelviNo.booksDir + story, "cover.jpg").length() > 0);
        assertTrue(tiles().contains("山中记"));
        // On a grid tile countText holds a book's author, while a group tile shows its book count
        // there.
        assertEquals("佚名", text(tile("山中记"), R.id.countText));
    }

    @Test
    public void selectModeSelectsAllDeletesAndMovesBooksToANewGroup() throws Exception {
        String a = sourceBook("甲", "王五", 0);
        String b = sourceBook("乙", "王五", 0);
        BookShelfUtils.moveBooksToGroup("收藏", new ArrayList<>(List.of(a, b)));
        String hero = sourceBook("英雄", "张三", 0);
        String story = localBook("Story", "第一章\n从前有座山。\n");
        String poem = localBook("Poem", "第一章\n床前明月光。\n");
        openShelf();

        // A long press enters select mode with that book selected, showing the toolbar menu, the
        // delete button and a count of 1.
        longPress(tile("英雄"));
        assertTrue(shelfView.isSelectMode());
        assertEquals(View.VISIBLE, shelf.requireView().findViewById(R.id.toolBarBookMenu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bookDeleteBtn).getVisibility());
        assertEquals("已选择 1 本", text(shelf.requireView(), R.id.menuSelectCount));
        tile("收藏").performClick();
        idle();
        // Tapping a group tile in select mode adds its books: 1 plus the 2 in 收藏 gives 3.
        assertEquals("a group counts its books", "已选择 3 本", text(shelf.requireView(), R.id.menuSelectCount));
        View all = shelf.requireView().findViewById(R.id.menuAllSelect);
        all.performClick();
        idle();
        // Select all counts books, not tiles: 2 grouped plus 英雄, Story and Poem gives 5, and the
        // button then reads 取消全选; a second tap clears to 0.
        assertEquals("已选择 5 本", text(shelf.requireView(), R.id.menuSelectCount));
        assertEquals("取消全选", ((TextView) all).getText().toString());
        all.performClick();
        idle();
        assertEquals("已选择 0 本", text(shelf.requireView(), R.id.menuSelectCount));
        main.findViewById(R.id.bookDeleteBtn).performClick();
        idle();
        assertEquals("您至少要选择一本书籍进行删除", ShadowToast.getTextOfLatestToast());

        tile("Story").performClick();
        tile("Poem").performClick();
        idle();
        // The group button opens the group sheet; its btnMoveGroup makes a new group and opens a
        // second sheet for the name, which reuses the same id for its confirm button.
        main.findViewById(R.id.bookGroupBtn).performClick();
        View groups = sheet(main);
        groups.findViewById(R.id.btnMoveGroup).performClick(); // 新建分组
        View name = sheet(main);
        name.findViewById(R.id.btnMoveGroup).performClick();
        idle();
        assertEquals("分组名不能空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.editTextText)).setText(" 本地 "); // the spaces typed around the name are dropped
        name.findViewById(R.id.btnMoveGroup).performClick();
        idle();
        // Moving ends select mode, and Story and Poem now sit in the 本地 tile instead of on the
        // shelf.
        assertEquals("本地", groupOf(story));
        assertEquals("本地", groupOf(poem));
        assertFalse(shelfView.isSelectMode());
        assertEquals(Set.of("收藏", "本地", "英雄"), Set.copyOf(tiles()));

        longPress(tile("英雄"));
        tile("收藏").performClick();
        idle();
        main.findViewById(R.id.bookDeleteBtn).performClick();
        // The confirm counts 3 books, 英雄 plus the two in 收藏; deleting removes the grouped books
        // along with the single one.
        confirm("是否确定要删除所选的 3 本书籍?");
        assertNull(BookShelfUtils.getBookInfo(app, hero));
        assertNull(BookShelfUtils.getBookInfo(app, a));
        assertNull(BookShelfUtils.getBookInfo(app, b));
        assertEquals(List.of("本地"), tiles());
        assertFalse(shelfView.isSelectMode());
    }

    /** Holds a finger on view until the long press fires. */
    void longPress(View view) {
        // Events go to shelfView, so the point must be in its coordinates: the tile's window
        // position minus the shelf's, plus half the tile's size; a tile at window x 400 with the
        // shelf at 0 and width 300 gives x 550.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] shelfAt = new int[2];
        shelfView.getLocationInWindow(shelfAt);
        float x = at[0] - shelfAt[0] + view.getWidth() / 2f;
        float y = at[1] - shelfAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        shelfView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clock is moved past the long-press timeout plus 100 ms so the long-press callback
        // fires before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the down time of the press so the view treats both as one gesture.
        shelfView.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aPullAsksTheUpdateCheckForTheShelfsBooksOfASource() throws Exception {
        String a = sourceBook("甲", "王五", 0);
        String b = sourceBook("乙", "王五", 0);
        BookShelfUtils.moveBooksToGroup("收藏", new ArrayList<>(List.of(a, b)));
        String hero = sourceBook("英雄", "张三", 0);
        localBook("Story", "第一章\n从前有座山。\n");
        // the last automatic check ran a minute ago: opening the shelf asks for none
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "app_update"))) {
            out.write(String.valueOf(System.currentTimeMillis() - 60_000).getBytes(StandardCharsets.UTF_8));
        }
        openShelf();
        assertEquals(List.of(), startedServices());

        SwipeRefreshLayout refresh = shelf.requireView().findViewById(R.id.swipeRefreshView);
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The finger goes down at y 20 and moves in 20 px steps to y 420, with event times rising
        // alongside, a 400 px drag that the test expects to start a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 420; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, 420, 0));
        assertTrue(refresh.isRefreshing());
        // the spinner moves to its place by a view animation, which ends when a frame draws it;
        // Robolectric draws no frames, so the animation's end is handed to the spinner here
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            // The spinner view's class is matched by simple name and View's own onAnimationEnd is
            // called by reflection, since it is not reachable otherwise.
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
        idle();
        // The queue is read directly rather than through startedServices, so nothing is run and
        // the intent's extras stay readable.
        Intent check = shadowOf(app).getNextStartedService();
        assertNotNull("the pull starts the update check", check);
        assertEquals(CheckUpdateService.class.getName(), check.getComponent().getClassName());
        assertEquals("book_update", check.getAction());
        // Only source books are listed, grouped ones included: 甲, 乙 and 英雄, never Story.
        assertEquals("local books are not checked", Set.of(a, b, hero), Set.copyOf(check.getStringArrayListExtra("guids")));
        // The pull layout stays disabled while the check runs, so another pull cannot start a
        // second check.
        assertFalse("no second pull until the check is done", refresh.isEnabled());
    }
}
