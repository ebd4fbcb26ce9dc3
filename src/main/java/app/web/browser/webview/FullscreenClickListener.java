/*
 * Handles a click on the BrowserChromeClient's orientation button by removing it from the
 * activity's decor view, clearing the reference and requesting the orientation opposite to the
 * current one.
 */
package app.web.browser.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenClickListener implements View.OnClickListener {

    final BrowserChromeClient chromeClient;

    FullscreenClickListener(BrowserChromeClient browserChromeClient) {
        chromeClient = browserChromeClient;
    }

    @Override
    public void onClick(View v) {
        // A null button means it was already removed, so repeated clicks do nothing.
        if (chromeClient.orientationButton != null) {
            ViewGroup decorView = (ViewGroup) ((Activity) chromeClient.controller.context).getWindow()
                    .getDecorView();
            decorView.removeView(chromeClient.orientationButton);
            chromeClient.orientationButton = null;
            // Landscape switches to portrait; portrait or any other configuration value switches
            // to landscape.
            int otherOrientation = chromeClient.controller.context.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            ((Activity) chromeClient.controller.context).setRequestedOrientation(otherOrientation);
        }
    }
}
