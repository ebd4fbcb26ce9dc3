/*
 * Handler for a two-item chooser dialog that passes the picked index to the activity: 0 starts the
 * openCarcme path and 1 starts the file chooser path.
 */
package app.browser.main;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    ChoiceDialogListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.outer.openCarcme();
                return;
            case 1:
                this.outer.openFileChooseProcess();
                return;
            // Any other index, such as a standard button id, is ignored.
            default:
                return;
        }
    }
}
