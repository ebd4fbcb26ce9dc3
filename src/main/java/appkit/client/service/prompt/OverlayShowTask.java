/*
 * Shows a remote notice page as a full-screen overlay on the activity's decor view and starts
 * OverlayRemoveTimer, which ticks once a second for the given number of seconds. It touches views,
 * so run must happen on the UI thread.
 */
package appkit.client.service.prompt;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.client.main.net.AppUtil;

/** Shows the notice page over the activity for the given seconds. */
class OverlayShowTask implements Runnable {
    final NoticeCheckHandler owner;
    final boolean jsEnabled;
    final String url;
    final int seconds;

    /**
     * Only owner, jsEnabled, url and seconds are kept; the other arguments are not stored.
     */
    OverlayShowTask(NoticeCheckHandler owner, int showWarn, boolean jsEnabled, String url, String level, boolean createDate, int seconds) {
        this.owner = owner;
        this.jsEnabled = jsEnabled;
        this.url = url;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        FrameLayout overlay = new FrameLayout(owner.activity);
        AppUtil webView = new AppUtil(owner.activity, jsEnabled);
        webView.loadUrl(url);
        overlay.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) owner.activity.getWindow().getDecorView()).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // seconds * 1000L is computed in long; for 5 seconds the timer runs 5000 ms in 1000 ms
        // ticks. The overlay goes in an array for the timer to act on.
        new OverlayRemoveTimer(this, seconds * 1000L, 1000L, new ViewGroup[]{overlay}).start();
    }
}
