package app.browser.main;

import android.view.View;

class CountdownClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;
    final /* synthetic */ boolean permissionFlag;

    CountdownClickListener(WebBrowserActivity activity, boolean permissionFlag) {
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
