/*
 * Drives one reading session end to end: a book is imported and opened through a ReadBookTest
 * instance, then the read menu is opened to its settings and the fun layout. A text colour is
 * entered in the picker, and a background image is run through ImageEditActivity and handed back
 * to the reader. The steps must run in this order, since the reader opened first is the one that
 * receives the editor's result at the end. Each check reads state the previous tap left in the
 * view, the read config or the files directory.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import com.qualeren.telvino.five.ui.ImageEditActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The reading theme: the theme tab of the read menu's fun layout (更多), a text colour picked,
 * and a background image chosen, darkened and saved in the image editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class ReadThemeTest {
    /**
     * Its setUp and helpers are reused, so this test starts from the same shelf state as
     * ReadBookTest, while tearDown ends the process through AppStartTest.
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

    @Test
    public void aPickedTextColourAndADarkenedBackgroundImageAreDrawnAndSaved() throws Exception {
        shelf.importBook("长河记", ReadBookTest.book());
        ReadBookActivity reader = shelf.openFromShelf("长河记").get();
        // Two taps on the page view with shown awaited between them; the second, at the centre,
        // must leave the read menu up because the next lines tap its entries.
        ReadBookTest.tap(reader.readView, 0.9f, 0.5f);
        ReadBookTest.shown(reader);
        ReadBookTest.tap(reader.readView, 0.5f, 0.5f);
        // 更多 beside the theme swatches of the settings panel: the fun layout at its theme tab
        ReadMenuTest.tap(reader, "settings");
        ReadMenuTest.tap(reader, "更多");
        // Checks menu state rather than views: the fun layout flag must be true and its tab mode
        // must equal 4.
        assertTrue((Boolean) reader.readMenu1.mIsShowFunLayout.getValue());
        assertEquals(4, (int) reader.readMenu1.mTabLayoutMode.getValue());

        // 正文: the colour picker takes a colour; a colour it can't read is refused
        ReadMenuTest.tap(reader, ReadMenuTest.beside(reader, "正文").get(0));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(picker).getView();
        // Text that is not a colour is rejected with a toast, and the picker is opened again for
        // the valid value.
        input.setText("blue-ish");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReadBookTest.idle();
        assertEquals("颜色格式错误", ShadowToast.getTextOfLatestToast());
        ReadMenuTest.tap(reader, ReadMenuTest.beside(reader, "正文").get(0));
        picker = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(picker).getView()).setText("#FF336699");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReadBookTest.idle();
        // The colour lands in three places: the page factory's bodyColor as an int, the read theme
        // as the string typed, and readStyle.json in the files directory, whose content is the
        // failure message so a mismatch shows it.
        assertEquals(Color.parseColor("#FF336699"), reader.readView.factory.bodyColor);
        assertEquals("#FF336699", TelviNo.readConfig.getReadTheme().toMyTheme().getMainTextColor());
        String style = new String(Files.readAllBytes(new File(reader.getFilesDir(), "readStyle.json").toPath()));
        assertTrue(style, style.contains("#FF336699"));

        // 背景图: the image editor, which saves nothing before an image is chosen
        ReadMenuTest.tap(reader, ReadMenuTest.beside(reader, "背景图").get(0));
        // The request code is checked because the later receiveResult hands the editor's answer
        // back under this same request.
        ShadowActivity.IntentForResult edit = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(ImageEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(2266, edit.requestCode);
        // The editor is built by hand from the captured intent, since Robolectric only records
        // started activities and does not launch them.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit.intent).setup().get();
        editor.findViewById(R.id.save).performClick();
        ReadBookTest.idle();
        // Saving with no image loaded only shows a toast and leaves the editor open.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Files.copy without a replace option throws if cover.png already exists, so this step
        // needs an empty cache at the start of the test.
        File image = new File(shelf.app.getCacheDir(), "cover.png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("booksource/site/cover.png")) {
            Files.copy(in, image.toPath());
        }
        // The picker's result is delivered directly; imageLoaded equal to 1 confirms the image was
        // read before the light bar is moved to 40 and saved.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(1, editor.imageLoaded);
        editor.lightSeekBar.setProgress(40); // darker
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.isFinishing());
        // The edited image is saved as readBgImage.jpg in the reader's files directory, even
        // though a PNG was picked.
        File saved = new File(reader.getFilesDir(), "readBgImage.jpg");
        assertTrue(saved.isFile());
        // the editor's answer reaches the reader, which draws the image behind the text
        shadowOf(reader).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ReadBookTest.idle();
        assertNotNull(reader.readView.factory.backgroundBitmap);
        AppStartTest.save(reader, "read-theme");
    }
}
