/*
 * Load callback for ExpressAdCache. It keeps the first returned ad and renders it right away;
 * errors and empty results leave the cache null, so the next getAd tries again.
 */
package app.web.browser.common;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressCacheListener implements TTAdNative.NativeExpressAdListener {
    final ExpressAdCache outer;

    ExpressCacheListener(ExpressAdCache outer) {
        this.outer = outer;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        outer.ad = ads.get(0);
        // Renders as soon as the ad is loaded, so it can be shown when a caller picks it up.
        outer.ad.render();
    }
}
