/*
 * Dialog button handler that hands the enclosing NetworkPromptRunnable's URL and context to
 * AppHelper.startDownload, then dismisses the dialog.
 */
package app.browser.main;

import android.content.DialogInterface;

import app.web.browser.common.AppHelper;

class DownloadDialogListener implements DialogInterface.OnClickListener {
    final /* synthetic */ NetworkPromptRunnable outer;

    DownloadDialogListener(NetworkPromptRunnable runnable) {
        this.outer = runnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        AppHelper.startDownload(this.outer.url, this.outer.context);
        dialog.dismiss();
    }
}
