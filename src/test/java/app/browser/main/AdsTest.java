/*
 * Robolectric tests of the ad flows on WebBrowserActivity: the splash ad on the welcome layer, the
 * interval countdown that alternates reward videos and interstitials, and the exit dialogs with
 * and without a preloaded ad. Each test sets AppConfig flags before start() and drives time on the
 * paused main looper. It finds ad dialogs through ShadowDialog by checking which dialog window
 * holds the express ad view. tearDown unregisters the activity from EventBus and resets the static
 * flags, so one test's settings never reach the next.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.web.browser.common.AdManager;
import app.web.browser.common.ExpressAdCache;
import app.web.browser.common.AppHelper;
import app.web.browser.common.SplashPage;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Kept so that tearDown can unregister the EventBus subscriber the activity registered.
     */
    WebBrowserActivity activity;

    @Before
    public void setUp() {
        AppConfig.configFFlag = true;
        AppHelper.initApp(RuntimeEnvironment.getApplication()); // as it runs when the builder sets configFFlag
    }

    @After
    public void tearDown() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(activity);
        // AppConfig fields are static and live for the whole JVM, so each one a test sets goes
        // back to its default here.
        AppConfig.configFFlag = AppConfig.configUuFlag3 = AppConfig.configAaFlag2 = false;
        AppConfig.configBoolFlagB = AppConfig.configAeFlag = false;
        AppConfig.configValueA = "0";
    }

    WebBrowserActivity start() {
        // setup() runs create, start, resume and visible, so the views and their start-up posts
        // exist when it returns.
        return activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
    }

    static void idle(int seconds) {
        // Moves the paused main looper's clock forward and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static boolean holds(Dialog dialog, View view) {
        // Walks up the view's parents and answers true when one of them is this dialog's decor
        // view, that is, when the view is shown inside the dialog.
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == dialog.getWindow().getDecorView()) return true;
        }
        return false;
    }

    /** The interstitial dialog that shows now. */
    Dialog shownAd() {
        // Without a cached express ad there is nothing an interstitial could hold.
        if (AdManager.expressAd == null) return null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs can still list dialogs shown earlier, so isShowing narrows the
            // search to the one on screen now.
            if (d.isShowing() && holds(d, AdManager.expressAd.getExpressAdView())) return d;
        }
        return null;
    }

    static int left(TextView info) {
        // The info text holds only the number of seconds left; any other text throws
        // NumberFormatException and fails the test.
        return Integer.parseInt(info.getText().toString());
    }

    void exit() {
        // Runs the posted tasks after the click so that any exit dialog is up before the test
        // reads it.
        activity.findViewById(R.id.btnExit1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash ad shows in rl_add on the welcome screen; its time over leaves the welcome. */
    @Test
    public void splashOnWelcome() {
        AppConfig.configUuFlag3 = true;
        start();
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        // The splash ad's view is placed as the first child of addLayout.
        assertEquals("Ad", ((TextView) activity.addLayout.getChildAt(0)).getText().toString());
        // Three seconds of looper time let the splash run out.
        idle(3);
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    /** A splash load that does not answer in time, or whose ad is not to show, leaves the welcome. */
    @Test
    public void splashTimeoutLeavesWelcome() {
        AppConfig.configUuFlag3 = true;
        start();
        SplashPage page = new SplashPage(activity);
        // A zero timeout makes the load give up on the first looper pass, before any ad answers.
        page.timeoutMillis = 0;
        page.load(activity.addLayout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
        // Showing the welcome again lets the second case prove that its own ad path hides it, not
        // the first load.
        activity.welcomeLayout.setVisibility(View.VISIBLE);
        page = new SplashPage(activity);
        page.load(activity.addLayout);
        AppConfig.configFFlag = false; // switched off before the ad answers
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    /** The interval counts down in txtAdInfo; its end shows a reward video or an interstitial,
     *  whose close re-arms the interval. Rounds run until both kinds were seen. */
    @Test
    public void intervalVideoReArms() {
        // Setting configValueA to a non-zero value together with configAaFlag2 starts the
        // countdown shown in adInfoText.
        AppConfig.configValueA = "1";
        AppConfig.configAaFlag2 = true;
        start();
        TextView info = activity.adInfoText;
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(left(info) >= 59); // seconds left, its unit label blank
        // After 30 s of looper time the count must have dropped by at least that much, for example
        // from 60 to 30.
        idle(30);
        assertTrue(left(info) <= 30);
        boolean reward = false, interstitial = false;
        // The cap of 40 rounds bounds the test if one kind of ad never comes up.
        for (int round = 0; round < 40 && !(reward && interstitial); round++) {
            Dialog ad = null; // a second at a time, until an ad shows or the interval starts again
            // Each step moves time on by one second and re-reads the count. The cap of 70 steps is
            // above a full interval of about 60 s, so every round reaches the interval's end.
            for (int s = 0, prev = left(info); s < 70 && (ad = shownAd()) == null; s++, prev = left(info)) {
                idle(1);
                if (left(info) > prev) break; // a reward video played and closed
            }
            // If no dialog was seen but the count jumped up, a reward video ran and re-armed the
            // interval by itself.
            if (ad == null) {
                reward = true;
            } else {
                interstitial = true;
                // Closing the interstitial is what re-arms the interval, and idle runs the close
                // handlers.
                ad.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(left(info) >= 59); // re-armed: was 1 at the end
        }
        assertTrue(reward && interstitial);
    }

    /** With configBoolFlagB the exit shows AdDialog holding the preloaded ad, again after a cancel;
     *  its button ends the activity. */
    @Test
    public void exitShowsAdDialog() {
        // The exit-with-ad dialog needs both flags set before the activity starts.
        AppConfig.configBoolFlagB = AppConfig.configAeFlag = true;
        start();
        // Takes the view of the ad the cache preloaded at start, so the dialogs can later be
        // checked to hold this same view.
        View adView = ExpressAdCache.getInstance().getAd(activity, "").getExpressAdView();
        exit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(holds(dialog, adView));
        // After a cancel, the next exit must host the same ad view in a dialog again.
        dialog.cancel();
        exit();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && holds(dialog, adView));
        // The positive button's text is a resource string, compared as it stands.
        assertEquals("eaacaiacedk", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Before the exit ad arrives the MessageDialog asks; its OK ends the activity. */
    @Test
    public void exitWithoutAdShowsMessageDialog() throws Exception {
        AppConfig.configBoolFlagB = AppConfig.configAeFlag = true;
        start();
        // Clears the cache's private ad field by reflection, so this test depends on that field's
        // name.
        java.lang.reflect.Field ad = ExpressAdCache.class.getDeclaredField("ad");
        ad.setAccessible(true);
        ad.set(ExpressAdCache.getInstance(), null); // as at a start whose preload has not answered yet
        // The dialog is read without idling, so the message dialog must be shown within the click
        // itself.
        activity.findViewById(R.id.btnExit1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("fccafafjefg", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
