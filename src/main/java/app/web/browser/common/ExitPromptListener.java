/*
 * Button handler for ExitPrompt; a click ends the process with status 0 through System.exit,
 * skipping normal activity finishing.
 */
package app.web.browser.common;

import android.content.DialogInterface;

class ExitPromptListener implements DialogInterface.OnClickListener {
    final ExitPrompt outer;

    ExitPromptListener(ExitPrompt outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        System.exit(0);
    }
}
