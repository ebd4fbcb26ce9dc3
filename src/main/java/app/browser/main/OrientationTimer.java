package app.browser.main;

import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final /* synthetic */ WebBrowserActivity outer;

    OrientationTimer(WebBrowserActivity activity, long j, long j2) {
        super(j, j2);
        this.outer = activity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.outer.setRequestedOrientation(MainApplication.autoRotate ? 1 : 0);
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
    }
}
