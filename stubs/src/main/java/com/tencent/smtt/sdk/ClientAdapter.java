// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

// Set on the inner view: passes its events to the X5-shaped client, with the X5 WebView.
class ClientAdapter extends android.webkit.WebViewClient {
    private final WebView x5;
    private final WebViewClient client;

    ClientAdapter(WebView x5, WebViewClient client) {
        this.x5 = x5;
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
        return client.shouldOverrideUrlLoading(x5, request::getUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return client.shouldOverrideUrlLoading(x5, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        return client.shouldInterceptRequest(x5, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        client.onPageStarted(x5, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        client.onPageFinished(x5, url);
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
        client.onLoadResource(x5, url);
    }

    /**
     * Android passes only main-frame errors to this old form.
     */
    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(x5, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
        // The client gets only cancel, not android's proceed, and an empty SslError in place of
        // android's error and certificate.
        client.onReceivedSslError(x5, handler::cancel, new com.tencent.smtt.export.external.interfaces.SslError());
    }
}
