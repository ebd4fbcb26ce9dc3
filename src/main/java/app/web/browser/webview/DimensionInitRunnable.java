/*
 * Posted from TwoHeadWebView.setTwoHead, it reads the head height and the maximum scroll distance
 * from resources once the head layout runs its queued work.
 */
package app.web.browser.webview;

import app.browser.main.R;
import app.web.browser.common.AppHelper;

class DimensionInitRunnable implements Runnable {
    final TwoHeadWebView owner;

    DimensionInitRunnable(TwoHeadWebView owner) {
        this.owner = owner;
    }

    public void run() {
        owner.headSize = owner.getContext().getResources().getDimensionPixelSize(R.dimen.head_size);
        // The space left for scrolling is the screen height minus the status bar and the bottom
        // bar.
        owner.maxScrollDistance =
                AppHelper.screenHeight - AppHelper.statusBarHeight - owner.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
    }
}
