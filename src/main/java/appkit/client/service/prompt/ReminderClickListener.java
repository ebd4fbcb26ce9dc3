/*
 * A dialog click handler that dismisses the AlertDialog it was built with, whatever button was
 * pressed and whichever dialog the callback reports.
 */
package appkit.client.service.prompt;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** "Continue": closes the reminder. */
class ReminderClickListener implements DialogInterface.OnClickListener {
    final ConfirmClickListener owner;
    final AlertDialog reminder;

    ReminderClickListener(ConfirmClickListener owner, AlertDialog reminder) {
        this.owner = owner;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        reminder.dismiss();
    }
}
