package app.browser.main;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final /* synthetic */ CameraClickListener outer;

    NoOpDialogListener(CameraClickListener activity) {
        this.outer = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
