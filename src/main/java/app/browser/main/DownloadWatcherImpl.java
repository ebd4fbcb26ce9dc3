/*
 * Receives every download change from DownloadManager and, only for the download whose id matches
 * the activity's, writes the path, progress and any message into the info label.
 */
package app.browser.main;

import android.text.TextUtils;

import com.qw.download.DownloadInfo;
import com.qw.download.manager.DownloadWatcher;

class DownloadWatcherImpl extends DownloadWatcher {
    final /* synthetic */ WebBrowserActivity outer;

    DownloadWatcherImpl(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // com.qw.download.manager.DownloadWatcher
    protected void onChanged(DownloadInfo info) {
        // Other downloads report here too; TextUtils.equals also copes with a null id on either
        // side.
        if (TextUtils.equals(this.outer.id, info.getId())) {
            // For example, "path\n512/2048", with a third line only when a message is set.
            this.outer.downloadInfoLabel.setText(info.getPath() + "\n" + info.getCurrentLength() + "/" + info.getContentLength()
                    + (info.getMessage() == null ? "" : "\n" + info.getMessage()));
        }
    }
}
