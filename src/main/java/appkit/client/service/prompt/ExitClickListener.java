package appkit.client.service.prompt;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ConfirmClickListener owner;

    ExitClickListener(ConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int which) {
        System.exit(0);
    }
}
