/*
 * Robolectric tests that launch WebBrowserActivity, or call the prompt classes directly, against a
 * local HttpServer, then check which dialogs, toasts, downloads and started activities follow. The
 * server records every request URI in seen and answers each path from replies, or with a bodiless
 * 404. Tests set AppConfig statics before launch() so the activity sees them, and stop() resets
 * those statics, VipGuard.vipChecked and the EventBus registration for the next test. settle() is
 * the sync point for the HTTP client's background pool: it waits for a running total of expected
 * requests kept in asked, then runs what the pool posted to the main thread.
 */
package appkit.client.service.prompt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import app.browser.main.AppConfig;
import app.browser.main.R;
import app.browser.main.WebBrowserActivity;
import app.client.main.net.AppUtil;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    /**
     * Body to serve per request path; the lookup ignores the query string, and a path with no
     * entry gets a 404. It is concurrent because the server thread reads it while a test changes
     * it.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Full request URI, path plus query, of every request in arrival order; the server thread
     * appends and the test thread reads.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;
    private Activity activity;
    /**
     * Running total of requests expected so far in this test; settle(n) adds n and waits for seen
     * to reach it, since seen is never cleared within a test.
     */
    private int asked;

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS choose a free port; base is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            seen.add(x.getRequestURI().toString());
            String r = replies.get(x.getRequestURI().getPath());
            byte[] b = r == null ? new byte[0] : r.getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no body, which covers the 404 and an empty
            // reply string alike (the latter still gets 200).
            x.sendResponseHeaders(r == null ? 404 : 200, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // FileProvider keeps the roots of the first test that used it; each test has other dirs
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        server.stop(0);
        // launch() stores the activity in this field; unregistering keeps the EventBus singleton
        // from delivering events to an activity of an earlier test.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(activity);
        // vipChecked is static and the VIP test asserts on it, so it is reset here.
        VipGuard.vipChecked = false;
        AppConfig.init();
        // After AppConfig.init(), the flags and strings that localPrompts sets are reset
        // explicitly as well.
        AppConfig.configCBoolEnabled = AppConfig.configUFlag = false;
        AppConfig.configCbValue = AppConfig.configEValue = AppConfig.configBbValue = "";
    }

    /**
     * Builds the JSON the handlers read: v under the empty key and the page under "Url", e.g.
     * reply("1", p) gives {"":"1","Url":"p"}. Neither value is escaped, so neither may contain a
     * quote.
     */
    private static String reply(String v, String page) {
        return "{\"\":\"" + v + "\",\"Url\":\"" + page + "\"}";
    }

    private Activity launch() {
        return activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
    }

    /**
     * Reads, by reflection, the ThreadPoolExecutor in the private executor field of ApiClient's
     * INSTANCE. It is one shared pool, so its counters carry over between tests; settle therefore
     * checks active and queued tasks, not completed counts.
     */
    private static ThreadPoolExecutor pool() throws Exception {
        Field f = Class.forName("app.client.main.net.ApiClient").getDeclaredField("INSTANCE");
        f.setAccessible(true);
        Object api = f.get(null);
        Field e = api.getClass().getDeclaredField("executor");
        e.setAccessible(true);
        return (ThreadPoolExecutor) e.get(api);
    }

    /** Runs the main thread, waits until the server saw n more requests and the HTTP client's pool is idle
     *  (its completed count is shared with other tests), runs what they posted. */
    private void settle(int n) throws Exception {
        // The first idle lets main-thread work that starts requests run.
        shadowOf(Looper.getMainLooper()).idle();
        asked += n;
        ThreadPoolExecutor pool = pool();
        // At most 2000 polls of 10 ms, about 20 s; it stops early once seen has reached asked and
        // the pool has no running or queued task. On timeout it simply falls through and the
        // assertions report the failure.
        for (int i = 0; i < 2000 && (seen.size() < asked || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drainStarted(Activity a) {
        // Pops every recorded activity start, so a later getNextStartedActivity sees only starts
        // made after this call.
        while (shadowOf(a).getNextStartedActivity() != null) { }
    }

    @Test
    public void remoteLoadersWithBlankKeysShowOnlyTheUpdateDialog() throws Exception {
        // Every remote loader is configured: each answers "1", except the update URL, whose value
        // is the APK URL.
        String page = base + "/page", apk = base + "/app.apk";
        replies.put("/upd", reply(apk, page));
        for (String p : new String[]{"/inter", "/tip", "/msg", "/vip"}) {
            replies.put(p, reply("1", page));
        }
        replies.put("/app.apk", "APK");
        AppConfig.configCdValue = base + "/inter";
        AppConfig.configCBoolEnabled = true;
        AppConfig.configCaValue = base + "/tip";
        AppConfig.configCfValue = base + "/msg";
        AppConfig.configBaEnabled = true;
        AppConfig.configUdValue = base + "/upd";
        AppConfig.configCbFlag = true;
        AppConfig.configAaValue = base + "/vip";
        Activity a = launch();
        // Five requests: one per configured URL.
        settle(5);
        assertEquals(5, seen.size());
        for (String s : seen) {
            assertTrue(s, s.endsWith("?app.browser.main&0"));
        }
        // "1" is every handler's "on" value, yet the notice/expiry handlers need it to be a date too,
        // and the VIP handler's "show" and "passed" are the same value: only a toast of it
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        // Only one dialog came up: the update dialog, titled with its value and loading the page
        // in its WebView.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(apk, shadowOf(d).getTitle().toString());
        assertEquals(page, shadowOf((WebView) shadowOf(d).getView()).getLastLoadedUrl());
        // Clears the starts made during launch, so the final assertNull sees only what the click
        // started.
        drainStarted(a);
        // the button downloads v, to be saved under the name v (a URL): it cannot be saved
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One more request: the APK itself.
        settle(1);
        assertTrue(seen.contains("/app.apk"));
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The test expects a ProgressBar as the decor view's last child, hidden again once the
        // download ends.
        View bar = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(bar instanceof ProgressBar);
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void updateButtonDownloadsAndInstallsTheApk() throws Exception {
        replies.put("/app.apk", "APK");
        Activity a = launch();
        drainStarted(a);
        // Runs the dialog task directly on the test thread; the title "New" and the file name
        // "app.apk" are checked below.
        new UpdateDialogTask(new UpdateResponseHandler(a), base + "/page", "New", base + "/app.apk", "app.apk", true, "k").run();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New", shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Up to about 20 s; the loop stops as soon as any activity start is recorded.
        for (int i = 0; i < 2000 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10); // the download runs on the client's pool, then installs on the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        File apk = new File(a.getExternalCacheDir(), "app.apk");
        assertEquals("APK", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/vnd.android.package-archive", i.getType());
        // The content URI uses the app.browser.main authority and the external_cache root, so the
        // install goes through FileProvider rather than a file URI.
        assertEquals("content://app.browser.main/external_cache/app.apk", i.getData().toString());
        // Without the read grant the installer could not open the content URI.
        assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the download's fallback dir when there is no external storage
        File inner = new File(a.getCacheDir(), "b.apk");
        inner.createNewFile();
        // A path under the internal cache dir maps to the cache root instead of external_cache.
        AppUtil.installApk(a, inner.getPath());
        assertEquals("content://app.browser.main/cache/b.apk", shadowOf(a).getNextStartedActivity().getData().toString());
    }

    @Test
    public void localPrompts() throws Exception {
        replies.put("/update.xml", "<update><version>9</version></update>");
        AppConfig.configCBoolEnabled = AppConfig.configUFlag = true;
        AppConfig.configCbValue = "Please read";
        AppConfig.configEValue = base + "/law";
        AppConfig.configBaEnabled = true;
        AppConfig.configBbValue = base + "/update.xml";
        AppConfig.configCbFlag = true;
        Activity a = launch();
        // AppUtils.show asks for its (blank) permissions, then UpdateChecker asks the server on its thread
        assertArrayEquals(new String[]{"", ""}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // Waits up to about 10 s for the checker's first request.
        for (int i = 0; i < 1000 && seen.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("/update.xml", seen.get(0));
        // Joins every thread whose stack mentions UpdateChecker, up to 10 s each, so its result is
        // posted before the main looper is idled.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (Arrays.toString(t.getStackTrace()).contains("UpdateChecker")) {
                t.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // blank tags: no update dialog; blank flags: RegisterHelper.show returns before its dialog
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.dialog_title), shadowOf(d).getTitle().toString());
        assertEquals("Please read", shadowOf(d).getMessage().toString());
        // Not cancelable: only its buttons close it.
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // hasnext: it only closes
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void vipCheckStaysInForce() throws Exception {
        Activity a = launch();
        VipGuard.show(a, base + "/vip"); // the server refuses: an (empty) tip, no pass
        settle(1);
        // The refused VIP request still yields a tip dialog, here with an empty message.
        assertEquals("", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The loop below moves the clock 0 s first, then 5 s per answer, and expects exactly one
        // new request each time, matching the 5000 interval.
        VipCheckTimer timer = new VipCheckTimer(20 * 60 * 1000, 5000, base + "/vip", a);
        try {
            timer.start();
            int polls = seen.size();
            // A 404, then the number 0, then the string "1"; only the last must set vipChecked.
            String[] answers = {null, "{\"\":0}", "{\"\":\"1\"}"};
            for (int i = 0; i < answers.length; i++) {
                String r = answers[i];
                if (r == null) {
                    replies.remove("/vip");
                } else {
                    replies.put("/vip", r);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(i == 0 ? 0 : 5));
                settle(1);
                assertEquals(++polls, seen.size());
                // vipChecked turns true only after the string "1"; the 404 and the number 0 leave
                // it false.
                assertEquals(r != null && r.contains("\"1\""), VipGuard.vipChecked);
            }
            // Thirty more seconds would give six more 5 s ticks if the timer were still running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(polls, seen.size()); // an explicit 1 stopped the timer
        } finally {
            // Cancelled in finally so a failed assertion does not leave the timer scheduled.
            timer.cancel();
        }
    }
}
