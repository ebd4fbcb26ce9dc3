/*
 * Dialog button handler with an empty onClick, for buttons that need no action beyond the dialog's
 * own handling.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient owner;

    NoOpDialogListener(BrowserChromeClient owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
