/*
 * Drives WebBrowserActivity's page features by calling the inner platform WebView's chrome client
 * and long-press listener directly, as page events would. start builds the activity, idles for 4
 * s, then captures the inner view and its WebChromeClient. dialog, click and pick act on the
 * latest dialog and idle briefly so posted work runs; choose and answer complete activities
 * started for a result. Callbacks append to seen, which tests compare as whole ordered lists.
 * reset restores the static AppConfig, MainApplication, AppUtil and NetworkSettings fields and
 * unregisters the activity from EventBus, since those statics outlive a test.
 */
package app.web.browser.webview;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.browser.main.AppConfig;
import app.browser.main.MainApplication;
import app.browser.main.R;
import app.browser.main.WebBrowserActivity;
import app.client.main.net.AppUtil;
import app.web.browser.common.NetworkSettings;
import app.web.browser.common.PrefsUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Page features, with the page's events sent from the inner web view's clients. */
@RunWith(RobolectricTestRunner.class)
public class PageFeaturesTest {
    WebBrowserActivity activity;
    android.webkit.WebView inner;
    WebChromeClient page;
    /**
     * Everything the callbacks report, in call order; assertions compare it as a whole list.
     */
    final List<Object> seen = new ArrayList<>();

    void start() {
        // By default a VIEW intent for a loopback page starts the browser.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/page")));
    }

    void start(Intent intent) {
        activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        idle(4000); // welcome countdown, delayed web view init
        inner = activity.webViewHelper.webView.getView();
        // The chrome client is read only after idling, because the web view is set up late.
        page = shadowOf(inner).getWebChromeClient();
    }

    static void idle(long ms) {
        // idleFor advances the paused main looper's clock and runs the delayed tasks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(int button) {
        dialog().getButton(button).performClick();
        idle(1);
    }

    static void pick(int item) { // an item of the latest list dialog (android or androidx)
        Dialog d = ShadowDialog.getLatestDialog();
        // The app shows both platform and appcompat AlertDialogs, and both expose a ListView.
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView()
                : ((androidx.appcompat.app.AlertDialog) d).getListView();
        shadowOf(list).performItemClick(item);
        idle(1);
    }

    IntentForResult choose(int item) {
        pick(item);
        // Returns the intent that the picked item started for a result, and consumes it.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    void answer(IntentForResult started, int code, Intent data) {
        shadowOf(activity).receiveResult(started.intent, code, data);
    }

    com.tencent.smtt.sdk.ValueCallback<Uri[]> uris() {
        // The array is turned into a list so equality compares contents; a null answer is recorded
        // as null.
        return v -> seen.add(v == null ? null : Arrays.asList(v));
    }

    @After
    public void reset() {
        MainApplication.videoFullScreen = false;
        MainApplication.verticalVideo = true;
        // The chained assignment sets all five flags to false.
        AppConfig.configAbFlag = AppConfig.configButtonFlag = AppConfig.imageMenuEnabled = AppConfig.configFuBool = AppConfig.configAeFlag = false;
        AppConfig.configAdValue = "";
        AppConfig.textSize = AppConfig.DEFAULT_TEXT_SIZE;
        AppUtil.imageMode = 0;
        NetworkSettings.networkFlag = false;
        if (activity != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(activity);
        }
    }

