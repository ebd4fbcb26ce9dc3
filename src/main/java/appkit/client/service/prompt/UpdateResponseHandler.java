/*
 * Parses the update-check answer inside the parse callback and compares its code with the
 * installed version code. When they differ, it posts an UpdateDialogTask to the activity's UI
 * thread with the link, texts, cancel flag and a config key. onResponse and onFailure do nothing,
 * so all the work happens in onParseResponse. Bad JSON or any missing field ends the parse
 * silently and shows no dialog.
 */
package appkit.client.service.prompt;

import android.app.Activity;

import app.client.main.net.AppUtil;
import app.client.main.net.HttpResponse;
import app.client.main.net.ResponseCallback;
import app.web.browser.common.AppUtils;

import app.codec.StringDecoder;

import org.json.JSONObject;

class UpdateResponseHandler extends ResponseCallback {
    final Activity activity;

    UpdateResponseHandler(Activity activity1) {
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
        // The empty-string prefix turns a null body result into the text "null", which JSONObject
        // rejects, so the catch takes it.
        String originData = "" + getRetString(response.bodyStream);
        try {
            JSONObject json = new JSONObject(originData);
            String code = json.get("").toString();
            String title = json.get(StringDecoder.decodePayload("")).toString();
            String url = json.get("Url").toString();
            String message = json.get(StringDecoder.decodePayload("")).toString();
            String subtitle = json.get(StringDecoder.decodePayload("")).toString();
            // cancelable is true only when the field reads 0 after lower-casing; any other value,
            // such as 1, gives false.
            boolean cancelable = "0".equals(json.get(StringDecoder.decodePayload("")).toString().toLowerCase());
            // a version other than the installed one: offer the update
            if (!("" + AppUtils.getAppVersionCode(activity)).equals(code)) {
                // The key joins a prefix, today's date and the offered code, so it differs for
                // each day and each offered version.
                String configKey = StringDecoder.decodePayload("") + AppUtil.getTodayDate() + "_" + code;
                // runOnUiThread puts the dialog work on the UI thread whichever thread runs this
                // parse.
                activity.runOnUiThread(new UpdateDialogTask(this, url, title, message, subtitle, cancelable, configKey));
            }
        } catch (Exception ignored) {
        }
        // Returns null because onResponse ignores its argument.
        return null;
    }
}
