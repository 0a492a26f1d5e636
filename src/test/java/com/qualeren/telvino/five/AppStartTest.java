/*
 * Robolectric tests drive the real start-up path: they resolve the launcher through the package
 * manager, build activities and started services, advance the main looper, and assert on the next
 * screen, cleared folders and pager positions. Shared helpers open settings screens, run queued
 * service intents, detect leftover worker threads and render screens to PNG. endProcess runs after
 * every test to wipe the statics a real process restart would, so each test begins from a fresh
 * application state; anything left in static state would leak into the next test.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.bookshelf.BookShelfUtils;
import app.config2.CookieStore;
import app.config2.FunDatabaseHelper;
import app.glide.ActivityTracker;
import com.qualeren.telvino.five.config.ReadConfig;
import com.qualeren.telvino.five.services.BookDownloadService;
import com.qualeren.telvino.five.services.CacheChapterService;
import com.qualeren.telvino.five.services.CodeDebugService;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.WelcomeActivity;
import event.EventHub;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as Android runs it: the Application from the manifest, the launcher activity from its
 * MAIN/LAUNCHER filter, the services it starts, the main looper run on until the next screen, and
 * that screen's three tabs. Each screen reached is saved as a PNG under target/screens/ (this class
 * is also the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Runs after every test, passed or failed, because static fields outlive a single test's
     * application within the same test run.
     */
    @After
    public void tearDown() {
        endProcess();
    }

    @Test
    public void launcherClearsCachesAndOpensTheMainScreenWithItsThreeTabs() throws Exception {
        // Robolectric creates the manifest's Application and runs its onCreate before the test
        // body, so the folder fields already hold full paths.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TelviNo);
        // A books folder holding a file but named by no shelf entry; start-up is expected to empty
        // it.
        File orphan = new File(TelviNo.booksDir, "no-such-book");
        assertTrue(orphan.mkdirs());
        assertTrue(new File(orphan, "chapter.json").createNewFile());
        // a local book on the shelf keeps its folder (named by the md5 of its file)
        File text = new File(app.getFilesDir(), "Story.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("第一章\n从前有座山。\n".getBytes(StandardCharsets.UTF_8));
        }
        // This makes the only book in the test's fresh database, so get(0) returns it.
        BookShelfUtils.insertLocalBook(1, app, text, "utf8", "第一章");
        String guid = BookShelfUtils.queryBookInfos(app, null).get(0).getGuid();
        File kept = new File(TelviNo.booksDir, guid);
        assertTrue(kept.mkdirs());
        assertTrue(new File(kept, "chapter.json").createNewFile());

        // The launch intent comes from the manifest's MAIN/LAUNCHER filter, so the test follows
        // whatever activity is declared there instead of naming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, as a real launch would.
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        // The folder asserts come only after both the launcher's setup and the services it started
        // have run.
        runStartedServices(app);
        save(welcome, "welcome");
        assertEquals("a book folder that no shelf entry names is cleared", 0, orphan.list().length);
        assertEquals(1, kept.list().length);

        // The paused main looper runs nothing delayed on its own; idling for one simulated second
        // runs what the welcome screen posted, which the asserts below expect to start
        // MainActivity and finish the welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Robolectric records started activities without creating them, so the recorded intent is
        // built into a new controller.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.bookShelfIdx, R.id.bookStoreIdx, R.id.bookSettingIdx};
        String[] names = {"main-shelf", "main-store", "main-settings"};
        // Tabs are clicked from last to first, so every click changes the page, including the
        // final click back to the shelf at index 0, where the pager starts.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // Idling lets the posted page change finish before the position is read and the screen
            // is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            save(main, names[i]);
        }
    }

    @Test
    public void welcomeBroughtToFrontFinishesWithoutOpeningTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a relaunch onto an existing task; the welcome
        // screen must finish and start nothing.
        Intent intent = new Intent(app, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backOnAnotherTabReturnsToTheShelfBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.bookSettingIdx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back, from the settings tab, returns to page 0 and keeps the activity; the
        // second, on the shelf, finishes it.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void readSettingsOutOfRangeOrUnreadableAreResetAtTheNextStart() throws Exception {
        TelviNo app = (TelviNo) RuntimeEnvironment.getApplication();
        // 99 is saved as the left-right margin, and the next start is expected to reset it to 15.
        TelviNo.readConfig.setTypeSettingMarginsSpaceLR(99f);
        TelviNo.readConfig.save(app);
        // Calling onCreate by hand acts as the next start, reading the saved file again.
        app.onCreate();
        assertEquals(15f, TelviNo.readConfig.getTypeSettingMarginsSpaceLR(), 0f);
        // Overwriting readConfig with broken JSON checks the other reset path: the defaults of a
        // new ReadConfig.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "readConfig"))) {
            out.write("{not json".getBytes(StandardCharsets.UTF_8));
        }
        app.onCreate();
        assertEquals(new ReadConfig().getTypeSettingMarginsSpaceLR(), TelviNo.readConfig.getTypeSettingMarginsSpaceLR(), 0f);
        assertTrue("the first reading theme is kept in readStyle.json", new File(app.getFilesDir(), "readStyle.json").isFile());
    }

    /**
     * From the start to a settings row: the main screen's settings tab, a tap on the row's button,
     * and the screen that it starts, created as Android would create it.
     */
    static <T extends Activity> T openFromSettings(int button, Class<T> screen) {
        // Builds a fresh MainActivity on every call; package-private, so other test classes in the
        // package can reuse it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bookSettingIdx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        // The intent is only recorded, and the class check fails the caller early if the row opens
        // a different screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * What a process takes with it when it ends, for the next test's application: the database
     * helper, the cookie store, the event channels and the list of open screens that the app keeps
     * in statics, its crash handler, and its folders, which onCreate builds by prefixing these
     * relative paths with the storage paths.
     */
    static void endProcess() {
        // The helper is closed before being nulled, so its database connection does not outlive
        // the test.
        if (FunDatabaseHelper.instance != null) {
            FunDatabaseHelper.instance.close();
            FunDatabaseHelper.instance = null;
        }
        CookieStore.instance = null;
        // the crash handler that the app installs, with the application it reports to
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Cleared in place, because the next application would otherwise inherit this static list.
        ActivityTracker.activities.clear();
        // and what libraries keep for the process: AppCompat's night mode and list of open screens,
        // which a theme's night mode is applied to, and the folders FileProvider read for the app
        try {
            // These private library statics are reached by reflection; if a field is missing, the
            // AssertionError below fails the test loudly.
            Field mode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
            mode.setAccessible(true);
            // MODE_NIGHT_UNSPECIFIED is AppCompat's default, so the next test starts as if no
            // night mode had ever been set.
            mode.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            screens.setAccessible(true);
            ((Collection<?>) screens.get(null)).clear();
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
            // the app's event channels, whose observers are the screens of the process (a screen
            // left open by a test would otherwise reload on the next test's events, on its files)
            Field channels = EventHub.class.getDeclaredField("channels");
            channels.setAccessible(true);
            ((Map<?, ?>) channels.get(null)).clear();
            // Compose's main dispatcher, whose posts to the looper and the choreographer end with the
            // process (it would wait on them for good), and the snapshot writes it was to send on
            Object main = ((kotlin.coroutines.CoroutineContext) androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain())
                    .get(kotlinx.coroutines.CoroutineDispatcher.Key);
            // Both scheduled flags are cleared so the dispatcher can schedule again in the next
            // test; left true, it would treat a dispatch as still pending.
            for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field scheduled = main.getClass().getDeclaredField(flag);
                scheduled.setAccessible(true);
                scheduled.setBoolean(main, false);
            }
            // The queued tasks are dropped along with the flags, so nothing from this test runs in
            // the next one.
            Field queue = main.getClass().getDeclaredField("toRunTrampolined");
            queue.setAccessible(true);
            ((Collection<?>) queue.get(main)).clear();
            Field frame = main.getClass().getDeclaredField("toRunOnFrame");
            frame.setAccessible(true);
            ((Collection<?>) frame.get(main)).clear();
            // Resetting started and sent lets the next composition start the global snapshot
            // manager afresh.
            for (String flag : new String[] {"started", "sent"}) {
                Field started = androidx.compose.ui.platform.GlobalSnapshotManager.class.getDeclaredField(flag);
                started.setAccessible(true);
                ((java.util.concurrent.atomic.AtomicBoolean) started.get(null)).set(false);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so teardown cannot skip the rest of
            // the reset unnoticed.
            throw new AssertionError(e);
        }
        // The services keep their instances and states in statics; these are set back to fixed
        // idle values so no service from this test looks running in the next.
        BookDownloadService.instance = null;
        BookDownloadService.running = false;
        CacheChapterService.listeners.clear(); // the readers told of cached chapters (the comic reader stays on it)
        CodeDebugService.Companion.setRunState(-1);
        SelteNiaService.instance = null;
        SelteNiaService.playState = -1;
        SelteNiaService.currentBookGuid = "";
        SelteNiaService.sleepTimerMillis = 0L;
        SelteNiaService.sleepTimerMinutes = 0L;
        TelviNo.lookupTable.clear();
        TelviNo.registry.clear();
        // The folder fields go back to their relative forms; left with the prefixed paths, the
        // next onCreate would prefix them a second time.
        TelviNo.debugDir = "/temp/debug/";
        TelviNo.transferDir = "/temp/transfer/";
        TelviNo.cacheDir = "/temp/cache/";
        TelviNo.imageDir = "/temp/img/";
        TelviNo.ttsCacheDir = "/temp/ttsCache/";
        TelviNo.booksDir = "/books/";
        TelviNo.Companion.setWebDir("/web/");
        TelviNo.Companion.setSourceCacheDir("/source/cache/");
    }

    /** Runs each service the app has started so far, as the system would. */
    static void runStartedServices(Application app) throws Exception {
        // getNextStartedService pops one recorded intent at a time, so the loop drains them all,
        // including any that a service started in turn while running.
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // A new service per intent: create, then one startCommand with flags 0 and startId 1;
            // nothing here destroys them.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
        // Idling runs whatever the services posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the services the app has started or stopped so far as the system would, keeping one
     * instance of each started service in running (by class) until it is stopped.
     */
    static void runServices(Application app, Map<Class<?>, ServiceController<?>> running) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Reusing the controller keeps one instance per class, as Android delivers repeated
            // starts to a running service; withIntent hands it the newest intent.
            ServiceController<?> service = running.get(type);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create();
                running.put(type, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        // Stops are handled after starts; a stop for a class that never started is ignored, and a
        // destroyed class is built anew on its next start.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<?> service = running.remove(Class.forName(intent.getComponent().getClassName()));
            if (service != null) {
                service.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether some thread is running code of that class (work a test started, not yet ended). */
    static boolean running(Class<?> work) {
        // Scans every live thread's stack for a frame of exactly that class; nested and lambda
        // classes have other names and do not match.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(work.getName())));
    }

    /**
     * Saves the screen alone, without a dialog drawn over it.
     */
    static void save(Activity activity, String name) throws Exception {
        save(activity, null, name);
    }

    /** The screen with the window of a dialog that it shows (when not null) drawn over it. */
    static void save(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (dialog != null) {
            // The dialog's decor view is drawn onto the same canvas at its origin, over the
            // screen.
            dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        // The screens.dir system property overrides the folder; the default is relative to the
        // working directory.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // compress returns false when encoding fails, which fails the test instead of letting
            // it pass without an image.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
