package appkit.client.service.prompt;

import android.app.Activity;
import android.os.CountDownTimer;

import app.client.main.net.HttpUtil;
import app.client.main.net.AppUtil;

import app.codec.StringDecoder;

class VipCheckTimer extends CountDownTimer {
    final String key;
    final Activity activity;

    VipCheckTimer(long millisInFuture, long countDownInterval, String key, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (VipGuard.vipChecked) {
            return;
        }
        String url = StringDecoder.decodePayload("") + key + AppUtil.getParas(activity, key);
        HttpUtil.get(url, new VipPollCallback(this));
    }

    @Override
    public void onFinish() {
        System.exit(0);
    }
}
