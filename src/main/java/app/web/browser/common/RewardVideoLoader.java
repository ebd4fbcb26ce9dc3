/*
 * Receives reward-video load results and shows the ad in hostActivity as soon as it loads, after
 * attaching a RewardListener for close and error events. Load errors and cache notifications do
 * nothing, so a failed load gets no retry here.
 */
package app.web.browser.common;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoLoader implements TTAdNative.RewardVideoAdListener {
    final Activity hostActivity;

    RewardVideoLoader(Activity activity) {
        hostActivity = activity;
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // The listener is attached before showing so that events from the show reach it.
        ttRewardVideoAd.setRewardAdInteractionListener(new RewardListener(this));
        //在获取到广告后展示
        ttRewardVideoAd.showRewardVideoAd(hostActivity);
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRewardVideoCached() {
    }
}
