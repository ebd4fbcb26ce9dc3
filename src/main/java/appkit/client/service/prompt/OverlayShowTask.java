package appkit.client.service.prompt;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.client.main.net.AppUtil;

/** Shows the notice page over the activity for buttonMode seconds. */
class OverlayShowTask implements Runnable {
    final NoticeCheckHandler owner;
    final boolean cancelButton;
    final String url;
    final int buttonMode;

    OverlayShowTask(NoticeCheckHandler owner, int showWarn, boolean cancelButton, String url, String level, boolean createDate, int buttonMode) {
        this.owner = owner;
        this.cancelButton = cancelButton;
        this.url = url;
        this.buttonMode = buttonMode;
    }

    @Override
    public void run() {
        FrameLayout overlay = new FrameLayout(owner.activity);
        AppUtil webView = new AppUtil(owner.activity, cancelButton);
        webView.loadUrl(url);
        overlay.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        ((ViewGroup) owner.activity.getWindow().getDecorView()).addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        new OverlayRemoveTimer(this, buttonMode * 1000L, 1000L, new ViewGroup[]{overlay}).start();
    }
}
