/*
 * Requests remote prompt configuration for a key and hands the asynchronous reply to
 * NoticeCheckHandler with the activity.
 */
package app.web.browser.dialog;

import android.app.Activity;

import app.client.main.net.AppUtil;
import app.client.main.net.HttpUtil;
import app.codec.StringDecoder;

import appkit.client.service.prompt.NoticeCheckHandler;

public class InterstitialPrompt {

    /**
     * 插屏提示：取远程配置，由 NoticeCheckHandler 显示
     */
    public static void show(Activity activity, String key) {
        // The URL is a decoded prefix, then the key, then the parameters AppUtil builds for that
        // activity and key.
        String url = StringDecoder.decodePayload("") + key + AppUtil.getParas(activity, key);
        HttpUtil.get(url, new NoticeCheckHandler(activity));
    }
}
