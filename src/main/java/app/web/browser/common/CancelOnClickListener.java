/*
 * Dialog button listener that just cancels the dialog; it stores the ExitPrompt reference but
 * onClick never uses it.
 */
package app.web.browser.common;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener {
    final app.web.browser.common.ExitPrompt outer;

    CancelOnClickListener(app.web.browser.common.ExitPrompt outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
