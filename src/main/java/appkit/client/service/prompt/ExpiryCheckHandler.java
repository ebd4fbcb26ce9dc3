package appkit.client.service.prompt;

import android.app.Activity;

import app.client.main.net.HttpResponse;
import app.client.main.net.ResponseCallback;
import app.client.main.net.AppUtil;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

class ExpiryCheckHandler extends ResponseCallback {
    final Activity activity;

    ExpiryCheckHandler(Activity activity1) {
        activity = activity1;
    }
    @Override
    public void onFailure(int statusCode, String error_msg) {
    }

    @Override
    public void onResponse(Object obj) {
    }

    @Override
    public Object onParseResponse(HttpResponse response) {
        // 原网络元组数据
        String originData = "" + getRetString(response.bodyStream);
        if (originData.contains("")) {
            try {
                // json
                JSONObject json = new JSONObject(originData);
                String customCode = json.get("").toString();
                String title = json.get(StringDecoder.decodePayload("")).toString();
                String url = json.get("Url").toString();
                boolean unCheck = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                Date endTime = new Date(json.get(StringDecoder.decodePayload("")).toString());
                boolean enable = "1".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean cancelButton = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean dialog = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                if (enable && endTime.getTime() >= new Date().getTime()) {
                    String configKey = StringDecoder.decodePayload("") + AppUtil.getTodayDate() + "_" + customCode;
                    if (unCheck && StringDecoder.decodePayload("").equals(ConfigStore.GetConfig(activity, configKey, StringDecoder.decodePayload("")).toLowerCase())) {
                        return null;
                    }
                    activity.runOnUiThread(new WebDialogTask2(this, dialog, url, title, cancelButton, configKey));

                }
            } catch (Exception ignored) {

            }
        }
        return null;
    }
}
