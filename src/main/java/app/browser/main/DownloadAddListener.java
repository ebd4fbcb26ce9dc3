/*
 * Start button of the download panel. It disables itself and enables pause, so the pair offers one
 * action at a time, then adds the URL to DownloadManager under the activity's id with a local name
 * that AppHelper derives from the URL.
 */
package app.browser.main;

import android.view.View;

import app.web.browser.common.AppHelper;

import com.qw.download.manager.DownloadManager;

class DownloadAddListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;
    final /* synthetic */ String url;

    DownloadAddListener(WebBrowserActivity activity, String url) {
        this.outer = activity;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.outer.downloadAddButton.setEnabled(false);
        this.outer.pauseButton.setEnabled(true);
        DownloadManager.add(this.outer.id, this.url, AppHelper.getLocalName(this.url));
    }
}
