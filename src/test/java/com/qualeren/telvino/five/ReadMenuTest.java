/*
 * Tests of the reader's Compose read menu, driven the way a finger drives it. A book is imported
 * and opened through a ReadBookTest instance, and a middle tap opens the menu. Nodes are found in
 * the unmerged semantics tree by text or content description, after forcing a measure and layout
 * because no frame is drawn. Taps go as touch events to the window at a node's centre, so a
 * control with no size or off the screen fails instead of being clicked. Sliders are moved through
 * their SetProgress action. Results are checked on the reader, the global read config and the
 * readConfig file it saves.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import app.dialog.Md3AlertDialog;
import app.reader2.PageRenderer;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The read menu of the reader (a tap in the middle of the page): its chapter steps and catalog,
 * read aloud, brightness, the comments switch, the cache count; the interface panel's font size and
 * fonts; the fun layout's spacing. Its Compose controls are tapped where the screen shows them
 * (the sliders are set through their semantics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class ReadMenuTest {
    /**
     * Holds ReadBookTest's app and main fields for this test, so setUp must forward to it before
     * the helpers are used.
     */
    private final ReadBookTest shelf = new ReadBookTest();

    @Before
    public void setUp() {
        shelf.setUp();
    }

    @After
    public void tearDown() {
        AppStartTest.endProcess();
    }

    /** A txt book of three chapters from the shelf, at its first chapter; the menu opened. */
    ReadBookActivity openMenu() throws Exception {
        shelf.importBook("长河记", ReadBookTest.book());
        ReadBookActivity reader = shelf.openFromShelf("长河记").get();
        // Two forward taps pass the cover and the preface; the middle tap then opens the menu.
        ReadBookTest.tap(reader.readView, 0.9f, 0.5f);
        ReadBookTest.tap(reader.readView, 0.9f, 0.5f);
        assertEquals("第一章 源头", ReadBookTest.shown(reader).title);
        ReadBookTest.tap(reader.readView, 0.5f, 0.5f);
        assertFalse(reader.readMenu1.isAllHidden());
        return reader;
    }

    /** The menu's nodes, laid out as the next frame lays them out (Robolectric draws no frame). */
    static SemanticsNode root(ReadBookActivity reader) {
        // The menu's first child is the Compose host, and that host's first child is the root the
        // test API reaches; the casts rely on this layout.
        ViewGroup compose = (ViewGroup) reader.readMenu1.getChildAt(0);
        ViewRootForTest view = (ViewRootForTest) compose.getChildAt(0);
        view.measureAndLayoutForTest();
        // The unmerged tree keeps every text and icon as its own node with its own bounds.
        return view.getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** The node showing text, once the menu's composition shows it (the main looper run on). */
    static SemanticsNode await(ReadBookActivity reader, String text) throws InterruptedException {
        // Up to 100 rounds, each flushing snapshot state, running 100 ms of looper time and
        // sleeping 10 ms; null after that, which callers assert on or report.
        for (int i = 0; i < 100; i++) {
            SemanticsNode node = find(root(reader), text);
            if (node != null) {
                return node;
            }
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return null;
    }

    /** The node showing text, or an icon described so. */
    static SemanticsNode find(SemanticsNode node, String text) {
        // Matches a node if any entry in its text list equals text exactly.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) {
                    return node;
                }
            }
        }
        // The content description is a list, so one entry equal to text is enough.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(text)) {
            return node;
        }
        // Depth-first, so the first match in tree order wins.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The clickable nodes right of the node showing text, on its line (their centres within its
     * height of its centre), left to right: the buttons beside a label, the icons beside a title.
     */
    static List<SemanticsNode> beside(ReadBookActivity reader, String text) throws InterruptedException {
        Rect label = bounds(await(reader, text));
        List<SemanticsNode> found = withAction(root(reader), SemanticsActions.INSTANCE.getOnClick(), new ArrayList<>());
        // Keeps nodes starting at or right of the label's right edge, with centres no more than
        // one label height above or below its centre; e.g. for a label 20 px high centred at y =
        // 50, a node centred at 65 stays and one at 75 goes.
        found.removeIf(node -> bounds(node).left < label.right || Math.abs(bounds(node).centerY() - label.centerY()) > label.height());
        found.sort(java.util.Comparator.comparingInt(node -> bounds(node).left));
        return found;
    }

    static Rect bounds(SemanticsNode node) {
        // getBoundsInRoot is relative to the Compose root, not to the window.
        return androidx.compose.ui.graphics.RectHelper_androidKt.toAndroidRect(node.getBoundsInRoot());
    }

    /**
     * Collects every text in the tree, depth-first, for failure messages and checks on what is
     * shown.
     */
    static void texts(SemanticsNode node, List<String> all) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                all.add(shown.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            texts(child, all);
        }
    }

    /** The nodes under node that take the action (a click, a slider's progress), in the tree's order. */
    static List<SemanticsNode> withAction(SemanticsNode node, SemanticsPropertyKey<?> action, List<SemanticsNode> found) {
        if (node.getConfig().contains(action)) {
            found.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            withAction(child, action, found);
        }
        return found;
    }

    /** A tap on the text (or the icon described so) as a finger gives it. */
    static void tap(ReadBookActivity reader, String text) throws InterruptedException {
        // Idles first so the latest state is composed before the node is searched for.
        ReadBookTest.idle();
        SemanticsNode node = await(reader, text);
        if (node == null) {
            List<String> all = new ArrayList<>();
            texts(root(reader), all);
            throw new AssertionError("no " + text + " in " + all);
        }
        tap(reader, node);
    }

    /**
     * A finger down and up at the node's centre, through the window to whatever is drawn there; a
     * node of no size or off the screen can't be tapped.
     */
    static void tap(ReadBookActivity reader, SemanticsNode node) {
        Rect bounds = bounds(node);
        View compose = reader.readMenu1.getChildAt(0);
        View window = reader.getWindow().getDecorView();
        int[] at = new int[2];
        compose.getLocationInWindow(at);
        // Adds the Compose host's offset in the window to the node's root-relative centre, which
        // gives window coordinates.
        float x = bounds.exactCenterX() + at[0];
        float y = bounds.exactCenterY() + at[1];
        assertTrue("a node of no size: " + bounds, bounds.width() > 0 && bounds.height() > 0);
        assertTrue("off the screen: " + bounds, x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0);
        // Marked as touchscreen input, as a finger's events are.
        down.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        up.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        // Sent to the decor view, so the touch reaches whatever is drawn on top at that point
        // rather than the node itself.
        window.dispatchTouchEvent(down);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
        window.dispatchTouchEvent(up);
        ReadBookTest.idle();
    }

    @SuppressWarnings("unchecked")
    static void slide(SemanticsNode slider, float value) {
        ((Function1<Float, Boolean>) slider.getConfig().get(SemanticsActions.INSTANCE.getSetProgress()).getAction()).invoke(value);
        ReadBookTest.idle();
    }

    @Test
    public void theReadMenuStepsChaptersOpensTheCatalogReadsAloudAndSetsBrightnessAndComments() throws Exception {
        ReadBookActivity reader = openMenu();
        AppStartTest.save(reader, "read-menu");
        PageRenderer page = reader.readView.factory;
        // 下一章 and 上一章 beside the chapter slider
        tap(reader, "下一章");
        // The chapter steps may not complete within one idle, so the title is waited for.
        DownloadTest.waitFor(() -> "第二章 中游".equals(page.currentChapter.title));
        tap(reader, "上一章");
        DownloadTest.waitFor(() -> "第一章 源头".equals(page.currentChapter.title));

        // the catalog: the book's card names the book, a row opens its chapter
        tap(reader, "catalog");
        // 4 chapters: the preface plus the three headings.
        assertNotNull(await(reader, "共 4 章"));
        AppStartTest.save(reader, "read-catalog");
        List<String> shown = new ArrayList<>();
        texts(root(reader), shown);
        assertTrue(shown.toString(), shown.contains("长河记") && !shown.contains("未命名书籍"));
        tap(reader, "第三章 入海");
        assertEquals("第三章 入海", ReadBookTest.shown(reader).title);
        // Chapter index 3 is 第三章 入海, since the preface is index 0.
        assertEquals(3, reader.chapterIndex);

        // 听书 starts reading this book aloud at the chapter shown (the page takes a tap in its
        // middle once in 300 ms of the wall clock)
        Thread.sleep(300);
        ReadBookTest.tap(reader.readView, 0.5f, 0.5f);
        tap(reader, "听书");
        Intent play = shadowOf(shelf.app).getNextStartedService();
        while (play != null && !SelteNiaService.class.getName().equals(play.getComponent().getClassName())) {
            play = shadowOf(shelf.app).getNextStartedService(); // the chapter cache's, skipped
        }
        assertNotNull(play);
        assertEquals("play", play.getAction());
        assertEquals(reader.bookGuid, play.getStringExtra("guid"));
        assertEquals(3, play.getIntExtra("chapter", -1));

        // the settings panel: brightness leaves the system's, the comments switch is saved
        tap(reader, "settings");
        assertNotNull(await(reader, "亮度"));
        List<SemanticsNode> sliders = withAction(root(reader), SemanticsActions.INSTANCE.getSetProgress(), new ArrayList<>());
        slide(sliders.get(sliders.size() - 2), 40f); // brightness, then speed, close the panel
        assertFalse(TelviNo.readConfig.getUseSystemLight());
        assertEquals(40f, TelviNo.readConfig.getWindowLight(), 0.01f);
        // The slider's 40 of 100 becomes a window brightness of 0.4.
        assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        tap(reader, "段评");
        assertFalse(page.showComments);
        // The switch is written at once to the readConfig file in the app's files folder.
        assertTrue(new String(Files.readAllBytes(new File(shelf.app.getFilesDir(), "readConfig").toPath())).contains("\"showComment\": false"));

        // 缓存数量 asks for a count of 0 to 64: more is cut to 64
        tap(reader, "缓存数量");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Md3AlertDialog dialog = (Md3AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.customView).setText("100");
        assertEquals("64", ((EditText) dialog.customView).getText().toString());
        dialog.dialogView.findViewById(R.id.btnPOSITIVE).performClick();
        assertEquals(64, TelviNo.readConfig.getCacheCount());
    }

    @Test
    public void typesettingChangesTheFontSizeFontAndSpacingRelaysThePageAndIsSaved() throws Exception {
        File fonts = new File(Environment.getExternalStorageDirectory(), "fonts");
        fonts.mkdirs();
        // The font file is copied into the external storage fonts folder before the reader opens,
        // so the interface panel can list it.
        Files.copy(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath(), new File(fonts, "DejaVuSans.ttf").toPath());
        ReadBookActivity reader = openMenu();
        PageRenderer page = reader.readView.factory;
        // The page count before any change, to compare with after a bigger font.
        int pages = page.paragraphs.size();
        tap(reader, "interface");
        // 字号's + and -: each step re-lays the page, down to 14 sp
        tap(reader, "+");
        // One + step takes the size from 16 to 17; three - steps then give 14, and a fourth is
        // refused with the toast.
        assertEquals(17f, TelviNo.readConfig.getContentSize(), 0f);
        assertTrue("a bigger font takes more pages", page.paragraphs.size() > pages);
        for (int i = 0; i < 3; i++) {
            tap(reader, "-");
        }
        assertNotNull(await(reader, "14"));
        tap(reader, "-");
        assertEquals("我劝你, 字体不能太小了", ShadowToast.getTextOfLatestToast());
        assertEquals(14f, TelviNo.readConfig.getContentSize(), 0f);

        // the fonts folder's font, by the name its file gives (a tap on its row)
        tap(reader, "DejaVu Sans");
        // The config keeps the font as the copied file's path.
        assertEquals(new File(fonts, "DejaVuSans.ttf").getPath(), TelviNo.readConfig.getFontFile());
        AppStartTest.save(reader, "read-settings");

        // 内容边距 in the settings panel opens the fun layout at its margins
        tap(reader, "settings");
        tap(reader, "内容边距");
        // mIsShowFunLayout is a state holder whose value says the fun layout shows.
        assertTrue((Boolean) reader.readMenu1.mIsShowFunLayout.getValue());
        assertNotNull(await(reader, "左右边距"));
        // The third slider in tree order of the margins panel sets the left and right margin,
        // checked below in pixels.
        slide(withAction(root(reader), SemanticsActions.INSTANCE.getSetProgress(), new ArrayList<>()).get(2), 30f);
        assertEquals(30f, TelviNo.readConfig.getTypeSettingMarginsSpaceLR(), 0.01f);
        // The margin is stored in dp and applied to the page as pixels, so 30 is converted with
        // dpToPx.
        assertEquals(app.display.AppUtils.dpToPx(reader, 30f), page.marginLeft, 0.01f);
        tap(reader, "标题边距");
        assertNotNull(await(reader, "标题上边距"));
        slide(withAction(root(reader), SemanticsActions.INSTANCE.getSetProgress(), new ArrayList<>()).get(0), 60f);
        assertEquals(app.display.AppUtils.dpToPx(reader, 60f), page.getChapterMarginTop(), 0.01f);
        tap(reader, "排版");
        assertNotNull(await(reader, "行距"));
        // The first slider of the 排版 panel sets the line spacing.
        slide(withAction(root(reader), SemanticsActions.INSTANCE.getSetProgress(), new ArrayList<>()).get(0), 20f);
        assertEquals(app.display.AppUtils.dpToPx(reader, 20f), page.lineSpacing, 0.01f);
        // The whole config is read back from the file to check the spacing and the font size were
        // both saved.
        String saved = new String(Files.readAllBytes(new File(shelf.app.getFilesDir(), "readConfig").toPath()));
        assertTrue(saved, saved.contains("\"typeSettingLineSpace\": 20.0"));
        assertTrue(saved, saved.contains("\"contentSize\": 14.0"));
    }
}
