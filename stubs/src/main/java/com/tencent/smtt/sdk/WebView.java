// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

// A FrameLayout holding a system web view; clients get this view, not the inner one.
public class WebView extends FrameLayout {
    private final android.webkit.WebView view;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(view.getSettings());
    }

    public android.webkit.WebView getView() {
        return view;
    }

    public WebSettings getSettings() {
        return settings;
    }

    // No X5 core: the system web view is used.
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public HitTestResult getHitTestResult() {
        return new HitTestResult(view.getHitTestResult());
    }

    public String getUrl() { return view.getUrl(); }
    public String getTitle() { return view.getTitle(); }
    public void loadUrl(String url) { view.loadUrl(url); }
    public void reload() { view.reload(); }
    public void onPause() { view.onPause(); }
    public void onResume() { view.onResume(); }
    public void resumeTimers() { view.resumeTimers(); }
    public boolean canGoBack() { return view.canGoBack(); }
    public void goBack() { view.goBack(); }
    public boolean canGoForward() { return view.canGoForward(); }
    public void goForward() { view.goForward(); }
    public void destroy() { view.destroy(); }

    public void addJavascriptInterface(Object object, String name) {
        view.addJavascriptInterface(object, name);
    }

    public void setWebViewClient(WebViewClient client) {
        view.setWebViewClient(new ClientAdapter(this, client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        view.setWebChromeClient(new ChromeClientAdapter(this, client));
    }

    public void setDownloadListener(DownloadListener listener) {
        view.setDownloadListener(listener::onDownloadStart);
    }

    // A long press lands on the inner view.
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    /**
     * getType passes on any android type, but only these two constants are named; others, such as
     * SRC_ANCHOR_TYPE, arrive unnamed.
     */
    public static class HitTestResult {
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        private final android.webkit.WebView.HitTestResult result;

        HitTestResult(android.webkit.WebView.HitTestResult result) {
            this.result = result;
        }

        public int getType() { return result.getType(); }
        public String getExtra() { return result.getExtra(); }
    }
}
