/*
 * Drives the book source screens end to end under Robolectric: each test opens the source manager
 * from settings, reaches the debug screen and then the code editor, edits the script, and checks
 * dialogs, toasts, highlighting colours and the rows read straight from the bookSources table.
 * openEditor records debugScreen and editorIntent, and the back-key test later relies on both to
 * hand the editor's result to the debug screen. waitFor lets background work finish by pumping the
 * main looper and sleeping in real time. Each test that saves ends with reloaded, so the manager's
 * reload job is finished before tearDown closes the site and ends the process.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppContextHolder;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity;
import com.qualeren.telvino.five.ui.source.editor.EditorActivity;
import io.github.rosemoe.sora.lang.styling.Span;
import io.github.rosemoe.sora.lang.styling.Spans;
import io.github.rosemoe.sora.lang.styling.Styles;
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating and editing a book source: the source manager's create menu or a row's edit action, the
 * debug screen, the code editor (sora-editor with the TextMate JavaScript grammar), and saving the
 * script back to the bookSources table.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SourceEditorTest {
    /**
     * A fresh test site for every test, created in setUp and closed in tearDown; it supplies the
     * script, its host and a way to store it as a row.
     */
    private TestSource site;
    private Application app;
    /**
     * Set by openEditor and read back in the back-key test, where the editor's result is handed to
     * this screen by hand.
     */
    private DebugMainActivity debugScreen;
    /**
     * The intent the debug screen used to start the editor; receiveResult needs it to match the
     * result to that request.
     */
    private Intent editorIntent;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = new TestSource();
    }

    @After
    public void tearDown() throws Exception {
        // The site is closed before the process state is ended, after the test's own waits have
        // finished.
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void aNewSourceStartsFromTheTemplateIsHighlightedAndSavedToTheDatabase() throws Exception {
        BookSourceManagerActivity manager =
                AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        // newSource returns a controller that has already run setup, so get gives an editor that
        // is created and resumed.
        EditorActivity editor = newSource(manager).get();
        // The editor must first show the asset template byte for byte, decoded as UTF-8, before
        // the test replaces it.
        String template = new String(app.getAssets().open("examples.js").readAllBytes(), StandardCharsets.UTF_8);
        waitFor(() -> template.equals(editor.codeView.getText().toString()));

        // Highlighting runs after the text changes and is not done at once, so the next step polls
        // for spans rather than reading them right away.
        editor.codeView.setText(site.script());
        // line 5 is `var bookSource = JSON.stringify({`: keyword, names, operator, function
        waitFor(() -> spans(editor, 4).size() > 2);
        AppStartTest.save(editor, "source-editor");
        EditorColorScheme scheme = editor.codeView.getColorScheme();
        TypedValue surface = new TypedValue();
        editor.getTheme().resolveAttribute(com.google.android.material.R.attr.colorSurface, surface, true);
        // The whole-background colour must equal the data the theme resolves for colorSurface.
        assertEquals("the text area lies on the screen's surface", surface.data, scheme.getColor(EditorColorScheme.WHOLE_BACKGROUND));
        Set<Integer> colours = new HashSet<>();
        for (Span span : spans(editor, 4)) {
            int colour = scheme.getColor(span.getForegroundColorId());
            colours.add(colour);
            // Each span's foreground must reach at least 3:1 contrast against that background, as
            // computed by contrast below.
            assertTrue(contrast(colour, scheme.getColor(EditorColorScheme.WHOLE_BACKGROUND)) >= 3);
        }
        // A set of at least three distinct colours shows the line is not drawn in a single colour.
        assertTrue("keywords, names and calls take their own colours", colours.size() >= 3);

        editor.findViewById(R.id.save).performClick();
        // Saving a source that has no stored row asks for confirmation first; only the positive
        // button writes the row.
        dialog("保存新源").findViewById(R.id.btnPOSITIVE).performClick();
        // storedRow gives name|code, so this checks both the parsed name and the exact script
        // text.
        assertEquals("测试书源|" + site.script(), storedRow(site.host()));
        reloaded(manager);
    }

    @Test
    public void aStoredSourceEditedFromItsRowIsUpdatedInPlace() throws Exception {
        site.store(app);
        BookSourceManagerActivity manager =
                AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // With exactly one stored source, the list has exactly one row to edit.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.editMenu).performClick();
        // The row's edit action starts the debug screen, which openEditor checks and then follows
        // to the editor.
        EditorActivity editor = openEditor(shadowOf(manager).getNextStartedActivity()).get();
        String script = site.script();
        waitFor(() -> script.equals(editor.codeView.getText().toString()));

        // Only the name changes, so the host, which is the row's lookup key, stays the same.
        String edited = script.replace("name: \"测试书源\"", "name: \"改名书源\"");
        editor.codeView.setText(edited);
        editor.findViewById(R.id.save).performClick();
        assertEquals("源更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("改名书源|" + edited, storedRow(site.host()));
        // A count of one shows the save updated the existing row rather than adding a second one.
        assertEquals(1, rowCount());
        reloaded(manager);
    }

    @Test
    public void aNewSourceWithTheUrlOfAStoredOneOverwritesItOnlyWhenTheUserChoosesTo() throws Exception {
        site.store(app);
        BookSourceManagerActivity manager =
                AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        EditorActivity editor = newSource(manager).get();
        waitFor(() -> editor.codeView.getText().toString().contains("示例书源"));
        String other = site.script().replace("name: \"测试书源\"", "name: \"另一书源\"");
        editor.codeView.setText(other);

        editor.findViewById(R.id.save).performClick();
        // Saving a new source whose url a stored row already has raises a warning; declining it
        // must leave the stored row unchanged.
        dialog("警告").findViewById(R.id.btnNEGATIV).performClick();
        assertEquals("测试书源|" + site.script(), storedRow(site.host()));

        editor.findViewById(R.id.save).performClick();
        // Accepting the same warning replaces the row, so the count stays at one while the name
        // and code change.
        dialog("警告").findViewById(R.id.btnPOSITIVE).performClick();
        assertEquals("覆盖插入新源成功", ShadowToast.getTextOfLatestToast());
        assertEquals("另一书源|" + other, storedRow(site.host()));
        assertEquals(1, rowCount());
        reloaded(manager);
    }

    @Test
    public void aScriptWithoutSearchOrWithAnEmptyUrlIsShownAsAnErrorAndNotStored() throws Exception {
        BookSourceManagerActivity manager =
                AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        EditorActivity editor = newSource(manager).get();
        waitFor(() -> editor.codeView.getText().toString().contains("示例书源"));

        // Renaming the search function makes the script fail the check for a search method.
        editor.codeView.setText(site.script().replace("function search(", "function find("));
        editor.findViewById(R.id.save).performClick();
        Dialog error = dialog("书源错误");
        assertTrue(message(error).contains("无效书源, 书源文件内不存在 search 方法"));
        error.findViewById(R.id.btnPOSITIVE).performClick();

        // An empty url fails the check for a url record.
        editor.codeView.setText(site.script().replace("url: \"" + site.host() + "\"", "url: \"\""));
        editor.findViewById(R.id.save).performClick();
        error = dialog("书源错误");
        assertTrue(message(error).contains("无效书源, 书源信息内不存在 url 记录, 必须指定 url 记录"));
        error.findViewById(R.id.btnPOSITIVE).performClick();

        // The url example.com gets its own dialog titled 错误, not 书源错误.
        editor.codeView.setText(site.script().replace("url: \"" + site.host() + "\"", "url: \"example.com\""));
        editor.findViewById(R.id.save).performClick();
        assertTrue(message(dialog("错误")).contains("url 值不得为空值或\"example.com\""));
        // None of the three rejected scripts left a row behind.
        assertEquals(0, rowCount());
    }

    @Test
    public void leavingTheDebugScreenWithAnUnsavedNewSourceOffersToSaveIt() throws Exception {
        BookSourceManagerActivity manager =
                AppStartTest.openFromSettings(R.id.btnSourceManager, BookSourceManagerActivity.class);
        ActivityController<EditorActivity> controller = newSource(manager);
        EditorActivity editor = controller.get();
        waitFor(() -> editor.codeView.getText().toString().contains("示例书源"));
        editor.codeView.setText(site.script());
        // back from the editor without its save button: leaving it keeps the text in source.js
        controller.pause().stop().destroy();
        // Robolectric does not send results between activities by itself, so the cancelled result
        // is given to the debug screen here; its name label then shows name(host) from the script
        // left behind by the editor.
        shadowOf(debugScreen).receiveResult(editorIntent, Activity.RESULT_CANCELED, null);
        assertEquals("测试书源(" + site.host() + ")", ((TextView) debugScreen.findViewById(R.id.sourceNameText)).getText().toString());

        // With an unsaved new source, back opens the 保存新源 dialog instead of finishing, and only
        // the positive button finishes the screen and stores the row.
        debugScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(debugScreen.isFinishing());
        dialog("保存新源").findViewById(R.id.btnPOSITIVE).performClick();
        assertTrue(debugScreen.isFinishing());
        assertEquals("测试书源|" + site.script(), storedRow(site.host()));
        reloaded(manager);
    }

    /**
     * A save makes the open manager reload its list on a background job: it ends before the test
     * (and its database) does.
     */
    private static void reloaded(BookSourceManagerActivity manager) throws InterruptedException {
        // Idling first lets the reload posted by the save start; the wait then accepts a job that
        // never started (null) or one that has completed.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> manager.loadJob == null || manager.loadJob.isCompleted());
    }

    /** The manager's create menu, 新建 in its sheet, then the debug screen's code button. */
    private ActivityController<EditorActivity> newSource(BookSourceManagerActivity manager) {
        // The menu item is taken from the shadow's options menu and passed to the click handler
        // directly.
        manager.onMenuItemClick(shadowOf(manager).getOptionsMenu().findItem(R.id.menu_item_create));
        shadowOf(Looper.getMainLooper()).idle();
        // The create sheet is expected to be the manager's first fragment.
        DialogFragment sheet = (DialogFragment) manager.getSupportFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(R.id.createNewSource).performClick();
        return openEditor(shadowOf(manager).getNextStartedActivity());
    }

    private ActivityController<EditorActivity> openEditor(Intent debugIntent) {
        assertEquals(DebugMainActivity.class.getName(), debugIntent.getComponent().getClassName());
        // setup takes the debug screen through create, start and resume before its code button is
        // clicked.
        debugScreen = Robolectric.buildActivity(DebugMainActivity.class, debugIntent).setup().get();
        debugScreen.findViewById(R.id.codeEditButton).performClick();
        editorIntent = shadowOf(debugScreen).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        return Robolectric.buildActivity(EditorActivity.class, editorIntent).setup();
    }

    private static Dialog dialog(String title) {
        // Returns the most recent dialog and fails unless its title view shows the expected text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.md3_title)).getText().toString());
        return dialog;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.md3_msg)).getText().toString();
    }

    /** name|code of the bookSources row with this host. */
    private String storedRow(String host) {
        // try-with-resources closes the cursor; the assertion fails the test when no row has this
        // host.
        try (Cursor cursor = AppContextHolder.getDatabase(app, false).getReadableDatabase()
                .rawQuery("SELECT name, code FROM bookSources WHERE host=?", new String[]{host})) {
            assertTrue(cursor.moveToNext());
            return cursor.getString(0) + "|" + cursor.getString(1);
        }
    }

    private int rowCount() {
        try (Cursor cursor = AppContextHolder.getDatabase(app, false).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM bookSources", null)) {
            // COUNT(*) always yields one row, so the result of moveToNext is not checked.
            cursor.moveToNext();
            return cursor.getInt(0);
        }
    }

    private static List<Span> spans(EditorActivity editor, int line) {
        Styles styles = editor.codeView.getStyles();
        // Returns an empty list while styles are not yet computed or the line does not exist yet,
        // so waitFor can keep polling instead of failing.
        if (styles == null || styles.spans.getLineCount() <= line) {
            return Collections.emptyList();
        }
        Spans.Reader reader = styles.spans.read();
        // The reader is placed on the given zero-based line; spans are then copied in order.
        reader.moveToLine(line);
        List<Span> list = new ArrayList<>();
        for (int i = 0; i < reader.getSpanCount(); i++) {
            list.add(reader.getSpanAt(i));
        }
        return list;
    }

    /** The WCAG contrast ratio of two colours. */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a);
        double lb = Color.luminance(b);
        // Relative luminance runs from 0 to 1; for white on black this gives (1 + 0.05) / (0 +
        // 0.05) = 21, and for equal colours it gives 1.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds, each moving the looper clock 50 ms and sleeping 20 ms real time: at
        // most 75 s of looper time and about 30 s of wall time, after which the final check fails
        // the test.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
