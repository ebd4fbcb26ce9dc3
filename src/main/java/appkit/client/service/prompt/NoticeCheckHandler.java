package appkit.client.service.prompt;

import android.app.Activity;

import app.client.main.net.HttpResponse;
import app.client.main.net.ResponseCallback;

import app.codec.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class NoticeCheckHandler extends ResponseCallback {
    final Activity activity;

    public NoticeCheckHandler(Activity activity1) {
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

                json.get("").toString();
                json.get(StringDecoder.decodePayload("")).toString();
                String url = json.get("Url").toString();
                Date endTime = new Date(json.get(StringDecoder.decodePayload("")).toString());
                boolean enable = "1".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean createDate = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                boolean cancelButton = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
                int showWarn = Integer.parseInt(json.get(StringDecoder.decodePayload("")).toString());
                int buttonMode = Integer.parseInt(json.get(StringDecoder.decodePayload("")).toString());
                String level = json.get(StringDecoder.decodePayload("")).toString();

                if (enable && endTime.getTime() >= new Date().getTime()) {
                    activity.runOnUiThread(new OverlayShowTask(this, showWarn, cancelButton, url, level, createDate, buttonMode));
                }

            } catch (Exception ex) {
            }
        }

        return null;
    }
}
