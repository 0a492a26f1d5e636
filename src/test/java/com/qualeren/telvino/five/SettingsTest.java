/*
 * Robolectric tests that drive the main screen's settings tab and the screens its rows start,
 * checking shown text, the theme colours those screens resolve, the saved config file and the
 * intents they send. Most tests build MainActivity, click the tab's index view, drain the main
 * looper, then click a row and either read the next started intent or build the target activity
 * from it, through the helpers here and in AppStartTest. Theme checks compare the resolved
 * colorBackground with colour resources and read the saved JSON back with Gson. Each test clears
 * CrashedProcess.ended first, and AppStartTest.endProcess runs after each test.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.ui.AppBackupActivity;
import com.qualeren.telvino.five.ui.AppCrashActivity;
import com.qualeren.telvino.five.ui.AppInterfaceManager;
import com.qualeren.telvino.five.ui.AppUpdateActivity;
import com.qualeren.telvino.five.ui.BookDownloadActivity;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.OSPLActivity;
import com.qualeren.telvino.five.ui.PermissionActivity;
import com.qualeren.telvino.five.ui.PovertyAlleviationActivity;
import com.qualeren.telvino.five.ui.ThemeActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings tab (MainActivity's third tab) and the screens of its rows: the app theme, the
 * open-source licences, the update check (AppUpdateTest), donation, permissions, and the crash
 * report that the crash handler opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CrashedProcess.class)
public class SettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The crash test asserts that this static flag turns true, so it must start false; a value
        // set by an earlier test would otherwise remain.
        CrashedProcess.ended = false;
    }

    @After
    public void tearDown() {
        AppStartTest.endProcess();
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper; work that a click posts only
        // takes effect after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colour that a screen's theme gives its background. */
    private static int background(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true a reference is followed to the final colour, so value.data is an
        // ARGB int comparable with getColor; the assertion fails if the theme has no
        // colorBackground at all.
        assertTrue(activity.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true));
        return value.data;
    }

    private int color(int id) {
        return app.getColor(id);
    }

    private static MainActivity settingsTab() {
        // setup takes the activity through create, start and resume; the click and idle then put
        // the third tab's content in place before any row is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bookSettingIdx).performClick();
        idle();
        return main;
    }

    @Test
    public void theSettingsTabShowsTheVersionAndCacheSizeAndEachRowOpensItsScreen() throws Exception {
        // 1024 bytes in the cache folder plus 2048 in the transfer folder make 3072 bytes, which
        // the tab must show as 3.00K.
        Files.write(new File(TelviNo.cacheDir, "page.html").toPath(), new byte[1024]);
        Files.write(new File(TelviNo.transferDir, "export.zip").toPath(), new byte[2048]);
        MainActivity main = settingsTab();
        assertEquals("0·3·2 (bate 1)", text(main, R.id.verText));
        assertEquals("3.00K", text(main, R.id.cacheSizeText));

        // rows whose screens other areas drive: the right screen opens
        Map<Integer, Class<?>> others = Map.of(R.id.btnSourceManager, BookSourceManagerActivity.class,
                R.id.btnInterfaceManager, AppInterfaceManager.class, R.id.btnDownloader, BookDownloadActivity.class,
                R.id.btnBackupsManager, AppBackupActivity.class);
        // A click only records an intent in the shadow, and getNextStartedActivity removes it, so
        // each pass checks the intent of its own click whatever order Map.of iterates in.
        for (Map.Entry<Integer, Class<?>> row : others.entrySet()) {
            main.findViewById(row.getKey()).performClick();
            assertEquals(row.getValue().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // the screens of this area come up with their content
        ThemeActivity theme = AppStartTest.openFromSettings(R.id.btnPersonalization, ThemeActivity.class);
        assertEquals(8, theme.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(AppStartTest.openFromSettings(R.id.btnOSPL, OSPLActivity.class)).contains("Glide"));
        PovertyAlleviationActivity donate = AppStartTest.openFromSettings(R.id.fuckMeBtn, PovertyAlleviationActivity.class);
        assertNotNull(((ImageView) donate.findViewById(R.id.iamgeQQ)).getDrawable());
        // Registers a shared-storage folder before PermissionActivity opens, the storage that its
        // all-files row is about.
        ShadowEnvironment.addExternalDir("emulated");
        PermissionActivity permission = AppStartTest.openFromSettings(R.id.btnPermission, PermissionActivity.class);
        assertEquals("申请", text(permission, R.id.permissionCameraMgr));
        // try-with-resources shuts the mock server down even when an assertion inside fails.
        try (MockWebServer host = AppUpdateTest.updateHost()) {
            host.enqueue(new MockResponse().setBody(AppUpdateTest.updateJson(6, 0, 3, 2, 1, "A1")));
            AppUpdateActivity update = AppStartTest.openFromSettings(R.id.btnUpdate, AppUpdateActivity.class);
            AppUpdateTest.awaitCheck(update);
            assertEquals("已是最新版本", ((TextView) update.loadView.findViewById(R.id.textView6)).getText().toString());
        }

        // the caches emptied while the tab was hidden, their folders gone with them: 0 B on return
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        tab.get().findViewById(R.id.bookSettingIdx).performClick();
        idle();
        tab.pause().stop();
        // Files are deleted first because File.delete fails on a folder that still holds entries;
        // both folders exist here since files were written to them at the start, so listFiles does
        // not return null.
        for (String dir : new String[] {TelviNo.cacheDir, TelviNo.transferDir}) {
            for (File file : new File(dir).listFiles()) {
                assertTrue(file.delete());
            }
            assertTrue(new File(dir).delete());
        }
        tab.restart().start().resume();
        // With the folders themselves missing, the measurement must count a missing folder as 0 B
        // rather than fail.
        assertEquals("0 B", text(tab.get(), R.id.cacheSizeText));
    }

    /** A row of the theme list, scrolled into view. */
    private static View themeRow(ThemeActivity theme, int position) {
        RecyclerView list = theme.recyclerView;
        // scrollToPosition only requests a layout; the explicit measure and layout at the list's
        // current size bind the row, otherwise findViewHolderForAdapterPosition returns null for a
        // row that was off screen.
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapTheme(ThemeActivity theme, int position) {
        themeRow(theme, position).performClick();
        idle();
    }

    private AppConfig savedConfig() throws Exception {
        // Parses the config the app wrote to the file named app in its files folder, so assertions
        // check what is persisted rather than the in-memory TelviNo.appConfig.
        return new Gson().fromJson(new String(Files.readAllBytes(new File(app.getFilesDir(), "app").toPath()),
                StandardCharsets.UTF_8), AppConfig.class);
    }

    /** The settings tab, and the screen of a row tapped there. */
    private static <T extends Activity> ActivityController<T> openRow(
            ActivityController<MainActivity> main, int button, Class<T> screen) {
        // Pausing the main screen before the target is built and stopping it afterwards follows
        // the order Android uses when one activity starts another on top. The returned controller
        // is resumed; the main controller is left stopped.
        main.get().findViewById(R.id.bookSettingIdx).performClick();
        idle();
        main.get().findViewById(button).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        main.pause();
        ActivityController<T> opened = Robolectric.buildActivity(screen, next).setup();
        main.stop();
        return opened;
    }

    /**
     * The background that a screen opened now wears: from the main screen's settings tab to the
     * licences, then back twice.
     */
    private static int backgroundOfANewScreen() {
        // Each call builds a fresh main screen and licences screen and destroys both before
        // returning, so the colour reflects only the current theme settings and no extra live
        // activity is left behind.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<OSPLActivity> screen = openRow(main, R.id.btnOSPL, OSPLActivity.class);
        int background = background(screen.get());
        screen.pause().stop().destroy();
        main.destroy();
        return background;
    }

    @Test
    public void aChosenThemeIsSavedAndWornByEveryScreenAndByTheMainScreenAfterARestart() throws Exception {
        // a new user follows the system: by day the day default (青帝), at night the night default (荧光)
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ThemeActivity> screen = openRow(main, R.id.btnPersonalization, ThemeActivity.class);
        // A new user's config follows the system, so the checkbox starts ticked and the day
        // background is spring_bg.
        assertTrue(((CheckBox) screen.get().findViewById(R.id.systemThemeCheck)).isChecked());
        assertEquals(color(R.color.spring_bg), background(screen.get()));
        // The night qualifier applies to activities created afterwards; it is switched back before
        // the taps so the later checks run by day.
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(color(R.color.fluor_bg), backgroundOfANewScreen());
        RuntimeEnvironment.setQualifiers("+notnight");

        // 冰川: saved, worn by the open screens (recreated) and by those opened afterwards
        tapTheme(screen.get(), 2);
        assertEquals(2, savedConfig().getThemeID());
        assertFalse(savedConfig().getFollowSystem());
        ThemeActivity theme = screen.get();
        assertFalse(((CheckBox) theme.findViewById(R.id.systemThemeCheck)).isChecked());
        assertEquals(color(R.color.glacier_bg), background(theme));
        // The main screen, created before the tap, now resolves the new background too, so
        // already-open screens are recreated, not only new ones.
        assertEquals(color(R.color.glacier_bg), background(main.get()));
        assertEquals(color(R.color.glacier_bg), backgroundOfANewScreen());
        AppStartTest.save(theme, "settings-theme");

        // 晚霞, a dark theme: the night mode goes with it; 夜用 is the app's own theme at night
        tapTheme(screen.get(), 6);
        // Row 6 is a dark theme, so choosing it must also set the app-wide default night mode to
        // YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(color(R.color.sunset_bg), backgroundOfANewScreen());
        tapTheme(screen.get(), 5);
        assertEquals(5, savedConfig().getThemeID());
        assertEquals(0xFF121212, backgroundOfANewScreen());

        // after a restart the main screen wears the saved choice
        tapTheme(screen.get(), 3);
        // Ending the process, replacing the static config and running onCreate again imitate a
        // cold start: the theme must come from the saved file, not from what the taps left in
        // memory.
        AppStartTest.endProcess();
        TelviNo.appConfig = new AppConfig();
        ((TelviNo) app).onCreate();
        assertEquals(3, TelviNo.appConfig.getThemeID());
        assertEquals(color(R.color.spring_bg), background(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // Row 3 resolves spring_bg, a day theme, so after the restart the default night mode is
        // back to NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** The popup of a theme card's corner icon, and its one item. */
    private static MenuItem cornerMenu(ThemeActivity theme, int position) {
        // imageView4 is the card's corner icon; the shadow keeps the latest shown popup, which
        // must hold exactly one item whose title depends on the card's default state.
        themeRow(theme, position).findViewById(R.id.imageView4).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(1, menu.getMenu().size());
        return menu.getMenu().getItem(0);
    }

    private static void tap(MenuItem item) {
        // Hands the item to the listener the popup registered, the same path a user's selection
        // takes.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    @Test
    public void followingTheSystemWearsTheDayAndNightDefaultsAndADefaultThemeOffersToClearIt() throws Exception {
        // a new user follows the system (see the previous test); the corner menu picks its defaults
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ThemeActivity> screen = openRow(main, R.id.btnPersonalization, ThemeActivity.class);

        // 晚霞 becomes the night default
        MenuItem item = cornerMenu(screen.get(), 6);
        assertEquals("设为夜间默认", item.getTitle().toString());
        // Row 6 becomes the night default, so a screen created under the night qualifier wears
        // sunset_bg while the day still wears spring_bg.
        tap(item);
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(color(R.color.sunset_bg), backgroundOfANewScreen());
        RuntimeEnvironment.setQualifiers("+notnight");

        // 青帝 is already the day default: its menu offers to clear it, and the day wears 日用
        assertEquals(color(R.color.spring_bg), backgroundOfANewScreen());
        item = cornerMenu(screen.get(), 3);
        assertEquals("清除默认", item.getTitle().toString());
        tap(item);
        // Clearing sets the day default to 0, after which a new day screen resolves 0xFFF7F7F7
        // instead of spring_bg.
        assertEquals(0, TelviNo.appConfig.getDayDefaultTheme());
        assertEquals(0xFFF7F7F7, backgroundOfANewScreen());
    }

    /** The texts of a Compose screen's nodes, top down. */
    private static List<String> texts(Activity activity) {
        ViewGroup compose = activity.findViewById(R.id.composeView);
        // The ComposeView's first child is the Compose root, which implements ViewRootForTest; its
        // unmerged semantics tree keeps each text as its own node instead of merging it into a
        // parent.
        SemanticsNode root = ((ViewRootForTest) compose.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        // Pre-order walk: a node's own texts are added before its children's, so the list follows
        // the screen from top to bottom, which the index-based checks rely on.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    private static SemanticsNode scrollable(SemanticsNode node) {
        // Depth-first search for the first node offering ScrollToIndex, the lazy list; returns
        // null when no node has that action.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = scrollable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLicencesListTheLibrariesWithTheirNoticesDownToTheLast() throws Exception {
        OSPLActivity licences = AppStartTest.openFromSettings(R.id.btnOSPL, OSPLActivity.class);
        idle();
        List<String> texts = texts(licences);
        // The list starts with a library's name, then its notice, then its address, in that order.
        assertEquals(List.of("Calligraphy", "Copyright 2013 Alex Rowan", "https://github.com/InflationX/Calligraphy"),
                texts.subList(0, 3));
        assertTrue(texts.contains("ViewPump"));
        // A lazy list composes only the items in view, so the last library has no node before
        // scrolling.
        assertFalse("the last is below the screen", texts.contains("Jsoup"));
        AppStartTest.save(licences, "settings-licences");
        ViewGroup compose = licences.findViewById(R.id.composeView);
        SemanticsNode list = scrollable(((ViewRootForTest) compose.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode());
        ((Function1<Integer, Boolean>) list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction()).invoke(9);
        // idleFor advances the paused looper's clock by 100 ms, so frame callbacks scheduled for
        // the scroll run before the texts are read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(licences).contains("Jsoup"));
    }

    @Test
    public void eachPaymentCodeIsShownEnlargedAndATapOrBackClosesIt() throws Exception {
        PovertyAlleviationActivity donate = AppStartTest.openFromSettings(R.id.fuckMeBtn, PovertyAlleviationActivity.class);
        AppStartTest.save(donate, "donate");
        // Parallel arrays: the i-th code view must enlarge into the i-th mipmap resource.
        int[] codes = {R.id.iamgeQQ, R.id.iamgeWeChat, R.id.iamgeZhiFuBao};
        int[] art = {R.mipmap.pay_qq, R.mipmap.pay_wechat, R.mipmap.pay_alipay};
        for (int i = 0; i < codes.length; i++) {
            donate.findViewById(codes[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The enlarged image is the first child of the dialog's content root;
            // getCreatedFromResId ties its drawable back to the resource it was loaded from.
            ImageView enlarged = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(art[i], shadowOf(enlarged.getDrawable()).getCreatedFromResId());
            // Index 1 closes with back and the others with a tap on the image, so both ways of
            // closing are covered.
            if (i == 1) {
                // back instead of a tap on the code
                dialog.onBackPressed();
            } else {
                enlarged.performClick();
            }
            idle();
            assertFalse(dialog.isShowing());
        }
    }

    private void allFilesAccess(boolean granted) {
        // Sets the platform's all-files app-op for this app's uid and package; MODE_ERRORED stands
        // for not granted, MODE_ALLOWED for granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void theRowsAskForAllFilesAccessAndTheCameraAndARefusalForGoodOffersTheAppSettings() throws Exception {
        // the device's shared storage, which all-files access is about
        ShadowEnvironment.addExternalDir("emulated");
        allFilesAccess(false);
        MainActivity main = settingsTab();
        main.findViewById(R.id.btnPermission).performClick();
        ActivityController<PermissionActivity> screen =
                Robolectric.buildActivity(PermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PermissionActivity permission = screen.get();
        assertEquals("申请", text(permission, R.id.permissionFileMgr));
        assertEquals("申请", text(permission, R.id.permissionCameraMgr));
        AppStartTest.save(permission, "permissions");

        // all-files access is given on the system's screen for this app
        permission.findViewById(R.id.permissionFileMgrBtn).performClick();
        Intent files = shadowOf(permission).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", files.getAction());
        assertEquals(Uri.parse("package:com.qualeren.telvino.five"), files.getData());
        allFilesAccess(true);
        // Pausing and resuming makes the screen read the access state again, as returning from the
        // system screen would.
        screen.pause().resume();
        assertEquals("关闭", text(permission, R.id.permissionFileMgr));

        // the camera: refused for good, the dialog leads to the app's settings
        permission.findViewById(R.id.permissionCameraMgrBtn).performClick();
        // The shadow records the permission request; feeding back DENIED with the same request
        // code plays the user's refusal, after which the screen must show a dialog.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(permission).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        android.app.AlertDialog denied = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(denied.isShowing());
        // The dialog's positive button leads to this app's details page in the system settings.
        denied.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(permission).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // granted there: the row offers to close it, through the same settings page
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.pause().resume();
        assertEquals("关闭", text(permission, R.id.permissionCameraMgr));
        permission.findViewById(R.id.permissionCameraMgrBtn).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(permission).getNextStartedActivity().getAction());
    }

    /** An exception that no code catches, on a thread of the app, as the crash handler gets it. */
    private static void crash(String message) throws Exception {
        // The exception leaves run() on a new thread, so it reaches the thread's uncaught
        // exception handler; join waits until that handler has finished before the caller asserts.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        }, "worker");
        thread.start();
        thread.join();
    }

    @Test
    public void aCrashOpensTheReportWhoseToolbarItemCopiesIt() throws Exception {
        MainActivity main = settingsTab();
        crash("书架读取失败");
        // CrashedProcess is the shadow configured on this class; its flag records that the handler
        // ended the process.
        assertTrue(CrashedProcess.ended);
        assertTrue("the screen that was open is closed", main.isFinishing());
        // The report is started from the application, so its intent is read from the application's
        // shadow rather than an activity's.
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(AppCrashActivity.class.getName(), report.getComponent().getClassName());
        AppCrashActivity crash = Robolectric.buildActivity(AppCrashActivity.class, report).setup().get();
        String shown = crash.crashTextView.getText().toString();
        assertTrue(shown, shown.contains("java.lang.IllegalStateException: 书架读取失败"));
        AppStartTest.save(crash, "crash-report");
        // performIdentifierAction returns true only if the copy item exists and was handled; the
        // copied text must equal the shown report exactly.
        assertTrue(crash.toolBar.getMenu().performIdentifierAction(R.id.menu_item_copy, 0));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("异常信息复制完毕", ShadowToast.getTextOfLatestToast());

        // a second crash right after the first (a restart loop, for the handler): the process ends
        // without a second report
        CrashedProcess.ended = false;
        crash("又一次");
        assertTrue(CrashedProcess.ended);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
