package app.browser.main;

import android.app.AlertDialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** The exit dialog that shows an express ad in its body. */
class AdDialog extends AlertDialog.Builder {

    AdDialog(Context context) {
        super(context);
    }

    void setAd(TTNativeExpressAd ad) {
        setView(ad.getExpressAdView());
    }
}
