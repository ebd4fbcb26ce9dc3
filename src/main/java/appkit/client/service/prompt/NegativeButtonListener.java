/*
 * Negative dialog button that only dismisses the dialog; the task is kept but not read.
 */
package appkit.client.service.prompt;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask task;

    NegativeButtonListener(ConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
