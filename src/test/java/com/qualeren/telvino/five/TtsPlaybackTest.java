/*
 * Tests read-aloud playback under Robolectric, with Engine as the shadow of every TextToSpeech so
 * the test decides when each utterance ends. shelve imports a two-chapter txt file through
 * LocalBookImportTest, and either the read menu or play starts SelteNiaService. runServices runs
 * the started services and keeps their controllers in services, which destroyServices tears down.
 * The tests drive the player screen, the notification's actions, a speech interface served by
 * TestSource, the sleep timer and the book's end. They check engine.said, the notification extras,
 * playState and the cached audio files.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.book.ScriptBridge;
import app.book.ServiceActions;
import app.cache.BookCacheRecordB;
import app.dialog.BottomDialog;
import app.http.HttpUtils;
import app.image.AppDataUtils;
import app.reader.ui.TtsSourceFilterView;
import app.tts.PendingQueueSuspend;
import app.tts.TtsPlayer;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.MainActivity;
import com.qualeren.telvino.five.ui.SelteNiaActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Listening to a shelf book: SelteNiaService reads it aloud paragraph by paragraph on the system's
 * speech engine (Engine below stands in for it) or on a speech interface's script, started from
 * the read menu and run from the shelf's now-playing cover, the player screen and the
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TtsPlaybackTest.Engine.class)
public class TtsPlaybackTest {
    /**
     * Two chapters: 第一章 入山 with two paragraphs and 第二章 见僧 with one. The tests expect each
     * chapter's name to be spoken as its first utterance.
     */
    private static final String BOOK = "第一章 入山\n从前有座山。\n山里有座庙。\n第二章 见僧\n庙里有个老和尚。\n";
    private Application app;
    /**
     * Controllers of the services started so far, keyed by class; runServices fills the map and
     * destroyServices empties it.
     */
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    /**
     * Collects voice|text pairs across spoken() calls, because requests() hands out each request
     * only once.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a speech engine app on the device
        ComponentName engine = new ComponentName("com.example.speech", "com.example.speech.SpeechService");
        // Registers a service that answers the speech engine intent, so the app finds one
        // installed engine. The interface test counts it as the list's second item.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(engine);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(engine, filter);
    }

    @After
    public void tearDown() {
        // Services are destroyed before the process ends, so their teardown runs while the app
        // still exists.
        destroyServices();
        AppStartTest.endProcess();
    }

    private void destroyServices() {
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
        services.clear();
    }

    @Test
    public void aShelfBookIsReadAloudFromTheReadMenuAndRunFromThePlayerAndTheNotification() throws Exception {
        String guid = shelve();
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class,
                new Intent(app, ReadBookActivity.class).putExtra("book", guid).putExtra("index", 0)).setup().get();
        LocalBookImportTest.shown(reader);
        // the read menu's 听书, on the chapter shown (the page after the book's cover)
        ReadBookTest.tap(reader.readView, 0.9f, 0.5f);
        assertEquals("第一章 入山", LocalBookImportTest.shown(reader).title);
        // A tap in the centre opens the read menu, whose 听书 starts the service.
        ReadBookTest.tap(reader.readView, 0.5f, 0.5f);
        ReadMenuTest.tap(reader, "听书");
        // runServices starts the service, but nothing is spoken until connect() delivers onInit.
        // The chapter name is then the only utterance begun.
        runServices();
        Engine engine = engine();
        engine.connect();
        idle();
        assertEquals(List.of("第一章 入山"), engine.said);
        SelteNiaService service = (SelteNiaService) services.get(SelteNiaService.class).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("山中记", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("第一章 入山", shown.extras.getString(Notification.EXTRA_TEXT));
        // Ending the name's utterance lets the service queue the chapter's first paragraph.
        engine.finish();
        idle();
        assertEquals("从前有座山。", engine.last());

        // the shelf's now-playing cover opens the player screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View cover = main.findViewById(R.id.floatingActionButton);
        assertEquals(View.VISIBLE, cover.getVisibility());
        cover.performClick();
        // The cover's click starts SelteNiaActivity; the test builds it from the intent that was
        // started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelteNiaActivity.class.getName(), next.getComponent().getClassName());
        SelteNiaActivity player = Robolectric.buildActivity(SelteNiaActivity.class, next).setup().get();
        assertEquals("山中记", text(player, R.id.bookName));
        assertEquals("第一章 入山", text(player, R.id.chapterName));
        assertEquals("从前有座山。", text(player, R.id.chapterContent));

        // a paragraph on, a chapter on
        tap(player, R.id.nextSeek);
        // nextSeek moves to the following paragraph, which is both spoken and shown.
        assertEquals("山里有座庙。", engine.last());
        assertEquals("山里有座庙。", text(player, R.id.chapterContent));
        // the chapter's end reads on into the next, the player showing it from its name
        engine.finish();
        idle();
        // Finishing chapter one's last paragraph moves into chapter two, whose name is spoken and
        // shown as both title and content.
        assertEquals("第二章 见僧", engine.last());
        assertEquals("第二章 见僧", text(player, R.id.chapterName));
        assertEquals("第二章 见僧", text(player, R.id.chapterContent));
        // prevChapter and nextChapter each restart at that chapter's name.
        tap(player, R.id.prevChapter);
        assertEquals("第一章 入山", engine.last());
        tap(player, R.id.nextChapter);
        assertEquals("第二章 见僧", engine.last());
        assertEquals("第二章 见僧", text(player, R.id.chapterName));
        engine.finish();
        idle();
        assertEquals("庙里有个老和尚。", text(player, R.id.chapterContent));
        AppStartTest.save(player, "tts-player");

        // paused on the player screen, resumed and closed from the notification
        tap(player, R.id.playButton);
        // After the pause, playState is 0 and the engine has no current utterance.
        assertEquals(0, SelteNiaService.playState);
        assertFalse(engine.isSpeaking());
        // said counts utterances begun; the notification's second action must resume with exactly
        // one more, the paragraph it stopped at.
        int said = engine.said.size();
        shown = shadowOf(service).getLastForegroundNotification();
        shown.actions[1].actionIntent.send();
        runServices();
        assertEquals(said + 1, engine.said.size());
        assertEquals("庙里有个老和尚。", engine.last());
        // The fourth action closes playback: the service stops itself and its foreground, the
        // engine is shut down, and playState becomes -1.
        shadowOf(service).getLastForegroundNotification().actions[3].actionIntent.send();
        runServices();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(engine.isShutdown());
        assertEquals(-1, SelteNiaService.playState);
    }

    @Test
    public void aSpeechInterfacePickedOnThePlayerReadsOnWithItsVoiceSpeedAndPitch() throws Exception {
        // The flag is static, so the finally block resets it even when an assert fails.
        ScriptBridge.ready = true;
        TestSource site = new TestSource();
        try {
            String url = site.host() + "/speech.wav";
            // The interface is stored directly as a record, keyed by its speech URL, with the
            // script in author.
            BookCacheRecordB record = new BookCacheRecordB();
            record.title = "测试语音";
            record.url = url;
            record.author = asset("ttsApiExample.js").replace("https://example.com/tts", url);
            AppDataUtils.saveTextAudio(app, record); // as the script editor saves it
            // the paragraph after the chapter's name speaks for half a minute, so that the pause
            // below comes while it plays, however slow the machine
            Dispatcher pages = site.server.getDispatcher();
            // The site's own dispatcher is kept and wrapped. 从前有座山。 gets 30 seconds of silent wav,
            // while every other request, including the other texts' speech.wav, goes to the usual
            // pages.
            site.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    return "从前有座山。".equals(request.getRequestUrl().queryParameter("text"))
                            ? new MockResponse().setBody(new Buffer().write(silence(30))) : pages.dispatch(request);
                }
            });
            SelteNiaService service = play(shelve(), 0);
            // The engine connects first, because playback starts on the system engine before an
            // interface is picked.
            engine().connect();
            idle();
            SelteNiaActivity player = openFromNotification(service);

            // 引擎: the interface first, then the engine apps
            tap(player, R.id.ttsSelect);
            RecyclerView engines = ((TtsSourceFilterView) sheet(player).contentView).findViewById(R.id.list);
            assertEquals("测试语音", text(engines.getChildAt(0), R.id.nameText));
            // Two items: the stored interface, then the one engine app registered in setUp.
            assertEquals(2, engines.getAdapter().getItemCount());
            engines.getChildAt(0).performClick();
            runServices();
            // Picking the interface saves TTS:<url> as the default speech guid and shuts down the
            // system engine.
            assertEquals("TTS:" + url, TelviNo.readConfig.getDefaultTtsGuid());
            assertTrue(engine().isShutdown());
            TtsPlayer speech = (TtsPlayer) service.getSpeech();
            // the paragraph being read is fetched, cached and played, then the next one
            await(() -> service.position == 1);
            // Cache files are named by the md5 of the guid, two underscores and the paragraph's
            // text, so each text in each engine has its own file.
            File cached = new File(TelviNo.ttsCacheDir, HttpUtils.md5("TTS:" + url + "__第一章 入山"));
            assertArrayEquals(resource("booksource/site/speech.wav"), Files.readAllBytes(cached.toPath()));
            File second = new File(TelviNo.ttsCacheDir, HttpUtils.md5("TTS:" + url + "__从前有座山。"));
            // The second paragraph's cached file must become the player's current media item. Its
            // 30 seconds of silence keep it playing through the pause below.
            await(() -> Uri.fromFile(second).equals(speech.getPlayer().getCurrentMediaItem().localConfiguration.uri));
            // (the paragraphs after the one playing are asked for ahead)
            await(() -> spoken(site).contains("female|山里有座庙。"));
            tap(player, R.id.playButton);
            // (a text whose audio is on its way to the cache may be asked for twice)
            assertEquals(List.of("female|第一章 入山", "female|从前有座山。", "female|山里有座庙。"),
                    List.copyOf(new LinkedHashSet<>(spoken(site))));

            // 设置: the interface's options; 男声 reads the paragraph again in that voice
            tap(player, R.id.ttsConfig);
            // The config sheet's first child is the 发音人 option. Its click replaces the sheet's
            // content with the voice buttons, the second of which is 男声.
            Button option = (Button) ((ViewGroup) sheet(player).contentView).getChildAt(0);
            assertEquals("发音人", option.getText().toString());
            option.performClick();
            idle();
            ViewGroup voices = (ViewGroup) ((ViewGroup) sheet(player).contentView).getChildAt(0);
            assertEquals("男声", ((Button) voices.getChildAt(1)).getText().toString());
            voices.getChildAt(1).performClick();
            runServices();
            // Choosing a voice fetches the current paragraph again with voice=male and saves
            // {"voice":"male"} in the record's intro.
            await(() -> spoken(site).contains("male|从前有座山。"));
            assertEquals("{\"voice\":\"male\"}", AppDataUtils.queryTextAudio(app, url).intro);
            tap(player, R.id.playButton);

            // 语速 and 语调 set the player's playback
            assertEquals(1.5f, slide(player, R.id.taskSpd, 15), 0f);
            assertEquals(1.5f, speech.getPlayer().getPlaybackParameters().speed, 0f);
            assertEquals(0.8f, slide(player, R.id.pthTask, 8), 0f);
            assertEquals(0.8f, speech.getPlayer().getPlaybackParameters().pitch, 0f);
            assertEquals(1.5f, TelviNo.readConfig.getDefaultTtsSpeed(), 0f);
            // the playback ends, and so does the speech still asked of the interface (the audio it
            // brings goes to the service on the main thread, which asks for more), before the site;
            // a queue job that shutdown cancels before it runs leaves its texts pending for good
            destroyServices();
            // Waits until no PendingQueueSuspend job runs, playJob is done and the main looper is
            // idle. Only then does the finally block close the site that the speech requests go
            // to.
            await(() -> !AppStartTest.running(PendingQueueSuspend.class)
                    && (speech.playJob == null || speech.playJob.isCompleted()) && shadowOf(Looper.getMainLooper()).isIdle());
        } finally {
            ScriptBridge.ready = false;
            site.close();
        }
    }

    @Test
    public void theSleepTimerCountsDownOnThePlayerAndClosesThePlayback() throws Exception {
        SelteNiaService service = play(shelve(), 0);
        engine().connect();
        SelteNiaActivity player = openFromNotification(service);
        tap(player, R.id.timerTask);
        sheet(player).requireDialog().findViewById(R.id.btnTimer1).performClick(); // 10 minutes
        runServices();
        // After 61 seconds the ten-minute timer shows 09:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("09:00", text(player, R.id.timerText));
        // Another 550 seconds, 611 in all, passes the 600-second mark. The service then stops
        // itself, shuts the engine down and resets the label to 定时.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(550));
        runServices();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(engine().isShutdown());
        assertEquals("定时", text(player, R.id.timerText));
    }

    @Test
    public void thereIsNoChapterAfterTheLastAndItsEndClosesThePlayback() throws Exception {
        // Chapter 1 is the book's last chapter, so nextChapter only shows a toast, and the name
        // remains the only utterance.
        SelteNiaService service = play(shelve(), 1);
        Engine engine = engine();
        engine.connect();
        idle();
        SelteNiaActivity player = openFromNotification(service);
        tap(player, R.id.nextChapter);
        assertEquals("没有下一章了", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("第二章 见僧"), engine.said);
        engine.finish();
        idle();
        assertEquals("庙里有个老和尚。", engine.last());
        engine.finish(); // the book's last paragraph ends
        idle();
        // runServices processes the stop request, after which the service has stopped itself and
        // playState is -1.
        runServices();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(-1, SelteNiaService.playState);
    }

    /** 导入 on the shelf: the book's txt file, split into its two chapters. */
    private String shelve() throws Exception {
        // Reuses LocalBookImportTest's setup and picker to import the txt file. The returned guid
        // identifies the book to the reader and to startPlay.
        LocalBookImportTest shelf = new LocalBookImportTest();
        shelf.setUp();
        shelf.pick(shelf.file("山中记.txt", BOOK.getBytes(StandardCharsets.UTF_8)));
        return shelf.awaitBook("山中记").getGuid();
    }

    /** Plays the book from its chapter as the read menu's play does. */
    private SelteNiaService play(String guid, int chapter) throws Exception {
        // runServices starts the service that this call requested, and its controller's instance
        // is returned.
        ServiceActions.startPlay(app, guid, chapter, -1);
        runServices();
        return (SelteNiaService) services.get(SelteNiaService.class).get();
    }

    /** The notification's tap opens the player screen. */
    private SelteNiaActivity openFromNotification(SelteNiaService service) throws Exception {
        // Sending the notification's content intent starts the player screen from the application,
        // where the intent is picked up.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelteNiaActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SelteNiaActivity.class, next).setup().get();
    }

    /** The rate or pitch sheet: its bar let go at progress; the value set. */
    private float slide(SelteNiaActivity player, int button, int progress) throws Exception {
        tap(player, button);
        SeekBar bar = sheet(player).requireDialog().findViewById(R.id.seekBar);
        bar.setProgress(progress);
        // setProgress does not trigger onStopTrackingTouch, so the listener's release callback is
        // called directly.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        runServices();
        // The expected value is progress / 10; for example, 15 gives 1.5.
        return progress / 10f;
    }

    /** voice|text of each speech the site was asked for so far. */
    private List<String> spoken(TestSource site) {
        // Drains new requests into asked. InterruptedException becomes an AssertionError, so
        // callers inside BooleanSupplier lambdas need not catch it.
        try {
            for (RecordedRequest request : site.requests()) {
                asked.add(request.getRequestUrl().queryParameter("voice") + "|" + request.getRequestUrl().queryParameter("text"));
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return asked;
    }

    /** A wav file of that many seconds of silence (8 kHz, 16-bit, mono). */
    private static byte[] silence(int seconds) {
        // 16000 data bytes per second (8000 samples of 2 bytes each); for example, 30 seconds
        // gives 480000 bytes after the 44-byte header.
        int size = 16000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data size, which is the file length minus its first 8
        // bytes. The 16-byte fmt chunk gives PCM format 1, one channel, 8000 Hz, a byte rate of
        // 16000, a block align of 2 and 16 bits. The data bytes are left at zero, which is silence
        // in 16-bit PCM.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        return wav.array();
    }

    private String asset(String name) throws Exception {
        // Reads a file from the app's assets, as the script editor's example is read.
        try (InputStream in = app.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static byte[] resource(String name) throws Exception {
        // A missing resource gives a null stream, which fails at readAllBytes.
        try (InputStream in = TtsPlaybackTest.class.getClassLoader().getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper on in small steps until the background work and the player are there. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 3000 rounds of 10 ms looper time plus 10 ms of real sleep, so worker threads
        // such as network fetches and the player also progress. A condition still false after that
        // fails with timed out.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        runServices();
    }

    private void runServices() throws Exception {
        AppStartTest.runServices(app, services);
    }

    private static Engine engine() {
        // Returns the shadow of the most recently created TextToSpeech, so after the service makes
        // a new instance this call refers to the new one.
        return Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private static BottomDialog sheet(SelteNiaActivity player) {
        BottomDialog sheet = (BottomDialog) player.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        assertNotNull(sheet);
        return sheet;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only the main-looper tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system's speech engine as a device runs it: it speaks once bound (onInit), one utterance
     * at a time in the order queued (QUEUE_FLUSH drops the queue), and reports each utterance's
     * start and end; the test says when the one spoken ends.
     */
    @Implements(TextToSpeech.class)
    public static class Engine extends ShadowTextToSpeech {
        /** The utterances begun, in order. */
        final List<String> said = new ArrayList<>();
        /**
         * Utterances waiting to be spoken, as text and utterance id; current is the one being
         * spoken, or null when idle.
         */
        private final Deque<String[]> queue = new ArrayDeque<>();
        private String[] current;
        /**
         * Set only by connect(); speak answers ERROR until then and after shutdown.
         */
        private boolean bound;

        /** The engine's service is bound. */
        void connect() {
            bound = true;
            getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }

        /** The utterance spoken ends. */
        void finish() {
            // onDone may call speak again, which starts the next utterance at once because current
            // is already null. next() runs only if the listener has not done so.
            String[] done = current;
            current = null;
            getUtteranceProgressListener().onDone(done[1]);
            if (current == null) {
                next();
            }
        }

        String last() {
            // Valid only after at least one utterance has begun.
            return said.get(said.size() - 1);
        }

        private void next() {
            // The text is added to said when it begins. onStart is posted to the main looper, so
            // the listener sees it only after speak has returned and the looper runs.
            current = queue.poll();
            if (current != null) {
                said.add(current[0]);
                String id = current[1];
                new Handler(Looper.getMainLooper()).post(() -> getUtteranceProgressListener().onStart(id));
            }
        }

        @Implementation
        @Override
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            if (!bound || isShutdown()) {
                return TextToSpeech.ERROR;
            }
            // QUEUE_FLUSH drops the queued utterances and the current one without sending onDone
            // for either, so the new text starts at once.
            if (queueMode == TextToSpeech.QUEUE_FLUSH) {
                queue.clear();
                current = null;
            }
            queue.add(new String[]{text.toString(), utteranceId});
            if (current == null) {
                next();
            }
            return TextToSpeech.SUCCESS;
        }

        @Implementation
        @Override
        protected int stop() {
            // Clearing current makes isSpeaking false, and no onDone is sent for the dropped
            // utterances.
            queue.clear();
            current = null;
            return super.stop();
        }

        @Implementation
        protected boolean isSpeaking() {
            return current != null;
        }
    }
}
