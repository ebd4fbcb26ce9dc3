/*
 * Countdown that keeps BrowserChromeClient's orientation button labelled and on top while it runs,
 * then removes it from the activity's decor view when time runs out.
 */
package app.web.browser.webview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.codec.StringDecoder;

class OrientationHintTimer extends CountDownTimer {
    final BrowserChromeClient owner;

    OrientationHintTimer(BrowserChromeClient owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onTick(long l) {
        // Once the button field is null, ticks do nothing.
        if (owner.orientationButton != null) {
            // Each tick picks the label from the current configuration, one text for landscape and
            // another otherwise, so the label follows a rotation during the countdown.
            owner.orientationButton.setText(owner.controller.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? StringDecoder.decode("") : StringDecoder.decode(""));
            owner.orientationButton.bringToFront();
        }
    }

    public void onFinish() {
        if (owner.orientationButton != null) {
            ((ViewGroup) ((Activity) owner.controller.context).getWindow().getDecorView()).removeView(owner.orientationButton);
            owner.orientationButton = null;
        }
    }
}
