/*
 * Counts down from the given total. Each tick writes the remaining time into adInfoText, and at
 * the end AdManager.addRandomAd is called with true and the activity.
 */
package app.browser.main;

import android.os.CountDownTimer;

import app.web.browser.common.AdManager;

class VideoAdCountdownTimer extends CountDownTimer {
    final /* synthetic */ WebBrowserActivity outer;

    VideoAdCountdownTimer(WebBrowserActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = activity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, rounded down: with 4999 ms left, formatLongToTimeStr gets 4.
        this.outer.adInfoText.setText(this.outer.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        AdManager.addRandomAd(true, this.outer.activity);
    }
}
