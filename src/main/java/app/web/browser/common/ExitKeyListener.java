/*
 * Back key listener for the registration dialog that ends the whole process.
 */
package app.web.browser.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitKeyListener implements DialogInterface.OnKeyListener {

    // 注册框上按返回键退出应用
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.exit(0);
            return true;
        }
        // Non-back keys are not consumed and get default dialog handling.
        return false;
    }
}
