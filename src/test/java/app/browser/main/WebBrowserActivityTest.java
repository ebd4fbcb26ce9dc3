/*
 * Robolectric tests that drive WebBrowserActivity through its views: launch paths, the welcome
 * countdown, the consent panel, the address bar, the bottom bar, the back key and the exit dialog.
 * start() builds and resumes a new activity for each intent, unregistering the previous one from
 * EventBus first. Tests then click views by id and read back the inner web view's shadow. The
 * activity keeps its last back press time in a static field, so pressBack and tearDown push that
 * time far into the past and a press is never taken as the second of a pair.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.mobile.client.scan.activity.CaptureActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, run as a user would: start, click, type, read what shows. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {
    /**
     * Two local addresses that the shadow web view records without any network traffic.
     */
    static final String A = "http://127.0.0.1:8080/a", B = "http://127.0.0.1:8080/b";
    /**
     * The controller is kept so that opensLink can deliver a new intent to the same instance.
     */
    ActivityController<WebBrowserActivity> ctl;
    WebBrowserActivity act;

    @After
    public void tearDown() throws Exception {
        lastPressLongAgo(); // the time is static: a back press in a later test class must not reach System.exit
        org.greenrobot.eventbus.EventBus.getDefault().unregister(act);
        // Static flags set by the tests go back to false for later tests.
        AppConfig.configUuFlag3 = AppConfig.configFuBool = AppConfig.configBoolFlagB = AppConfig.configAaFlag2 = false;
    }

    void start(Intent intent) {
        // A test may start several times, and only the newest instance should receive events.
        if (act != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(act);
        }
        ctl = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup();
        act = ctl.get();
        // Lets the start-up tasks run before the asserts.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    android.webkit.WebView inner() {
        return act.webView.getView();
    }

    String loaded() {
        return shadowOf(inner()).getLastLoadedUrl();
    }

    <T extends View> T view(int id) {
        // The generic return lets callers assign straight to EditText, TextView and the like
        // without a cast.
        return act.findViewById(id);
    }

    static void lastPressLongAgo() throws Exception { // a second press within 2 s would call System.exit
        // Reflection on a private static field, so every test that presses back depends on its
        // name.
        java.lang.reflect.Field last = WebBrowserActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE is far in the past yet leaves room to subtract it from a current
        // time without overflow, which Long.MIN_VALUE itself would not.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    void pressBack() throws Exception {
        lastPressLongAgo();
        // A full down-and-up pair, as a real key press delivers it.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Started as the launcher does, the countdown hides the welcome layer; Enter loads the address. */
    @Test
    public void startsLikeTheLauncher() {
        AppConfig.configUuFlag3 = AppConfig.configFuBool = true;
        Context context = RuntimeEnvironment.getApplication();
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertEquals(View.VISIBLE, view(R.id.divWelcome).getVisibility());
        // Four seconds of looper time outlast the countdown.
        idleFor(4000);
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        EditText bar = view(R.id.search_text);
        bar.setText(A);
        // Only ACTION_DOWN is sent, so the bar must act on key down for Enter.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(A, loaded());
    }

    /** A VIEW link is loaded at launch and, the activity being single, through onNewIntent; without one, the start address. */
    @Test
    public void opensLink() throws Exception {
        // The start address used when the intent carries no data.
        AppConfig.configAdValue = "http://127.0.0.1:8080/start";
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(A)));
        assertEquals(A, loaded());
        // The singleTask launch mode is why a later VIEW arrives through onNewIntent instead of
        // creating a new activity.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                act.getPackageManager().getActivityInfo(act.getComponentName(), 0).launchMode);
        // newIntent reaches the same instance, so B replaces A in the same web view.
        ctl.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(B)));
        assertEquals(B, loaded());
        // A fresh start with an empty intent falls back to configAdValue.
        start(new Intent());
        assertEquals("http://127.0.0.1:8080/start", loaded());
    }

    /** The counter counts down; a click on the counter or on the welcome image skips the welcome. */
    @Test
    public void welcomeCountsDownAndSkips() {
        AppConfig.configUuFlag3 = true;
        start(new Intent());
        TextView counter = view(R.id.counterDown);
        // Whatever the first number is, one second later it must be one less, for example 5 and
        // then 4.
        int first = Integer.parseInt(counter.getText().toString());
        idleFor(1000);
        assertEquals(first - 1, Integer.parseInt(counter.getText().toString()));
        counter.performClick();
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        // A fresh start brings the welcome back so the image click can be tested.
        start(new Intent());
        view(R.id.iv_welcome).performClick();
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
    }

    /** The consent panel's buttons and links (the panel itself stays hidden: its keys are blank). */
    @Test
    public void consentPanel() throws Exception {
        AppConfig.configUuFlag3 = true;
        start(new Intent());
        assertEquals(View.GONE, view(R.id.iv_Law).getVisibility());
        view(R.id.tv_disagree).performClick(); // a thread posts the toast back to the UI thread
        // Polls up to 1000 times at 10 ms, about 10 s, running the looper each time so that the
        // posted toast shows.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(act.getString(R.string.toast_message), ShadowToast.getTextOfLatestToast());
        android.webkit.WebView page = view(R.id.eggbffdbeep);
        // Both links open the same in-app page layer, and its close button hides it again.
        for (int link : new int[] {R.id.linkLaws, R.id.linkPrivate}) {
            view(link).performClick();
            assertEquals(View.VISIBLE, view(R.id.divWebsite).getVisibility());
            assertEquals("", shadowOf(page).getLastLoadedUrl()); // the page addresses are blank hidden strings
            view(R.id.btnCloseWeb).performClick();
            assertEquals(View.GONE, view(R.id.divWebsite).getVisibility());
        }
        // Agree hides both the consent image and the welcome layer.
        view(R.id.tv_agree).performClick();
        assertEquals(View.GONE, view(R.id.iv_Law).getVisibility());
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        assertEquals("", act.getSharedPreferences("", Context.MODE_PRIVATE).getString("", null));
    }

    /** Focus clears the bar, leaving it shows the title cut at 14; chrome titles land in it. */
    @Test
    public void addressBarShowsTitles() {
        AppConfig.configFuBool = true;
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(A + "-with-a-long-title")));
        EditText bar = view(R.id.search_text);
        // Focus goes in and then out, so the bar leaves focus and shows the shortened text.
        bar.requestFocus();
        view(R.id.btnHome1).requestFocus();
        assertEquals("http://127.0.0...", bar.getText().toString());
        bar.requestFocus();
        // Taking focus again clears the text for typing.
        assertEquals("", bar.getText().toString());
        shadowOf(inner()).getWebChromeClient().onReceivedTitle(inner(), "Title");
        assertEquals("Title", bar.getText().toString());
        assertEquals("", loaded()); // blank effect: every title is followed by loadUrl("")
    }

    /** Back/forward walk the history and their alpha follows it; home, more, QR, exit. */
    @Test
    public void bottomBar() throws Exception {
        AppConfig.configAdValue = "http://127.0.0.1:8080/home";
        AppConfig.configAeFlag = true;
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(A)));
        assertEquals(View.VISIBLE, view(R.id.bottomNavigateBar).getVisibility());
        // The shadow history is A and then B, with B current.
        shadowOf(inner()).pushEntryToHistory(A);
        shadowOf(inner()).pushEntryToHistory(B);
        view(R.id.btnBack1).performClick();
        assertEquals(A, inner().getUrl());
        shadowOf(inner()).getWebViewClient().onPageFinished(inner(), A);
        // After onPageFinished at the start of the history, back is dimmed to 120 and forward,
        // with B ahead, is at 255.
        assertEquals(120, ((ImageButton) view(R.id.btnBack1)).getImageAlpha());
        assertEquals(255, ((ImageButton) view(R.id.btnForward1)).getImageAlpha());
        view(R.id.btnForward1).performClick();
        assertEquals(B, inner().getUrl());
        view(R.id.btnHome1).performClick();
        assertEquals("http://127.0.0.1:8080/home", loaded());
        // Drains the intents started so far, so the checks below see only what the buttons start.
        while (shadowOf(act).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        view(R.id.btnMore).performClick();
        assertNull(shadowOf(act).getNextStartedActivity()); // blank action and category: nothing resolves
        view(R.id.QR_code_icon).performClick();
        // When the camera can be opened, QR starts CaptureActivity.
        assertEquals(CaptureActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Sets an old last press time so that the exit click counts as a first press and only
        // shows the toast.
        lastPressLongAgo();
        view(R.id.btnExit1).performClick();
        assertEquals(act.getString(R.string.cjecfagdedd), ShadowToast.getTextOfLatestToast());
    }

    /** QR with no usable camera. */
    @Test
    @Config(shadows = NoCamera.class)
    public void qrWithoutCameraToasts() {
        start(new Intent());
        view(R.id.QR_code_icon).performClick();
        assertEquals(act.getString(R.string.edbbaffbeia), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shadow used by qrWithoutCameraToasts: every Camera.open throws, as on a device with no
     * usable camera.
     */
    @Implements(Camera.class)
    public static class NoCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("no camera");
        }
    }

    /** Back goes back in history; with none, the press-again toast. */
    @Test
    public void backKeyWalksBackThenWarns() throws Exception {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(A)));
        shadowOf(inner()).pushEntryToHistory(A);
        shadowOf(inner()).pushEntryToHistory(B);
        // With history behind it, back steps to A and shows no toast.
        pressBack();
        assertEquals(A, inner().getUrl());
        assertNull(ShadowToast.getLatestToast());
        // With no history left, the press gives the toast and the activity stays open.
        pressBack();
        assertEquals(act.getString(R.string.cjecfagdedd), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    /** The exit dialog (configBoolFlagB, ads off): negative finishes; positive shows an ad, whose end
     *  re-arms no interval when none is set. */
    @Test
    public void exitDialog() throws Exception {
        AppConfig.configBoolFlagB = AppConfig.configAaFlag2 = true;
        start(new Intent());
        // With configBoolFlagB set, back opens the exit dialog instead of the toast.
        pressBack();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.adgdfajdebf), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(act.isFinishing());

        start(new Intent());
        exitWithAd(); // configValueA "0": a re-arm would show ads one after another without end
        assertEquals(View.GONE, view(R.id.txtAdInfo).getVisibility());
        assertFalse(act.isFinishing());
    }

    /** The exit dialog's positive button; the interstitial (chosen at random) is closed, a reward video closes
     *  itself. A bounded run: an ad loop would never let the looper idle. */
    void exitWithAd() throws Exception {
        pressBack();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 500 steps bound the loop; each step closes a showing ad dialog, stops once the
        // looper is idle, or runs one task.
        for (int i = 0; i < 500; i++) {
            Dialog ad = ShadowDialog.getLatestDialog();
            // The exit dialog is itself an AlertDialog, so only the non-alert ad dialogs are
            // dismissed here.
            if (ad.isShowing() && !(ad instanceof AlertDialog)) {
                ad.dismiss();
            } else if (looper.isIdle()) {
                return;
            } else {
                looper.runOneTask();
            }
        }
    }
}
