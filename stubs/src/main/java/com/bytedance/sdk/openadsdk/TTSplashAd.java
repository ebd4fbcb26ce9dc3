// Plain stand-in for the Pangle ad SDK's splash ad: a placeholder view that shows and then times
// over (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    /** How long the placeholder splash stays before it reports time over. */
    private static final int SHOW_MILLIS = 3000;
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Only onAdShow and onAdTimeOver ever fire; unlike the SDK's ad, taps and skips never report.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(view, 0));
        handler.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
