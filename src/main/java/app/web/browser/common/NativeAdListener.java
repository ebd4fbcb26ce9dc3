package app.web.browser.common;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdListener implements TTNativeAd.AdInteractionListener {
    final AdManager2 outer;

    NativeAdListener(AdManager2 outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {

    }

    @Override
    public void onAdShow(TTNativeAd ad) {

    }
}
