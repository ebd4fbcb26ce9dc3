/*
 * Handles the splash-ad result for a SplashPage. Every callback sets adLoaded, so the page's
 * timeout message will no longer call jump. An error, a timeout, a null ad or configFFlag being
 * false each call jump at once. Otherwise the ad view replaces the container's contents and gets a
 * SplashInteractionListener.
 */
package app.web.browser.common;

import android.view.View;

import app.browser.main.AppConfig;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    final SplashPage outer;

    SplashLoadListener(SplashPage outer) {
        this.outer = outer;
    }

    @Override
    public void onError(int code, String message) {
        outer.adLoaded = true;
        outer.jump();
    }

    @Override
    public void onTimeout() {
        outer.adLoaded = true;
        outer.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        outer.adLoaded = true;
        // Removes the pending timeout message so the page cannot leave while the ad is showing.
        outer.handler.removeCallbacksAndMessages(null);
        if (ad == null) {
            outer.jump();
            return;
        }
        // When configFFlag is false, the loaded ad is discarded and the page leaves.
        if (AppConfig.configFFlag == false) {
            outer.jump();
            return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        outer.splashContainer.removeAllViews();
        outer.splashContainer.addView(view);
        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new SplashInteractionListener(this));

    }
}
