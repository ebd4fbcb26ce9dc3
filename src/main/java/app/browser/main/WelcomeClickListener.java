/*
 * Welcome screen click: calls jumpWithPermission unless AppConfig.configUeFlag is set and
 * permissionFlag is false. With the flag true and permissionFlag false the click does nothing;
 * with the flag false it always jumps.
 */
package app.browser.main;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;
    final /* synthetic */ boolean permissionFlag;

    WelcomeClickListener(WebBrowserActivity activity, boolean permissionFlag) {
        this.outer = activity;
        this.permissionFlag = permissionFlag;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!AppConfig.configUeFlag || this.permissionFlag) {
            this.outer.jumpWithPermission();
        }
    }
}
