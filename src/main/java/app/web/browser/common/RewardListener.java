/*
 * Handles events from a shown reward video. Closing the ad or a playback error both call
 * AdManager.showRepeatAd. Every other event is ignored, including reward verification. The
 * RewardVideoLoader reference is stored but not used.
 */
package app.web.browser.common;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoader outer;

    RewardListener(RewardVideoLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        AdManager.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        AdManager.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onSkippedVideo() {
    }
}
