/*
 * Load callback for an express interaction ad. On success it stores the first ad in the static
 * AdManager.expressAd, registers listeners on it, renders it and shows it over the activity given
 * at construction. Load errors are ignored.
 */
package app.web.browser.common;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    ExpressAdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is dropped silently, and any ads after the first are never used.
        if (ads == null || ads.size() == 0) {
            return;
        }

        // This replaces any ad already held in AdManager.expressAd. Listeners are bound before
        // render is called, so they are in place for whatever render triggers.
        AdManager.expressAd = ads.get(0);

        //注册广告事件监听
        AdManager.bindAdListener(AdManager.expressAd);
        AdManager.expressAd.render();//调用render进行渲染

        AdManager.expressAd.showInteractionExpressAd(activity);  //展示广告

    }

     
}
