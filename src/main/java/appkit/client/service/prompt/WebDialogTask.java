package appkit.client.service.prompt;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.browser.main.R;
import app.client.main.net.AppUtil;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

class WebDialogTask implements Runnable {
    final NoticeResponseHandler handler;
    final String url;
    final String configKey;
    final String title;
    final String message;
    final String label;
    final String hint;
    final boolean cancelable;
    final boolean jsEnabled;

    WebDialogTask(NoticeResponseHandler handler1, boolean jsEnabled1, String url1, String title1, String message1, String label1, String hint1, boolean cancelable1, String configKey1) {
        handler = handler1;
        jsEnabled = jsEnabled1;
        url = url1;
        title = title1;
        message = message1;
        label = label1;
        hint = hint1;
        cancelable = cancelable1;
        configKey = configKey1;
    }

    @Override
    public void run() {

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        params.setMargins(150, 150, 150, 150);
        LinearLayout layout = new LinearLayout(handler.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);


        AppUtil webView = new AppUtil(handler.activity, jsEnabled);
        webView.loadUrl(url);
        LinearLayout inputLayout = new LinearLayout(handler.activity);

        TextView textView = new TextView(handler.activity);
        textView.setTextColor(Color.BLACK);
        inputLayout.setBackgroundColor(Color.LTGRAY);

        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(StringDecoder.decodePayload(""));
        final EditText editText = new EditText(handler.activity);
        ViewGroup.LayoutParams editParams = new ViewGroup.LayoutParams(AppUtil.dp2px(handler.activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(editParams);

        inputLayout.addView(textView);
        inputLayout.addView(editText);

        layout.addView(webView);
        layout.addView(inputLayout);

        AlertDialog alertDialog = new AlertDialog.Builder(handler.activity).setTitle(title).setView(layout)
                .setCancelable(false).setPositiveButton(handler.activity.getString(R.string.positive_button), new CodeInputClickListener(this, editText)).create();

        alertDialog.setCancelable(cancelable);

        alertDialog.setInverseBackgroundForced(false);
        alertDialog.show();

        WindowManager wm = (WindowManager) handler.activity.getSystemService(StringDecoder.decodePayload(""));
        wm.getDefaultDisplay().getHeight();
        wm.getDefaultDisplay().getWidth();

        ConfigStore.SetConfig(handler.activity, configKey, StringDecoder.decodePayload(""));
    }
}
