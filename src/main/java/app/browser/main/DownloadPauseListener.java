/*
 * Pause button, the mirror of DownloadAddListener: it re-enables start and disables pause, then
 * pauses the download under the activity's id, so the start button is the only active one.
 */
package app.browser.main;

import android.view.View;

import com.qw.download.manager.DownloadManager;

class DownloadPauseListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    DownloadPauseListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.outer.downloadAddButton.setEnabled(true);
        this.outer.pauseButton.setEnabled(false);
        DownloadManager.pause(this.outer.id);
    }
}
