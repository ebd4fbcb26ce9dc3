/*
 * Builds a GET address by joining a prefix from StringDecoder, the key and AppUtil.getParas for
 * that key, and sends it through HttpUtil.get; UpdateResponseHandler, holding the activity, deals
 * with the answer.
 */
package appkit.client.service.prompt;

import android.app.Activity;

import app.client.main.net.AppUtil;
import app.client.main.net.HttpUtil;

import app.codec.StringDecoder;

/** Remote update check (the permission request of its local twin is left out: its names are hidden). */
public class PermissionPrompt {

    public static void show(Activity activity, String key) {
        String url = StringDecoder.decodePayload("") + key + AppUtil.getParas(activity, key);
        HttpUtil.get(url, new UpdateResponseHandler(activity));
    }
}
