/*
 * Shows a confirm dialog, titled and with the URL as its message, before a download starts; cancel
 * only closes it. It keeps the activity, context and URL so that the confirm listeners, which
 * receive this runnable, can read them. It builds and shows a dialog, so it has to run on the UI
 * thread.
 */
package app.browser.main;

import android.app.AlertDialog;
import android.content.Context;

import app.web.browser.common.NetworkSettings;

class NetworkPromptRunnable implements Runnable {
    final /* synthetic */ WebBrowserActivity outer;
    final /* synthetic */ Context context;
    final /* synthetic */ String url;

    NetworkPromptRunnable(WebBrowserActivity activity, Context context, String url) {
        this.outer = activity;
        this.context = context;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        // ask before downloading; the confirm listener depends on the network kind
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setTitle(R.string.dialog_title)
                .setMessage(this.url).setNegativeButton(R.string.cancel, null);
        // NetworkSettings.networkFlag is read when the dialog is built, so a change while the
        // dialog is open does not swap the listener.
        if (NetworkSettings.networkFlag) {
            builder.setPositiveButton(R.string.ok, new DownloadConfirmListener(this));
        } else {
            builder.setPositiveButton(R.string.ok, new DownloadDialogListener(this));
        }
        builder.show();
    }
}
