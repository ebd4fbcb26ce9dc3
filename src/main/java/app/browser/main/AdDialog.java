/*
 * Builds an alert dialog that shows an express ad's view as its content; setAd must run before the
 * builder creates the dialog so that the view is included.
 */
package app.browser.main;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** The exit dialog that shows an express ad in its body. */
class AdDialog extends AlertDialog.Builder {

    AdDialog(Context context) {
        super(context);
    }

    void setAd(TTNativeExpressAd ad) {
        View view = ad.getExpressAdView();
        // A view can have only one parent, so it is detached from any earlier parent before being
        // set again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setView(view);
    }
}
