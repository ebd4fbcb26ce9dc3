/*
 * Static entry points over the ad SDK. Callers can load a randomly chosen reward video or
 * interstitial express ad, attach the dismissal listener to an express ad, and signal through
 * EventBus that the video-ad interval should restart.
 */
package app.web.browser.common;

import android.app.Activity;
import android.content.Context;

import app.browser.main.AppConfig;
import app.browser.main.MainApplication;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Random;

public class AdManager {
    public static TTNativeExpressAd expressAd;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    // nothing to keep: the SDK itself is initialised by the caller (AppHelper.initApp)
    public static void init(Context context) {
    }

    /**
     * 广告结束：重新开始广告间隔计时
     */
    public static void showRepeatAd() {
        // configValueA must hold an integer string; null or non-numeric text makes parseInt throw
        // NumberFormatException. At zero or below, no event is posted.
        if (Integer.parseInt(AppConfig.configValueA) > 0)
            EventBus.sendEvent(new ApiResult<String>(MainApplication.videoAdIntervalCode));
    }

    public static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new AdDismissListener());
    }

    /**
     * 随机展示激励视频或插屏广告
     */
    public static void addRandomAd(boolean show, Activity activity) {
        // Both ad kinds share this slot, sized to the full screen as AppHelper records it.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.configUdValue3)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppHelper.screenWidth, AppHelper.screenHeight)
                .build();
        TTAdNative adNative = get().createAdNative(activity);
        // An even coin flip picks the ad type on each call.
        if (new Random().nextBoolean()) {
            adNative.loadRewardVideoAd(adSlot, new RewardVideoLoader(activity));
        } else {
            adNative.loadInteractionExpressAd(adSlot, new ExpressAdLoadListener(activity));
        }
    }
}
