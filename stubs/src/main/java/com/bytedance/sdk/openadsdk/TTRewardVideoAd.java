// Plain stand-in for the Pangle ad SDK's reward video: plays nothing, reports show, complete and
// close (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // All four callbacks arrive in one post with nothing played; the real ad reports them as
        // playback goes on.
        TTAdNative.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 0, "", 0, "");
            l.onAdClose();
        });
    }
}
