package appkit.client.service.prompt;

import android.app.Activity;

import app.client.main.net.HttpResponse;
import app.client.main.net.ResponseCallback;
import app.client.main.net.AppUtil;
import app.web.browser.common.AppHelper;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

import org.json.JSONObject;

class ConfigCheckHandler extends ResponseCallback {
    final Activity activity;
    final String key;

    ConfigCheckHandler(Activity activity1, String key) {
        activity = activity1;
        this.key = key;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        VipGuard.showErr(activity);
    }

    @Override
    public void onResponse(Object obj) {
    }

    @Override
    public Object onParseResponse(HttpResponse response) {
        // 网络数据json元组
        String originData = "" + getRetString(response.bodyStream);

        if (originData.contains("")) {
            try {
                //json
                JSONObject json = new JSONObject(originData);

                String code = json.get("").toString();
                String title = json.get(StringDecoder.decodePayload("")).toString();
                String url = json.get("Url").toString();
                String contents = json.get(StringDecoder.decodePayload("")).toString();
                boolean enable = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean dialog = "1".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean forceExit = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean createDate = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                Integer.parseInt(json.get(StringDecoder.decodePayload("")).toString());
                int buttonMode = Integer.parseInt(json.get(StringDecoder.decodePayload("")).toString());
                int unCheck = Integer.parseInt(json.get(StringDecoder.decodePayload("")).toString());

                if (!"".equals(contents)) {
                    AppHelper.showToast(activity, contents);
                }

                if (!dialog || 1 == unCheck) {
                    return null;
                }

                String configKey = StringDecoder.decodePayload("") + AppUtil.getTodayDate() + "_" + code;
                if (enable && StringDecoder.decodePayload("").equals(ConfigStore.GetConfig(activity, configKey, StringDecoder.decodePayload("")).toLowerCase())) {
                    return null;
                }

                activity.runOnUiThread(new ConfirmDialogTask(this, createDate, url, title, buttonMode, forceExit, configKey));

            } catch (Exception ignored) {
            }
        } else {
            VipGuard.showErr(activity);
        }

        return null;
    }
}
