package app.browser.main;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    ExitConfirmListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.outer.finish();
    }
}
