package appkit.client.service.prompt;

import android.app.Activity;

import app.client.main.net.HttpResponse;
import app.client.main.net.ResponseCallback;
import app.client.main.net.AppUtil;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

class NoticeResponseHandler extends ResponseCallback {
    final String tag;
    final Activity activity;

    NoticeResponseHandler(String tag, Activity activity) {
        super();
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public Object onParseResponse(HttpResponse response) {
        String defaultValue = StringDecoder.decodePayload("");
        String doneValue = StringDecoder.decodePayload("");
        String keyPrefix = StringDecoder.decodePayload("");

        String result = "" + getRetString(response.bodyStream);
        if (result.contains("")) {
            try {

                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.get(StringDecoder.decodePayload("")).toString();
                String title = jsonObject.get(StringDecoder.decodePayload("")).toString();
                String url = jsonObject.get("Url").toString();
                boolean dailyOnce = "0".equals(jsonObject.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                Date expiryDate = new Date(jsonObject.get(StringDecoder.decodePayload("")).toString());
                boolean enabled = "1".equals(jsonObject.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean cancelable = "0".equals(jsonObject.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean jsEnabled = "0".equals(jsonObject.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                if (enabled && expiryDate.getTime() >= new Date().getTime()) {
                    String dailyKey = keyPrefix + AppUtil.getTodayDate() + "_" + tag;
                    String shownKey = keyPrefix + tag;
                    String codeKey = StringDecoder.decodePayload("") + tag;
                    String savedCode = ConfigStore.GetConfig(activity, codeKey, "");
                    boolean alreadyConfirmed = doneValue.equals(ConfigStore.GetConfig(activity, shownKey, defaultValue).toLowerCase()) && code.equals(savedCode);
                    if (alreadyConfirmed) {
                        return null;
                    }

                    if (dailyOnce && doneValue.equals(ConfigStore.GetConfig(activity, dailyKey, defaultValue).toLowerCase())) {
                        return null;
                    }

                    activity.runOnUiThread(new WebDialogTask(this, jsEnabled, url, title, code,
                            shownKey, codeKey, cancelable, dailyKey));

                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public void onResponse(Object data) {
    }

    @Override
    public void onFailure(int i, String s) {
    }
}
