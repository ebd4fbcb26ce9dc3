package appkit.client.service.prompt;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.browser.main.R;
import app.client.main.net.AppUtil;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

class WebDialogTask2 implements Runnable {
    final ExpiryCheckHandler handler;
    final boolean jsEnabled;
    final String url;
    final String message;
    final boolean cancelable;
    final String hint;

    WebDialogTask2(ExpiryCheckHandler handler, boolean jsEnabled, String url, String message, boolean cancelable, String hint) {
        this.handler = handler;
        this.jsEnabled = jsEnabled;
        this.url = url;
        this.message = message;
        this.cancelable = cancelable;
        this.hint = hint;
    }

    @Override
    public void run() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        layoutParams.setMargins(150, 150, 150, 150);
        AppUtil webView = new AppUtil(handler.activity, jsEnabled);
        webView.setLayoutParams(layoutParams);
        webView.loadUrl(url);
        AlertDialog myDialog = new AlertDialog.Builder(handler.activity)
                .setTitle(message).setView(webView)
                .setCancelable(false)
                .setPositiveButton(handler.activity.getString(
                        R.string.baeeehccejd), new DismissClickListener(this)).create();

        myDialog.setCancelable(cancelable);
        myDialog.setInverseBackgroundForced(false);
        myDialog.show();
        WindowManager wm = ((WindowManager) handler.activity.getSystemService(StringDecoder.decodePayload("")));
        wm.getDefaultDisplay().getHeight();
        wm.getDefaultDisplay().getWidth();
        ConfigStore.SetConfig(handler.activity, hint, StringDecoder.decodePayload(""));
    }
}
