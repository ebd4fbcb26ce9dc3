/*
 * Dialog click listener that passes the stored activity, username and password to
 * RegisterHelper.showRegister. It ignores the dialog and which button was pressed.
 */
package app.web.browser.common;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final String username;
    final String password;

    RegisterClickListener(Activity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegisterHelper.showRegister(activity, username, password);
    }
}
