package appkit.client.service.prompt;

import android.app.AlertDialog;
import android.view.ViewGroup;

import app.client.main.net.AppUtil;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

class ConfirmDialogTask implements Runnable {
    final ConfigCheckHandler handler;
    final boolean jsEnabled;
    final String url;
    final String message;
    final int positiveOption;
    final boolean cancelable;
    final String hint;

    ConfirmDialogTask(ConfigCheckHandler handler, boolean jsEnabled, String url, String message, int positiveOption, boolean cancelable, String hint) {
        this.handler = handler;
        this.jsEnabled = jsEnabled;
        this.url = url;
        this.message = message;
        this.positiveOption = positiveOption;
        this.cancelable = cancelable;
        this.hint = hint;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(1500 / 10, 1500 / 10, 1500 / 10, 1500 / 10);
        AppUtil webView = new AppUtil(handler.activity, jsEnabled);
        webView.setLayoutParams(layoutParams);
        webView.loadUrl(url);
        AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity)
                .setTitle(message).setView(webView)
                .setCancelable(false)
                .setNegativeButton(StringDecoder.decodePayload(""),
                        new NegativeButtonListener(this));

        // the positive button is only offered when the server asks for it
        if (positiveOption > 0) {
            builder.setPositiveButton(StringDecoder.decodePayload(""),
                    new ConfirmClickListener(this));
        }

        AlertDialog myDialog = builder.create();

        myDialog.setCancelable(cancelable);
        myDialog.setInverseBackgroundForced(false);
        myDialog.show();
        VipGuard.verifyVip(handler.activity, handler.key);
        ConfigStore.SetConfig(handler.activity, hint, StringDecoder.decodePayload(""));
    }
}
