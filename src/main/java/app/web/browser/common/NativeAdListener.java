/*
 * Interaction listener for a native ad from the openadsdk library. Click, creative-click and show
 * events are all ignored, and the ExpressAdCache reference is only stored.
 */
package app.web.browser.common;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdListener implements TTNativeAd.AdInteractionListener {
    final ExpressAdCache outer;

    NativeAdListener(ExpressAdCache outer) {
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
