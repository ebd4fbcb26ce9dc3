/*
 * Robolectric tests of WebBrowserActivity's window and page handling: the pull-to-refresh frame,
 * the web view and chrome clients, the window settings taken from AppConfig, EventBus codes, and
 * FileChooserClient's hand-back of a picked file. start() builds a new activity each time,
 * unregistering the previous one first so EventBus never reaches two instances. frames() steps the
 * clock by hand because the pull frame keeps posting zero-delay work that would keep idle() from
 * returning.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.widget.ProgressBar;

import app.web.browser.common.ApiResult;
import app.web.browser.common.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Main screen: pull to refresh, links in pages, the window at start and the EventBus codes. */
@RunWith(RobolectricTestRunner.class)
public class BrowserWindowTest {
    WebBrowserActivity act;
    /**
     * Kept so that eventCodes can drive the lifecycle down to destroy.
     */
    ActivityController<WebBrowserActivity> controller;

    @After
    public void tearDown() {
        if (act != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(act);
        }
        // The static config goes back to its defaults so that every test starts from the same
        // window settings.
        AppConfig.configUFlag3 = AppConfig.configBoolFlagA = AppConfig.configUFlag2 = false;
        AppConfig.configStatusBarColor = "#000000";
    }

    void start() {
        if (act != null) {
            // Otherwise the old activity would still receive events posted for the new one.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(act);
        }
        // An empty Intent carries no action or data, so nothing is handed to the activity to open.
        controller = Robolectric.buildActivity(WebBrowserActivity.class, new Intent()).setup();
        act = controller.get();
        // Runs the tasks posted during creation so the views are settled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the looper in 16 ms frames: the pull frame's scroll checker re-posts itself with no delay. */
    static void frames(int ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass adds 16 ms to the clock, so frames(2000) makes 125 passes.
        for (int t = 0; t < ms; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // Runs only tasks already due, at most 20 per frame, so a task that re-posts itself
            // with no delay cannot spin forever inside one frame.
            for (int k = 0; k < 20 && !looper.isIdle()
                    && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); k++) {
                looper.runOneTask();
            }
        }
    }

    android.webkit.WebView inner() {
        return act.webView.getView();
    }

    /** The pull frame holds webview2; a pull down reloads it and the refresh completes. */
    @Test
    public void pullReloads() {
        AppConfig.configUFlag3 = true;
        start();
        PtrFrameLayout frame = act.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.webview1).getVisibility());
        assertSame(act.findViewById(R.id.webview2), act.webView);
        View root = act.getWindow().getDecorView();
        // The frame needs a real size before a drag can pull it, so the window is measured and
        // laid out at 1080x1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        // Every event shares one time stamp; only y changes, from 300 down to 1000 in steps of 20.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        for (int y = 320; y <= 1000; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        // Releasing after the 700 px drag must start the refresh, which reloads the inner web view
        // exactly once.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1000, 0));
        assertEquals(1, shadowOf(inner()).getReloadInvocations());
        // Two seconds of frames let the refresh finish and the header go back.
        frames(2000);
        assertFalse(frame.isRefreshing());
    }

    /** Links load in the web view with the progress bar running, which hides when done; SSL errors cancel. */
    @Test
    public void linksInPages() {
        start();
        ProgressBar bar = act.findViewById(R.id.progressBar1);
        android.webkit.WebViewClient client = shadowOf(inner()).getWebViewClient();
        // False means the web view loads the address itself instead of handing it on.
        assertFalse(client.shouldOverrideUrlLoading(inner(), "http://127.0.0.1:8080/x"));
        // blank effect: urlCanLoad accepts every address, so no link goes to another app
        assertFalse(client.shouldOverrideUrlLoading(inner(), "intent://127.0.0.1/y#Intent;scheme=http;end"));
        // No progress has been reported yet, and half a second later the bar shows at 95.
        idleFor(500);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(95, bar.getProgress());
        // Reports a finished load so that the bar can hide.
        shadowOf(inner()).getWebChromeClient().onProgressChanged(inner(), 100);
        client.onPageFinished(inner(), "http://127.0.0.1:8080/x");
        idleFor(500);
        assertEquals(View.GONE, bar.getVisibility());
        act.startThirdpartyApp("intent://127.0.0.1/y#Intent;scheme=http;end"); // the step the blank strings cut off
        Intent other = shadowOf(act).getNextStartedActivity();
        assertEquals(Uri.parse("http://127.0.0.1/y"), other.getData());
        assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE));
        boolean[] cancelled = {false};
        // Only cancel is overridden, so the test sees whether the client cancels on an untrusted
        // certificate.
        client.onReceivedSslError(inner(), new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://127.0.0.1/"));
        assertTrue(cancelled[0]);
    }

    /** FLAG_SECURE, full screen, status bar colour and orientation follow the config. */
    @Test
    public void windowAtStart() {
        AppConfig.configBoolFlagA = true;
        // The first start sets configBoolFlagA and clears configFuFlag; the asserts below tie this
        // mix to secure, full-screen and landscape.
        AppConfig.configFuFlag = false;
        AppConfig.configStatusBarColor = "#336699";
        start();
        int flags = act.getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A six-digit colour gets full alpha, so #336699 becomes 0xFF336699.
        assertEquals(0xFF336699, act.getWindow().getStatusBarColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.getRequestedOrientation());
        AppConfig.configUFlag2 = true;
        AppConfig.configBoolFlagA = false;
        AppConfig.configFuFlag = true;
        // A new activity reads the static config again, so the flipped flags apply.
        start();
        flags = act.getWindow().getAttributes().flags;
        assertEquals(0, flags & (WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.getRequestedOrientation());
    }

    /** EventBus codes loadUrlCode (load an address) and checkVerticalCode (orientation timer); a destroyed activity gets none. */
    @Test
    public void eventCodes() {
        AppConfig.configFuFlag = false;
        start();
        // The code selects the action and the data carries the address to load.
        ApiResult<String> scanned = new ApiResult<>(MainApplication.loadUrlCode);
        scanned.setData("http://127.0.0.1:8080/scan");
        EventBus.sendEvent(scanned);
        assertEquals("http://127.0.0.1:8080/scan", shadowOf(inner()).getLastLoadedUrl());
        EventBus.sendEvent(new ApiResult<String>(MainApplication.checkVerticalCode));
        // Waiting 600 ms of looper time lets the orientation timer started by checkVerticalCode
        // fire.
        idleFor(600);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.getRequestedOrientation()); // verticalVideo
        // Destroying must unregister the activity from EventBus, so no event reaches it
        // afterwards.
        controller.pause().stop().destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(act));
    }

    /** FileChooserClient's older callbacks get the file picked in the chooser its host opens. */
    @Test
    public void fileChooserClientHandsThePickBack() {
        FileChooserHost host = Robolectric.buildActivity(FileChooserHost.class).setup().get();
        java.util.List<Uri> seen = new java.util.ArrayList<>();
        // The older-style callback is a method reference that records each Uri it receives.
        new FileChooserClient(host).openFileChooser(seen::add, "");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Feeds an OK result with a content Uri back through the host's activity result path.
        shadowOf(host).receiveResult(started.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://a/1")));
        assertEquals(java.util.List.of(Uri.parse("content://a/1")), seen);
    }
}
