/*
 * Requests remote configuration for a key and hands the asynchronous reply to ExpiryCheckHandler.
 */
package appkit.client.service.prompt;

import android.app.Activity;

import app.client.main.net.AppUtil;
import app.client.main.net.HttpUtil;

import app.codec.StringDecoder;

public class MessageLoader {

    public static void show(Activity activity, String key) {
        String url = StringDecoder.decodePayload("") + key + AppUtil.getParas(activity, key);
        HttpUtil.get(url, new ExpiryCheckHandler(activity));
    }
}
