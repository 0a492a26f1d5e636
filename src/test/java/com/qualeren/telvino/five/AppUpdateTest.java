/*
 * Runs the update screen against a MockWebServer that answers as the update host: each test queues
 * the replies the screen will ask for, opens the screen from settings, waits on its updateJob,
 * then reads the rows, the button label, the recorded requests and the started intents. updateHost
 * builds the TLS server that setUp starts before every test and tearDown closes, before ending the
 * app process through AppStartTest. updateJson builds a reply body from version parts and an md5.
 * awaitCheck, rows and label are the shared ways of waiting for and reading the screen.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.Md3AlertDialog;
import com.qualeren.telvino.five.ui.AppUpdateActivity;
import com.qualeren.telvino.five.widgets.LoadView;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.Protocol;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings → 检查更新: app_update.json from the update host, which the run points at this machine
 * (the surefire argLine's hosts file and the trust store of the test certificate that the server
 * here presents), the versions compared, the APK downloaded and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateTest {
    /**
     * Made fresh for each test; queued responses are served in order, one per request, so a test
     * queues one reply before each request it expects the screen to make.
     */
    private MockWebServer server;

    /**
     * The update host on this machine: HTTPS on port 443 (the update URL names no port) with the
     * test certificate for updates.example.
     */
    static MockWebServer updateHost() throws Exception {
        // The PKCS12 resource holds the key and certificate the server presents; the same password
        // opens the store and its key, hence it is passed twice.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = AppUpdateTest.class.getResourceAsStream("/update/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given: the server proves its own identity and checks no client
        // certificate.
        tls.init(factory.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        // false serves TLS directly rather than through a CONNECT proxy tunnel.
        server.useHttps(tls.getSocketFactory(), false);
        // Keeping to HTTP/1.1 stops the handshake from negotiating HTTP/2.
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        // Port 443 is fixed because the update URL the app requests names no port; a random port
        // would never be reached, and only one such server can be bound at a time, which is why
        // tearDown closes it.
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        return server;
    }

    /** app_update.json for a version: the parts appVer, main, sec, sta and bate. */
    static String updateJson(int appVer, int main, int sec, int sta, int bate, String md5) {
        // The date becomes the 更新时间 row, the download path is the one the download request must
        // carry, and the escaped \n reaches the JSON as a newline that the screen splits into two
        // rows.
        return "{\"date\":1700000000000,\"appVer\":" + appVer + ",\"mainVer\":" + main + ",\"secVer\":" + sec
                + ",\"staVer\":" + sta + ",\"bateVer\":" + bate + ",\"md5\":\"" + md5 + "\","
                + "\"download\":\"https://updates.example/app/releases/app-release.apk\","
                + "\"updates\":\"书架支持分组排序\\n修复朗读时跳章\"}";
    }

    /** Waits for the screen's check (a coroutine on the IO dispatcher that posts to the screen). */
    static void awaitCheck(AppUpdateActivity update) throws Exception {
        // Polls up to 3000 times 10 ms, about 30 s, idling the main looper each turn so work the
        // job posts can run while it is still going.
        for (int i = 0; i < 3000 && !update.updateJob.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(update.updateJob.isCompleted());
        // Work posted with a short delay after the job ends still needs looper time before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Before
    public void setUp() throws Exception {
        server = updateHost();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        AppStartTest.endProcess();
    }

    /**
     * Only the children the RecyclerView has laid out are read, and each is expected to be a plain
     * TextView.
     */
    private static List<String> rows(AppUpdateActivity update) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = update.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static String label(AppUpdateActivity update) {
        return update.updateButton.getText().toString();
    }

    @Test
    public void aNewerVersionIsDownloadedWithItsProgressAndHandedToTheInstallerOnceInstallsAreAllowed() throws Exception {
        // a package whose md5 begins with zeros (0023c2b1...), as one in sixteen does
        byte[] apk = new byte[96 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 35);
        }
        // Lower-case hex of the package's md5; the reply at the end sends it upper-case to show
        // the screen matches it either way.
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(apk));
        // appVer 7 and 0·3·3 are newer than the app's 0·3·2 bate 1 shown in the rows, so the
        // screen offers 立即更新.
        server.enqueue(new MockResponse().setBody(updateJson(7, 0, 3, 3, 0, md5)));
        AppUpdateActivity update = AppStartTest.openFromSettings(R.id.btnUpdate, AppUpdateActivity.class);
        awaitCheck(update);
        // The path and the Host header show the check went to updates.example, served from this
        // machine.
        RecordedRequest check = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/app/raw/master/app_update.json", check.getPath());
        assertEquals("updates.example", check.getHeader("Host"));
        shadowOf(Looper.getMainLooper()).idle();
        // A blank spacer, the local and cloud versions, the reply's date formatted with the same
        // pattern and locale in the default zone, another spacer, then one row per update line.
        assertEquals(List.of(" ", "本地书籍: 0·3·2 (bate 1)", "云端: 0·3·3", "更新时间: " + new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINESE).format(new java.util.Date(1700000000000L)), " ",
                "书架支持分组排序", "修复朗读时跳章"), rows(update));
        assertEquals("立即更新", label(update));
        AppStartTest.save(update, "app-update");

        // 立即更新: the package comes down in slices, the bar and the label follow it
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)).throttleBody(16 * 1024, 100, TimeUnit.MILLISECONDS));
        // The throttled body sends 16 KiB every 100 ms, so 96 KiB arrives in six slices over about
        // 0.6 s, long enough for the loop below to see labels in between.
        update.updateButton.performClick();
        // The file name is built from the cloud version 0·3·3.
        File saved = new File(TelviNo.transferDir, "FunNovel_0_3_3.apk");
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3000 && !update.installReady; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Records a label only when it differs from the last one, so the list is the sequence
            // of shown labels.
            if (labels.isEmpty() || !labels.get(labels.size() - 1).equals(label(update))) {
                labels.add(label(update));
            }
            Thread.sleep(10);
        }
        assertTrue(update.installReady);
        assertEquals("/app/releases/app-release.apk", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // A label such as 33.33% (two slices, 32768 of 98304 bytes) proves progress was shown
        // before the end.
        assertTrue("progress shown in percent: " + labels, labels.stream().anyMatch(l -> l.matches("\\d+\\.\\d\\d%") && !l.equals("100.00%")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, update.progressBar.getVisibility());
        assertEquals(100, update.progressBar.getProgress());
        assertEquals("立即安装", label(update));

        // the installer is asked for once the download is done: first the permission to install
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The package manager reports installs as not allowed until setCanRequestPackageInstalls
        // is called below, so the screen first asks for that permission for its own package.
        Intent allow = shadowOf(update).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", allow.getAction());
        assertEquals(Uri.parse("package:com.qualeren.telvino.five"), allow.getData());
        // refused: the screen says why and offers to ask again
        shadowOf(update).receiveResult(allow, Activity.RESULT_CANCELED, null);
        Md3AlertDialog refused = (Md3AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("无法安装", refused.title);
        // -1 is the dialog's positive button, which asks for the permission again.
        refused.getButton(-1).performClick();
        allow = shadowOf(update).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", allow.getAction());
        // allowed this time: a tap on 立即安装 hands the package to the installer
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(update).receiveResult(allow, Activity.RESULT_OK, null);
        // With installs now allowed, RESULT_OK raises no new dialog, so the latest one is still
        // the refusal, already dismissed.
        assertSame("no new refusal", refused, ShadowDialog.getLatestDialog());
        assertFalse(refused.isShowing());
        update.updateButton.performClick();
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.qualeren.telvino.five.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the content URI back proves the FileProvider maps it onto the saved package.
        try (InputStream in = update.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }

        // opened again later, the package already downloaded (its md5 matches) is ready to install
        server.enqueue(new MockResponse().setBody(updateJson(7, 0, 3, 3, 0, md5.toUpperCase())));
        // The saved file's md5 matches the reply's, so the screen skips the download and offers
        // 立即安装 at once.
        AppUpdateActivity again = AppStartTest.openFromSettings(R.id.btnUpdate, AppUpdateActivity.class);
        awaitCheck(again);
        assertTrue(again.installReady);
        assertEquals("立即安装", label(again));
    }

    @Test
    public void anEmptyReplyIsShownAsAFailedCheckAndATapChecksAgainFindingNoNewerVersion() throws Exception {
        // An empty body cannot be read as an update, so the load view stays up with no rows.
        server.enqueue(new MockResponse().setBody(""));
        AppUpdateActivity update = AppStartTest.openFromSettings(R.id.btnUpdate, AppUpdateActivity.class);
        awaitCheck(update);
        LoadView load = update.loadView;
        assertEquals(View.VISIBLE, load.getVisibility());
        assertTrue(rows(update).isEmpty());

        // the same version as this app's (appVer 6 and 0·3·2 bate 1), then an older one
        for (String json : new String[] {updateJson(6, 0, 3, 2, 1, "A1"), updateJson(5, 0, 3, 1, 0, "A1")}) {
            // Each reply is queued before the tap on the load view, which runs the check again.
            server.enqueue(new MockResponse().setBody(json));
            load.performClick();
            awaitCheck(update);
            assertEquals(View.VISIBLE, load.getVisibility());
            assertTrue(rows(update).isEmpty());
            assertEquals(update.getString(R.string.app_update_no), ((TextView) load.findViewById(R.id.textView6)).getText().toString());
        }
        // The first check plus the two retries.
        assertEquals(3, server.getRequestCount());
        // No newer version was found, so no download or install was started.
        assertNull(shadowOf(update).getNextStartedActivity());
    }
}
