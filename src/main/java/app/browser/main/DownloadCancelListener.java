/*
 * Cancel button of the download panel: cancels the download registered under the activity's id,
 * then hides the whole panel once the cancel call has returned.
 */
package app.browser.main;

import android.view.View;

import com.qw.download.manager.DownloadManager;

class DownloadCancelListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    DownloadCancelListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        DownloadManager.cancel(this.outer.id);
        this.outer.downloadLayout.setVisibility(View.GONE);
    }
}
