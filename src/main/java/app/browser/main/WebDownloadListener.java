/*
 * Download listener of the main web view: each download the page starts is passed, by URL only, to
 * the activity's isDownloadUrl on a new thread. User agent, content disposition, MIME type and
 * length are ignored.
 */
package app.browser.main;

import com.tencent.smtt.sdk.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final /* synthetic */ WebBrowserActivity outer;

    WebDownloadListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // com.tencent.smtt.sdk.DownloadListener
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // isDownloadUrl does network I/O and hands back to the UI thread itself
        new Thread(() -> this.outer.isDownloadUrl(this.outer, url)).start();
    }
}
