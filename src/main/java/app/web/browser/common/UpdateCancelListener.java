/*
 * Cancel button of the update dialog. It ends the process only when appExit equals a decoded
 * configuration value; otherwise the dialog just closes.
 */
package app.web.browser.common;

import android.content.DialogInterface;

import app.codec.StringDecoder;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;

    final String appExit;

    UpdateCancelListener(UpdateChecker updateChecker, String appExit) {
        this.updateChecker = updateChecker;
        this.appExit = appExit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // equals is called on appExit, so a null appExit throws NullPointerException.
        if (appExit.equals(StringDecoder.decodePayload(""))) {
            System.exit(0);
        }
    }
}
