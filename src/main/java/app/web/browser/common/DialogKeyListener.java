/*
 * Attached to the update dialog so the back key does not close it.
 */
package app.web.browser.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateChecker outer;

    DialogKeyListener(UpdateChecker outer) {
        this.outer = outer;
    }

    // 返回键不关闭更新提示
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for every back event, down and up alike, so none reaches the dialog; other
        // keys are left to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
