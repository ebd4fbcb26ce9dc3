package appkit.client.service.prompt;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final WebDialogTask2 task;

    DismissClickListener(WebDialogTask2 task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
