/*
 * Timer that reapplies the activity's requested orientation on every tick, portrait when
 * MainApplication.verticalVideo is true and landscape otherwise; finishing does nothing.
 */
package app.browser.main;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final /* synthetic */ WebBrowserActivity outer;

    OrientationTimer(WebBrowserActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = activity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Setting the orientation again on each tick keeps it in step if verticalVideo changes
        // while the timer runs.
        this.outer.setRequestedOrientation(MainApplication.verticalVideo ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
    }
}
