/*
 * Welcome page that shows a splash ad. load posts a timeout message on TargetHandler and also
 * requests the ad through SplashLoadListener with the same timeout. Whichever finishes first
 * decides the outcome. The listener sets adLoaded and either shows the ad or calls jump. handleMsg
 * calls jump on timeout only if adLoaded is still false.
 */
package app.web.browser.common;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import app.browser.main.AppConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashPage extends BasePage implements MessageHandler {

    /**
     * 超时时长，毫秒
     */
    public int timeoutMillis = 5000;
    /**
     * 是否接受广告
     */
    boolean adLoaded = false;
    /**
     * 页面容器
     */
    RelativeLayout splashContainer;

    /**
     * 消息
     */
    private static final int MSG_TIMEOUT = 1;
    /**
     * 广告加载器
     */
    private TTAdNative adNative;

    /**
     * 延时处理
     */
    final TargetHandler handler = new TargetHandler(this);

    public SplashPage(Activity context) {
        super(context);
    }

    @Override
    public void load(RelativeLayout container) {
        // splashContainer must be set before the request, because the listener adds the ad view to
        // it.
        this.splashContainer = container;
        adNative = AdManager.get().createAdNative(activity);
        AdManager.get().requestPermissionIfNecessary(activity);
        // The timer and the ad request share timeoutMillis (5000 ms by default), so it must be
        // changed before load is called.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMillis);
        //创建广告位请求
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.configUcValue)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppHelper.screenWidth, AppHelper.screenHeight)
                .build();
        //加载广告
        adNative.loadSplashAd(adSlot, new SplashLoadListener(this), timeoutMillis);
    }

    @Override
    protected void jump() {
        super.jump();
    }

    @Override
    public void destory() {
        // Only clears the container; pending handler messages stay queued.
        splashContainer.removeAllViews();
    }

    @Override
    public void handleMsg(Message msg) {
        // adLoaded prevents a second jump after the listener has already handled the result.
        if (msg.what == MSG_TIMEOUT && !adLoaded) {
            jump();
        }
    }

}
