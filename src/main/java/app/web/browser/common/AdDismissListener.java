/*
 * Restarts the ad interval timer when an express ad is dismissed, by calling
 * AdManager.showRepeatAd. Click, show and render callbacks are left empty.
 */
package app.web.browser.common;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class AdDismissListener implements TTNativeExpressAd.AdInteractionListener {

    @Override
    public void onAdDismiss() {
        AdManager.showRepeatAd();
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
