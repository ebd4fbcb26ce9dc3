package appkit.client.service.prompt;

import android.os.CountDownTimer;
import android.view.ViewGroup;

class OverlayRemoveTimer extends CountDownTimer {
    final ViewGroup[] overlays;
    final OverlayShowTask overlayTask;

    OverlayRemoveTimer(OverlayShowTask showTask, long millisInFuture, long countDownInterval, ViewGroup[] overlays) {
        super(millisInFuture, countDownInterval);
        this.overlayTask = showTask;
        this.overlays = overlays;
    }

    @Override
    public void onFinish() {
        if (overlays[0] != null) {
            ViewGroup decorView = (ViewGroup) overlayTask.owner.activity.getWindow().getDecorView();
            decorView.removeView(overlays[0]);
            overlays[0] = null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
