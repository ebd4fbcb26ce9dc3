package appkit.client.service.prompt;

import android.app.Activity;
import android.os.CountDownTimer;

import app.client.main.net.HttpUtil;
import app.client.main.net.AppUtil;

import app.codec.StringDecoder;

public class VipGuard {

    static boolean vipChecked = false;

    public static void show(Activity activity, String key) {
        String url = StringDecoder.decodePayload("") + key + AppUtil.getParas(activity, key);
        HttpUtil.get(url, new ConfigCheckHandler(activity, key));
    }


    static void verifyVip(Activity activity, String key) {
        CountDownTimer timer = new VipCheckTimer(5 * 60 * 1000 * 4, 5000, key, activity);
        timer.start();
    }

    static void showErr(Activity activity) {
        AppUtil.showTips(activity, StringDecoder.decodePayload(""), true);
    }

}
