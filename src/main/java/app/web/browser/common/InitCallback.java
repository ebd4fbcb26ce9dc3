/*
 * Receives the web engine's init callbacks from QbSdk.initX5Environment and logs the view-init
 * result flag.
 */
package app.web.browser.common;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import static app.codec.StringDecoder.decodePayload;

//初始化回调方法
 class InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean b) {
        Log.d("app", decodePayload("") + b);
    }

    @Override
    public void onCoreInitFinished() {

    }
}
