/*
 * Answers a web page permission request from a dialog choice.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final PermissionRequest request;

    PermissionRequestListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button grants, and it grants every resource requested; any other
        // button denies.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }
}
