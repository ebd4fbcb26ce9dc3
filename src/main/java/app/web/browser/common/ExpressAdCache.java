/*
 * Process-wide singleton caching one loaded express ad. getAd returns it at once when present.
 * Otherwise it starts a load and returns null, and ExpressCacheListener stores the ad later, so a
 * caller sees it only on a later call.
 */
package app.web.browser.common;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdCache {
    private static final ExpressAdCache instance = new ExpressAdCache();
    TTNativeExpressAd ad;

    public static ExpressAdCache getInstance() {
        return instance;
    }

    /**
     * 返回已加载的模板广告；没有时开始加载并返回 null
     */
    public TTNativeExpressAd getAd(Context context, String codeId) {
        // Each call made before a load completes starts another load request.
        if (ad == null) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(AppHelper.screenWidth, AppHelper.screenHeight)
                    .build();
            AdManager.get().createAdNative(context).loadNativeExpressAd(adSlot, new ExpressCacheListener(this));
        }
        return ad;
    }
}
