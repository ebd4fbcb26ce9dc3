package appkit.client.service.prompt;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.main.R;

import app.codec.StringDecoder;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask task;

    ConfirmClickListener(ConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AlertDialog builder = new android.app.AlertDialog.Builder(task.handler.activity).create();
        builder.setTitle(task.handler.activity.getString(R.string.dialog_title));
        builder.setMessage(StringDecoder.decodePayload("") + task.positiveOption + StringDecoder.decodePayload(""));
        builder.setButton(DialogInterface.BUTTON_POSITIVE, task.handler.activity.getString(R.string.positive_button), new ReminderClickListener(this, builder));
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, task.handler.activity.getString(R.string.negative_button), new ExitClickListener(this));
        builder.setCancelable(false);
        builder.show();
        dialog.dismiss();
    }
}
