/*
 * Dialog cancel listener that passes every cancel of its dialog on to the activity's
 * releaseUplaod; dismissals that are not cancels never reach it.
 */
package app.browser.main;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final /* synthetic */ WebBrowserActivity outer;

    DialogCancelListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        this.outer.releaseUplaod();
    }
}
