/*
 * Wraps the X5 WebView that shows web pages. The attribute-set constructor makes the view
 * clickable and sends its touches to a WebTouchListener. setSetting sets scripting, caching,
 * storage, zoom and layout in one pass. It picks the cache mode from connectivity at the moment it
 * runs, and applies the X5-only options (fullscreen video and scrollbar fading) only when the X5
 * extension is present.
 */
package app.web.browser.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.codec.StringDecoder;

public class AdWebView extends WebView {

    /**
     * Only this constructor installs the touch listener; the Context-only constructor keeps
     * default touch handling.
     */
    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView().setClickable(true);
        this.getView().setOnTouchListener(new WebTouchListener(this));
    }

    public AdWebView(Context context) {
        super(context);
    }

    /**
     * Must be called explicitly after construction, because neither constructor applies these
     * settings.
     */
    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置布局
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);// 不启用内置缩放装置
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        // 是否可以打开多个窗口进行操作
        webSetting.setLoadWithOverviewMode(true);// 设置以overview模式加载网页
        webSetting.setUserAgentString(StringDecoder.decodePayload(""));//修改UserAgent

        // 有网络时按默认策略加载，无网络时优先使用缓存
        if (NetworkUtils.isNetworkConnected(this.getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSetting.setDatabaseEnabled(true);// 开启 database storage API 功能
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);// 启用地理定位
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // 开启 Application Caches 功能
        webSetting.setAppCacheEnabled(true);
        // 设置缓存container的最大值
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // The directory names come from StringDecoder, and getDir creates a directory that does
        // not exist yet.
        String appCacheDir = this.getContext().getApplicationContext()
                .getDir(StringDecoder.decodePayload(""), Context.MODE_MULTI_PROCESS).getPath();
        webSetting.setAppCachePath(appCacheDir);
        String databaseDir = this.getContext().getDir(StringDecoder.decodePayload(""), Context.MODE_MULTI_PROCESS).getPath();
        webSetting.setDatabasePath(databaseDir);

        // setMixedContentMode exists only from Lollipop, so older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        enableX5FullscreenFunc();

        // 全面屏滚动条不隐藏代码
        IX5WebViewExtension ix5 = getX5WebViewExtension();
        // The extension may be null, and then the scrollbar option is skipped.
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * 全屏播放配置
     */
    private void enableX5FullscreenFunc() {

        // If the X5 extension is absent, none of the options are sent; otherwise the keys and the
        // method name reach invokeMiscMethod in an untyped Bundle.
        if (this.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decodePayload(""), true);
            data.putBoolean(StringDecoder.decodePayload(""), false);
            data.putInt(StringDecoder.decodePayload(""), 1);
            this.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodePayload(""), data);
        }
    }

}
