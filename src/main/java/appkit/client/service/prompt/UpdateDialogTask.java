package appkit.client.service.prompt;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.browser.main.R;
import app.client.main.net.AppUtil;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

class UpdateDialogTask implements Runnable {
    final UpdateResponseHandler handler;
    final String url;
    final String configKey;
    final String title;
    final String subtitle;
    final String message;
    final boolean cancelable;

    UpdateDialogTask(UpdateResponseHandler handler1, String url1, String title1, String message1, String subtitle1, boolean cancelable1, String configKey1) {
        handler = handler1;
        url = url1;
        title = title1;
        message = message1;
        subtitle = subtitle1;
        cancelable = cancelable1;
        configKey = configKey1;
    }

    @Override
    public void run() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        params.setMargins(150, 150, 150, 150);
        AppUtil webView = new AppUtil(handler.activity);
        webView.setLayoutParams(params);
        webView.loadUrl(url);
        AlertDialog alertDialog = new AlertDialog.Builder(handler.activity).setTitle(StringDecoder.decodePayload("") + title + StringDecoder.decodePayload("")).setView(webView).setCancelable(false).setPositiveButton(handler.activity.getString(R.string.positive_button), new DownloadClickListener(this)).create();

        alertDialog.setCancelable(cancelable);

        alertDialog.setInverseBackgroundForced(false);
        alertDialog.show();

        WindowManager wm = handler.activity.getSystemService(WindowManager.class);
        wm.getDefaultDisplay().getHeight();
        wm.getDefaultDisplay().getWidth();

        ConfigStore.SetConfig(handler.activity, configKey, StringDecoder.decodePayload(""));
    }
}
