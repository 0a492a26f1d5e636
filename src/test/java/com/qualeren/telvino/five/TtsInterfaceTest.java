/*
 * Tests the speech-interface screen end to end under Robolectric against a TestSource site. A zip
 * of two scripts is picked through a test document provider and imported. The first script is
 * test-played and its cached audio compared with the site's wav, while the second, which lacks
 * speech(), fails and is mended in the editor. Both are then selected, exported to a zip whose
 * entries are checked, and deleted. setUp and tearDown pair the theme, the site,
 * ScriptBridge.ready and AppStartTest.endProcess around each test.
 */
package com.qualeren.telvino.five;

import static com.qualeren.telvino.five.InterfaceTest.asset;
import static com.qualeren.telvino.five.InterfaceTest.await;
import static com.qualeren.telvino.five.InterfaceTest.idle;
import static com.qualeren.telvino.five.InterfaceTest.next;
import static com.qualeren.telvino.five.InterfaceTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ScriptBridge;
import app.dialog.BottomDialog;
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import com.qualeren.telvino.five.ui.AppInterfaceManager;
import com.qualeren.telvino.five.ui.InterfaceFragment;
import com.qualeren.telvino.five.ui.InterfaceTtsActivity;
import com.qualeren.telvino.five.ui.JSInterfaceEditActivity;
import com.qualeren.telvino.five.ui.MainPagerAdapter;
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import io.github.rosemoe.sora.widget.CodeEditor;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings → 接口管理 → the speech interfaces (InterfaceTtsActivity): imported from a file,
 * test-played, mended in the editor, selected, exported to a zip and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TtsInterfaceTest {
    /**
     * Authority of the test document provider; the picker's result URI is built with it so the
     * import reads the zip written to the cache dir.
     */
    private static final String DOCUMENTS = "com.qualeren.telvino.five.test.speech";
    /**
     * The text the screen sends for a test play; the site receives it as the text query parameter.
     */
    private static final String TEST_TEXT = "欢迎使用Fun阅读App, 这是语音接口调试文本";
    private TestSource site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme); // Robolectric inflates the wait dialogs' layout with the application
        site = new TestSource();
        // ready is a static flag, so tearDown resets it to keep it from carrying over to other
        // tests.
        ScriptBridge.ready = true;
    }

    @After
    public void tearDown() throws Exception {
        ScriptBridge.ready = false;
        // Closing the site opens its gate before the server stops, so no request is left parked.
        site.close();
        AppStartTest.endProcess();
    }

    @Test
    public void speechInterfacesAreAddedTestPlayedEditedExportedAndDeleted() throws Exception {
        AppInterfaceManager manager = AppStartTest.openFromSettings(R.id.btnInterfaceManager, AppInterfaceManager.class);
        InterfaceTtsActivity speech = open(manager, R.id.interfaceTts, InterfaceTtsActivity.class);

        // 导入: a zip that the picker gives back, with a speech interface and one without speech()
        String url = site.host() + "/speech.wav";
        // The bundled example script is pointed at the site's /speech.wav and renamed 测试语音. mute
        // changes the URL and the name, and renames speech( to speak(, so it defines no speech
        // function.
        String script = asset("ttsApiExample.js").replace("https://example.com/tts", url).replace("示例语音", "测试语音");
        String mute = script.replace(url, site.host() + "/mute").replace("测试语音", "无声语音").replace("function speech(", "function speak(");
        File picked = new File(app.getCacheDir(), "picked");
        // mkdirs returns false if the directory already exists, so a leftover picked folder fails
        // the test here.
        assertTrue(picked.mkdirs());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(picked, "speech.zip")))) {
            for (String[] entry : new String[][]{{"mute.js", mute}, {"speech.js", script}}) {
                out.putNextEntry(new ZipEntry(entry[0]));
                out.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        // base is set to the cache dir that holds picked/speech.zip, and the provider is
        // registered under DOCUMENTS so the URI built below reaches it.
        BookSourceImportTest.Folder.base = app.getCacheDir();
        Robolectric.setupContentProvider(BookSourceImportTest.Folder.class, DOCUMENTS);
        create(speech, R.id.import_file);
        ShadowActivity shadow = shadowOf(speech);
        // The import starts a GET_CONTENT picker for a result; receiveResult delivers the zip's
        // document URI as if the user had chosen it.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(DOCUMENTS, "picked/speech.zip")));
        LocalSourceImportActivity local = next(speech, LocalSourceImportActivity.class);
        // Waiting for the select-all box to be enabled gives the zip time to be read. There must
        // be one row per script.
        await(() -> local.allSelectCheckBox.isEnabled());
        assertEquals(2, local.recyclerView.getChildCount());
        local.importButton.performClick();
        idle();

        // back in the list: both, in the order imported
        speech = open(manager, R.id.interfaceTts, InterfaceTtsActivity.class);
        RecyclerView list = speech.recyclerView;
        // The screen is opened again from the manager so that the list shows what was stored. The
        // row's host text is the script's URL.
        assertEquals(2, list.getChildCount());
        assertEquals("测试语音", text(list.getChildAt(0), R.id.nameText));
        assertEquals(url, text(list.getChildAt(0), R.id.hostText));
        assertEquals("无声语音", text(list.getChildAt(1), R.id.nameText));

        // 试听: the test text's audio is fetched and played; the script without speech() has none
        list.getChildAt(0).findViewById(R.id.tryPlay).performClick();
        // The wait dialog closes after the test play ends. The oldest recorded request is the
        // audio fetch, which must carry TEST_TEXT.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecordedRequest get = site.server.takeRequest();
        assertEquals(TEST_TEXT, get.getRequestUrl().queryParameter("text"));
        // The fetched audio is stored as test.mp3 in the speech cache whatever its format, so its
        // bytes must equal the wav the site served.
        assertArrayEquals(TestSource.class.getClassLoader().getResourceAsStream("booksource/site/speech.wav").readAllBytes(),
                Files.readAllBytes(new File(TelviNo.ttsCacheDir, "test.mp3").toPath()));
        // Clearing toasts first makes the await wait for this play's failure toast rather than an
        // older one.
        ShadowToast.reset();
        list.getChildAt(1).findViewById(R.id.tryPlay).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("使用此接口将文字转为语音失败", ShadowToast.getTextOfLatestToast());

        // a tap opens the script in the editor, where it is mended and saved
        list.getChildAt(1).performClick();
        JSInterfaceEditActivity editor = next(speech, JSInterfaceEditActivity.class);
        idle();
        assertEquals("editor", editor.getIntent().getAction());
        // The editor's first pager page holds the script's CodeEditor, which must show the stored
        // script unchanged.
        CodeEditor code = ((InterfaceFragment) ((MainPagerAdapter) editor.viewPager.getAdapter()).mPageList.get(0)).editor;
        assertEquals(mute, code.getText().toString());
        // Renaming speak( back to speech( restores the function that the test play needs.
        String mended = mute.replace("function speak(", "function speech(");
        code.setText(mended);
        editor.findViewById(R.id.save).performClick();
        await(() -> "接口保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored record is keyed by the script's URL and keeps the script in its author field,
        // so the mended text is read back by the /mute URL.
        assertEquals(mended, AppDataUtils.queryTextAudio(app, site.host() + "/mute").author);

        // a long press selects; both exported to a zip (the list read again: it holds the scripts it
        // was opened with)
        speech = open(manager, R.id.interfaceTts, InterfaceTtsActivity.class);
        list = speech.recyclerView;
        // A long press selects the first row and starts selection; a tap then adds the second row.
        // The create button is hidden while rows are selected.
        assertTrue(list.getChildAt(0).performLongClick());
        list.getChildAt(1).performClick();
        assertEquals(View.GONE, speech.findViewById(R.id.createNew).getVisibility());
        idle();
        AppStartTest.save(speech, "tts-interfaces");
        // An external storage dir is added and all-files access is set to MODE_ERRORED, so the
        // export must succeed without that permission.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        speech.findViewById(R.id.exportButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof Md3AlertDialog);
        // Exactly one export zip must exist, and the dialog's message must contain its path.
        File[] zips = new File(TelviNo.transferDir).listFiles((dir, name) -> name.startsWith("FunTTSSources_"));
        assertEquals(1, zips.length);
        assertTrue(((Md3AlertDialog) ShadowDialog.getLatestDialog()).message.toString().contains(zips[0].getPath()));
        List<String> scripts = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zips[0])) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                scripts.add(entry.getName() + "|" + new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        String name = url.replace(":", "").replace("/", "_");
        assertEquals(List.of(name + ".js|" + script, site.host().replace(":", "").replace("/", "_") + "_mute.js|" + mended), scripts);

        // and deleted
        speech.findViewById(R.id.deleteButton).performClick();
        ((Md3AlertDialog) ShadowDialog.getLatestDialog()).dialogView.findViewById(R.id.btnPOSITIVE).performClick();
        idle();
        // Deletion must empty both the shown adapter and the stored list.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(AppDataUtils.loadTextAudios(app).isEmpty());
    }

    /** The list's create sheet (+) and one of its rows. */
    private static void create(InterfaceTtsActivity speech, int row) {
        speech.findViewById(R.id.createNew).performClick();
        idle();
        // idle() above has run the fragment transaction, so the sheet can be found by its
        // BottomDialog tag before its row is tapped.
        BottomDialog sheet = (BottomDialog) speech.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        assertNotNull(sheet);
        sheet.contentView.findViewById(row).performClick();
        idle();
    }

    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        // Taps the button on from and returns the activity that the tap started, built through
        // next.
        from.findViewById(button).performClick();
        return next(from, screen);
    }
}
