/*
 * When run, loads the command string captured at construction into the activity's main web view;
 * the string never changes afterwards.
 */
package app.browser.main;

class BlobDownloadRunnable implements Runnable {
    final /* synthetic */ WebBrowserActivity outer;
    final /* synthetic */ String command;

    BlobDownloadRunnable(WebBrowserActivity activity, String command) {
        this.outer = activity;
        this.command = command;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.webView.loadUrl(this.command);
    }
}