    @Test
    public void jsAlertAndConfirmAnswerThePageByTheirButtons() {
        start();
        // Rounds 0 and 1 are alerts and rounds 2 and 3 are confirms; even rounds press the
        // positive button and odd rounds the negative, so each kind is tried both ways.
        for (int i = 0; i < 4; i++) {
            boolean alert = i < 2, ok = i % 2 == 0;
            // The receiver adds "confirmed". seen.remove must return true exactly for the positive
            // button, and the negative button must cancel the result instead.
            JsResult result = new JsResult(r -> seen.add("confirmed")) { };
            assertTrue(alert ? page.onJsAlert(inner, "u", "hi", result) : page.onJsConfirm(inner, "u", "hi", result));
            assertEquals("hi", shadowOf(dialog()).getMessage());
            click(ok ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
            assertFalse(dialog().isShowing());
            assertEquals(ok, seen.remove("confirmed"));
            assertEquals(!ok, shadowOf(result).wasCancelled());
        }
    }

    @Test
    public void pagePermissionsAreGrantedOnlyByThePromptsPositiveButtonAndBackClosesIt() {
        // The browser is started from the launcher intent instead of a VIEW intent, with these
        // flags and configAdValue set first.
        AppConfig.configFuBool = AppConfig.configAeFlag = true;
        AppConfig.configAdValue = "http://127.0.0.1/page";
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Three rounds: negative, positive, then 0, which leaves the last prompt open for Back to
        // close.
        for (int button : new int[] {BUTTON_NEGATIVE, BUTTON_POSITIVE, 0}) {
            // The callback records origin, allow and retain as one string, such as "otruetrue".
            page.onGeolocationPermissionsShowPrompt("o", (origin, allow, retain) -> seen.add(origin + allow + retain));
            // The message shows the loaded page's host, not the "o" passed as the origin.
            assertEquals("127.0.0.1", shadowOf(dialog()).getMessage().toString()); // host between blank texts
            if (button != 0) {
                click(button);
            }
        }
        dialog().onBackPressed(); // the Back key; no button shows: blank labels
        idle(1);
        assertFalse(dialog().isShowing());
        android.widget.EditText bar = activity.findViewById(R.id.search_text);
        bar.setText("http://127.0.0.1/b");
        // Enter in the search bar loads the typed URL into the inner view.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://127.0.0.1/b", shadowOf(inner).getLastLoadedUrl());
        activity.findViewById(R.id.btnHome1).performClick();
        // The home button loads configAdValue.
        assertEquals("http://127.0.0.1/page", shadowOf(inner).getLastLoadedUrl());
        PermissionRequest camera = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("http://127.0.0.1/"); }
            public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { seen.add(Arrays.asList(resources)); }
            public void deny() { seen.add("deny"); }
        };
        for (int button : new int[] {BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            page.onPermissionRequest(camera);
            // The message is the origin, a newline, then the requested resources.
            assertEquals("http://127.0.0.1/\n" + PermissionRequest.RESOURCE_VIDEO_CAPTURE, shadowOf(dialog()).getMessage().toString());
            click(button);
        }
        // Only the positive geolocation round records "otruetrue"; the negative round and Back
        // record nothing. For the camera, negative calls deny and positive grants the requested
        // resources.
        assertEquals(List.of("otruetrue", "deny", List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE)), seen);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, inner.getSettings().getMixedContentMode());
    }

    @Test
    public void uploadHandsTheChosenFilesOrPhotoToThePage() {
        start();
        // Returning true means the app handles the request; a list opens whose item 1 picks files
        // and item 0 takes a photo.
        assertTrue(page.onShowFileChooser(inner, v -> uris().onReceiveValue(v), null));
        IntentForResult started = choose(1); // "file"
        assertEquals(WebBrowserActivity.REQUEST_FILE_CHOOSER, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent data = new Intent();
        // Both clip items come back to the page as one list, in order.
        data.setClipData(new ClipData("", new String[] {"*/*"}, new ClipData.Item(Uri.parse("content://a/1"))));
        data.getClipData().addItem(new ClipData.Item(Uri.parse("content://a/2")));
        answer(started, Activity.RESULT_OK, data);

        // This entry point takes a single Uri, so the result's data Uri is passed on alone.
        activity.webViewHelper.chromeClient.openFileChooser(v -> seen.add(v), "", ""); // the X5 core's form
        answer(choose(1), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://a/3")));

        page.onShowFileChooser(inner, v -> uris().onReceiveValue(v), null);
        started = choose(0); // "photo"
        // The photo request uses code 11 and carries an output Uri under the app's authority; even
        // a result with null data hands that Uri to the page.
        assertEquals(11, started.requestCode);
        Uri photo = (Uri) started.intent.getExtras().get(""); // the extra's name is a blank hidden string
        assertEquals("app.browser.main", photo.getAuthority());
        answer(started, Activity.RESULT_OK, null);
        assertEquals(List.of(List.of(Uri.parse("content://a/1"), Uri.parse("content://a/2")),
                Uri.parse("content://a/3"), List.of(photo)), seen);
    }

    @Test
    public void cancelledUploadHandsNullBack() {
        start();
        page.onShowFileChooser(inner, v -> uris().onReceiveValue(v), null);
        // Cancelling the choice dialog hands null to the page, and so does a RESULT_CANCELED
        // answer to the single-Uri form.
        ShadowDialog.getLatestDialog().cancel();
        idle(1);
        activity.webViewHelper.chromeClient.openFileChooser(v -> seen.add(v), "", "");
        answer(choose(1), Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(null, null), seen);
    }

    @Test
    public void fullScreenVideoHidesThePageUntilHiddenOrBack() {
        // These flags make onShowCustomView take over the screen instead of handing the view back,
        // which is the configAbFlag case below.
        AppConfig.configFuBool = AppConfig.configAeFlag = AppConfig.configButtonFlag = true;
        start();
        BrowserChromeClient client = (BrowserChromeClient) activity.webViewHelper.chromeClient;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View bar = activity.findViewById(R.id.topSearchBar), video = new View(activity);
        // Round 0 ends through the orientation button and onHideCustomView; round 1 lets the
        // button's timer run out and leaves with Back.
        for (int round = 0; round < 2; round++) {
            page.onShowCustomView(video, () -> seen.add("hidden"));
            idle(1);
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals(View.GONE, activity.webViewHelper.webView.getVisibility());
            // The video and the orientation button are both attached straight to the decor view.
            assertSame(decor, video.getParent());
            Button button = client.orientationButton;
            assertSame(decor, button.getParent());
            if (round == 0) {
                button.performClick(); // portrait -> landscape
                // Orientation 0 is SCREEN_ORIENTATION_LANDSCAPE, and the click also removes the
                // button.
                assertEquals(0, activity.getRequestedOrientation());
                assertNull(button.getParent());
                page.onHideCustomView();
            } else {
                idle(61000); // the button's timer ends
                assertNull(button.getParent());
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            idle(1);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(View.VISIBLE, activity.webViewHelper.webView.getVisibility());
            // Each exit restores the bar and the page, detaches the video and calls the hide
            // callback once, which gives the two "hidden" entries.
            assertNull(video.getParent());
        }
        assertEquals(List.of("hidden", "hidden"), seen);
        assertNull(ShadowToast.getLatestToast()); // back closed the video only, no exit prompt
    }

    @Test
    public void fullScreenWithAbFlagHandsTheViewBackAndBackGoesBack() {
        // With configAbFlag, the view is handed straight back through the callback and never
        // attached, and Back then goes back in the page history.
        AppConfig.configAbFlag = true;
        start();
        View video = new View(activity);
        page.onShowCustomView(video, () -> seen.add("hidden"));
        assertEquals(List.of("hidden"), seen);
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, activity.webViewHelper.webView.getVisibility());
        shadowOf(inner).setCanGoBack(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(inner).getGoBackInvocations());
        // The full-screen flag stays false, because full screen never began.
        assertFalse(MainApplication.videoFullScreen);
    }

    @Test
    public void imageMenuSavesTheLongPressedImage() throws Exception {
        // Every path gets the same 7 bytes, so progress is expected to end at "7/7".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, 7);
            x.getResponseBody().write("PNGDATA".getBytes());
            x.close();
        });
        server.start();
        try {
            AppConfig.configFbFlag = false;
            AppConfig.imageMenuEnabled = true;
            start();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
            shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, url));
            View.OnLongClickListener press = shadowOf(inner).getOnLongClickListener();
            assertTrue(press.onLongClick(inner));
            // The menu has four items: 0 saves and 3 cancels.
            assertEquals(4, dialog().getListView().getCount());
            pick(0); // save
            assertFalse(dialog().isShowing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.divDownload).getVisibility());
            TextView label = activity.findViewById(R.id.mSingleDownloadInfoLabel);
            // Up to 400 polls of 50 ms, about 20 s, until the progress label reads 7 of 7 bytes.
            for (int i = 0; i < 400 && !label.getText().toString().endsWith("7/7"); i++) {
                Thread.sleep(50);
                idle(1);
            }
            // The file is named after the URL's last path segment and saved in the external cache
            // dir.
            File saved = new File(activity.getExternalCacheDir(), "pic.png");
            assertEquals("PNGDATA", new String(Files.readAllBytes(saved.toPath())));
            press.onLongClick(inner);
            pick(3); // cancel
            assertFalse(dialog().isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void longPressShowsNoMenuWhenDisabledOrNotOnAnImage() {
        start();
        View.OnLongClickListener press = shadowOf(inner).getOnLongClickListener();
        shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, "http://h/p.png"));
        // With the menu disabled the press is still consumed; with it enabled, a non-image hit
        // returns false. No dialog appears in either case.
        assertTrue(press.onLongClick(inner)); // imageMenuEnabled false: consumed
        AppConfig.imageMenuEnabled = true;
        shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://h/"));
        assertFalse(press.onLongClick(inner));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void javascriptBridgeSavesFilesSetsRotationAndHandsImagesOn() throws Exception {
        start();
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(inner).getJavascriptInterface(""); // blank name
        File file = new File("pf5.txt"); // the blank dir: the working directory
        try {
            // The file written holds "hi"; the toast names plain pf5.txt, and the name's "../"
            // does not appear in it.
            bridge.down("data:text/plain;base64,aGk=", "../pf5.txt");
            idle(1);
            assertEquals("hi", new String(Files.readAllBytes(file.toPath())));
            assertEquals(activity.getString(R.string.saved_to_path, "pf5.txt"), ShadowToast.getTextOfLatestToast());
        } finally {
            file.delete();
        }
        // Input without the data: form and a name without an extension write nothing, and the
        // toast text is blank.
        bridge.down("aGk=", "noext");
        idle(1);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(new File("noext").exists());
        MainApplication.verticalVideo = false;
        // Any other value leaves the flag as it was.
        bridge.getSource("x");
        assertFalse(MainApplication.verticalVideo);
        bridge.getSource(""); // only the blank hidden value matches
        assertTrue(MainApplication.verticalVideo);
        // Only the first openImage reaches jsCallback; the second adds nothing.
        activity.webViewHelper.jsCallback = seen::add;
        bridge.openImage("a");
        bridge.openImage("b");
        assertEquals(List.of("a"), seen);
    }

    @Test
    public void webSettingsFollowTheTextSizeAndImageMode() {
        // The size is stored before start so the page's settings read it during setup; the reset
        // value 100 is also written back to the preferences.
        PrefsUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), AppUtil.KEY_TEXT_SIZE, 30);
        AppUtil.imageMode = 1; // images only on a good network: none
        start();
        assertEquals(100, inner.getSettings().getTextZoom()); // under 50: reset
        assertEquals(100, PrefsUtils.getInt(activity, AppUtil.KEY_TEXT_SIZE, 0));
        assertTrue(inner.getSettings().getBlockNetworkImage());
        PrefsUtils.putInt(activity, AppUtil.KEY_TEXT_SIZE, 120);
        NetworkSettings.networkFlag = true;
        // A second controller on a new TwoHeadWebView reads the current values: 120 is applied,
        // and with networkFlag set, image mode 1 no longer blocks network images.
        TwoHeadWebView web = new TwoHeadWebView(activity);
        new WebViewController(activity, web, new android.widget.ProgressBar(activity), activity);
        assertEquals(120, web.getView().getSettings().getTextZoom());
        assertFalse(web.getView().getSettings().getBlockNetworkImage());
    }
}
