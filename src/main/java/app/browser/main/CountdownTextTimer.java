/*
 * Countdown that shows the remaining whole seconds in the activity's countdown text on each tick,
 * and calls jumpWithPermission when time runs out.
 */
package app.browser.main;

import android.os.CountDownTimer;

class CountdownTextTimer extends CountDownTimer {
    final /* synthetic */ WebBrowserActivity outer;

    CountdownTextTimer(WebBrowserActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = activity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows as "2".
        this.outer.countdownText.setText(millisUntilFinished / 1000 + "");
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.outer.jumpWithPermission();
    }
}
