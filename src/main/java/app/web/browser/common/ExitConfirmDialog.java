/*
 * When clicked, shows a titled alert whose only button is OK, wired to ExitOnClickListener. That
 * alert replaces the registration dialog's cancel action.
 */
package app.web.browser.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.main.R;

/**
 * 注册框的取消键：未注册只能退出
 */
class ExitConfirmDialog implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getString(R.string.dialog_title));
        // Non-cancelable, so back or an outside touch cannot dismiss it; only the OK button leads
        // on.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
                new ExitOnClickListener(this));
        alertDialog.show();
    }
}
