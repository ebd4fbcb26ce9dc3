// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;

// Set on the inner view: passes its events to the X5-shaped chrome client, with the X5 WebView
// and wrappers of the android callbacks.
class ChromeClientAdapter extends android.webkit.WebChromeClient {
    private final WebView x5;
    private final WebChromeClient client;

    ChromeClientAdapter(WebView x5, WebChromeClient client) {
        this.x5 = x5;
        this.client = client;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        client.onPermissionRequest(new com.tencent.smtt.export.external.interfaces.PermissionRequest(request));
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
        return client.onJsAlert(x5, url, message, new com.tencent.smtt.export.external.interfaces.JsResult(result));
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
        return client.onJsConfirm(x5, url, message, new com.tencent.smtt.export.external.interfaces.JsResult(result));
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        client.onShowCustomView(view, callback::onCustomViewHidden);
    }

    @Override
    public void onHideCustomView() {
        client.onHideCustomView();
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        client.onProgressChanged(x5, newProgress);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The android fileChooserParams is ignored: the client always gets a new, empty
        // FileChooserParams.
        return client.onShowFileChooser(x5, filePathCallback::onReceiveValue,
                new WebChromeClient.FileChooserParams());
    }

    @Override
    public View getVideoLoadingProgressView() {
        return client.getVideoLoadingProgressView();
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        client.onReceivedTitle(x5, title);
    }

    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return client.onCreateWindow(x5, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        client.onReceivedIcon(x5, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
        client.onReceivedTouchIconUrl(x5, url, precomposed);
    }
}
