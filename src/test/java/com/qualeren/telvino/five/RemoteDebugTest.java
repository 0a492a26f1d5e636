/*
 * Tests the remote-debug HTTP server from the settings screen, through CodeDebugService, to real
 * HTTP calls on the loopback address. A test builds MainActivity, opens the settings tab and taps
 * the http-service row. AppStartTest.runServices then starts or stops the queued services and
 * records them in the services map, which tearDown destroys. Requests go through request, which
 * asserts the status and returns the body, and assertRefused proves the server is gone by a
 * refused connection. Because the port is fixed, setUp waits for it to be free before each test.
 */
package com.qualeren.telvino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import com.qualeren.telvino.five.services.CodeDebugService;
import com.qualeren.telvino.five.ui.MainActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The remote-debug server: the settings switch runs CodeDebugService, whose LocalApiServer answers
 * on port 2244 (bound on every address, reached here on 127.0.0.1) until the switch or the
 * notification's Close action stops it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteDebugTest {
    /**
     * Fixed port; the notification text checked below must end with the same number.
     */
    private static final String API = "http://127.0.0.1:2244";
    private Application app;
    /**
     * Filled by AppStartTest.runServices with the controllers of running services keyed by class;
     * the first test expects a stopped service's entry to be gone.
     */
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the port is fixed: wait while another run on this machine holds it
        for (int i = 0; i < 600 && !portFree(); i++) {
            Thread.sleep(100);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Destroying every recorded service stops a server that a failing test left running, so
        // the next test can bind the port again.
        for (ServiceController<?> service : services.values()) {
            service.destroy(); // stops the server
        }
        AppStartTest.endProcess();
    }

    @Test
    public void theSwitchRunsTheDebugServerWithItsNotificationUntilItIsSwitchedOff() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the settings tab and idles the main looper so its rows exist before they are
        // looked up.
        main.findViewById(R.id.bookSettingIdx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = main.findViewById(R.id.btnHttpService);
        Switch toggle = main.findViewById(R.id.httpServiceSwitch);
        assertFalse(toggle.isChecked());

        // The tap checks the switch and queues a service start with action start; nothing runs
        // until runServices.
        row.performClick();
        assertTrue(toggle.isChecked());
        assertEquals("start", shadowOf(app).peekNextStartedService().getAction());
        AppStartTest.runServices(app, services);
        CodeDebugService service = (CodeDebugService) services.get(CodeDebugService.class).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The notification must show getLocalIpAddress joined with the port, with Copy and Close
        // as its two actions in that order.
        assertEquals(2014, shadowOf(service).getLastForegroundNotificationId());
        String address = CodeDebugService.Companion.getLocalIpAddress();
        assertEquals(address + ":2244", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("复制", shown.actions[0].title);
        assertEquals("关闭", shown.actions[1].title);
        AppStartTest.save(main, "remote-debug");

        // hello reports the app's main version as an int and the device model as name.
        JSONObject hello = new JSONObject(request("GET", "/api/hello", null, 200));
        assertEquals(BuildConfig.mainVer.intValue(), hello.getInt("appVer"));
        assertEquals(Build.MODEL, hello.getString("name"));
        // The debug source is a file under TelviNo.debugDir: GET returns its text in the source
        // field, and POST overwrites it with the raw body, read back as UTF-8 so the non-ASCII
        // comment must survive.
        File debugSource = new File(TelviNo.debugDir + "source.js");
        Files.write(debugSource.toPath(), "var bookSource = 1;".getBytes(StandardCharsets.UTF_8));
        assertEquals("var bookSource = 1;", new JSONObject(request("GET", "/api/debug/source", null, 200)).getString("source"));
        request("POST", "/api/debug/source", "var bookSource = 2; // 新", 200);
        assertEquals("var bookSource = 2; // 新", new String(Files.readAllBytes(debugSource.toPath()), StandardCharsets.UTF_8));
        // An unknown path answers 404 with a JSON message, which request reads from the error
        // stream.
        assertEquals("不受支持的操作", new JSONObject(request("GET", "/api/nothing", null, 404)).getString("msg"));

        // the notification's Copy puts the address on the clipboard
        shown.actions[0].actionIntent.send();
        // Sending the Copy PendingIntent alone is not enough; runServices runs what it started
        // before the clipboard and toast are checked.
        AppStartTest.runServices(app, services);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());

        // switched off: the server stops and the service ends
        row.performClick();
        // The second tap unchecks the switch, and after runServices no controller remains, the
        // companion run state is -1 and connections are refused.
        assertFalse(toggle.isChecked());
        AppStartTest.runServices(app, services);
        assertNull(services.get(CodeDebugService.class));
        assertEquals(-1, CodeDebugService.Companion.getRunState());
        assertRefused();
    }

    @Test
    public void theNotificationsCloseStopsTheServerAndTheSwitchStartsItAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bookSettingIdx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = main.findViewById(R.id.btnHttpService);
        row.performClick();
        AppStartTest.runServices(app, services);
        CodeDebugService service = (CodeDebugService) services.get(CodeDebugService.class).get();

        // actions[1] is Close, sent the same way as Copy in the first test.
        shadowOf(service).getLastForegroundNotification().actions[1].actionIntent.send();
        AppStartTest.runServices(app, services);
        assertRefused();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Close also leaves no notification posted.
        assertEquals(0, shadowOf(notifications).size());

        // the switch still shows on; a tap starts the stopped server again
        row.performClick();
        // Close did not uncheck the switch, yet after this tap it is still checked and hello
        // answers again with code 200 in its body.
        AppStartTest.runServices(app, services);
        assertTrue(((Switch) main.findViewById(R.id.httpServiceSwitch)).isChecked());
        assertEquals(200, new JSONObject(request("GET", "/api/hello", null, 200)).getInt("code"));
    }

    /**
     * Opens a fresh connection per call and writes the body as UTF-8 only when one is given. It
     * then asserts the status before reading, using the input stream below 400 and the error
     * stream otherwise, because HttpURLConnection throws on getInputStream for error statuses.
     * When nothing listens, getResponseCode throws ConnectException, which assertRefused relies
     * on.
     */
    private static String request(String method, String path, String body, int status) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(API + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(status, connection.getResponseCode());
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            in.transferTo(text);
            return text.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * Passes only when connecting fails with ConnectException; any answer fails the test, either
     * through the status assert or the AssertionError, and any other IOException propagates.
     */
    private static void assertRefused() throws IOException {
        try {
            request("GET", "/api/hello", null, 200);
            throw new AssertionError("the server still answers");
        } catch (ConnectException expected) {
            // stopped
        }
    }

    /**
     * Binds the port on all addresses with address reuse on, so a socket lingering after close
     * does not count as busy; try-with-resources releases it at once, and only BindException means
     * taken.
     */
    private static boolean portFree() throws IOException {
        try (ServerSocket socket = new ServerSocket()) {
            socket.setReuseAddress(true); // as NanoHTTPD binds it
            socket.bind(new InetSocketAddress("0.0.0.0", 2244));
            return true;
        } catch (BindException taken) {
            return false;
        }
    }
}
