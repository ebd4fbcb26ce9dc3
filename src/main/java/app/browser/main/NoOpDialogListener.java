/*
 * Dialog button handler for CameraClickListener's dialog that does nothing, so pressing the button
 * only closes the dialog.
 */
package app.browser.main;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final /* synthetic */ CameraClickListener outer;

    NoOpDialogListener(CameraClickListener listener) {
        this.outer = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
