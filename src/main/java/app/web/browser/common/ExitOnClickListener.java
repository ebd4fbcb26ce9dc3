/*
 * Button handler for ExitConfirmDialog that ends the whole process with System.exit(0) instead of
 * finishing an activity.
 */
package app.web.browser.common;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final ExitConfirmDialog outer;

    ExitOnClickListener(ExitConfirmDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
