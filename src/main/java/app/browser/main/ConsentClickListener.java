/*
 * Accept handler for the consent frame: it hides the frame, writes a config key and value pair,
 * then continues startup through the activity.
 */
package app.browser.main;

import android.view.View;

import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

class ConsentClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    ConsentClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.outer.lawFrame.setVisibility(View.GONE);
        // The config write comes before jumpWithPermission and givePermissionEx, which run in that
        // order.
        ConfigStore.SetConfig(this.outer, StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
        this.outer.jumpWithPermission();
        this.outer.givePermissionEx();
    }
}
