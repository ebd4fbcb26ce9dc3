/*
 * Splash ad listener: a skip or the end of the countdown calls jump on the object held in
 * SplashLoadListener's outer field; clicks and shows are ignored.
 */
package app.web.browser.common;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashLoadListener outer;

    SplashInteractionListener(SplashLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onAdSkip() {
        // Skip and time-out lead to the same jump, so the splash screen leaves either way.
        outer.outer.jump();
    }

    @Override
    public void onAdTimeOver() {
        outer.outer.jump();
    }
}
