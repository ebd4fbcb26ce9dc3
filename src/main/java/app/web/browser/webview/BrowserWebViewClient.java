/*
 * Decides how a com.tencent.smtt WebView handles navigation and page events for a
 * WebViewController, reading and updating that controller's context, host, progress bar and web
 * view. Navigation is sorted by URL prefix: some prefixes are left to the WebView, while other
 * URLs that carry a scheme are consumed and, on a further prefix match, handed to another activity
 * through an Intent. Page start and page finish report a title to the host when one is set, and
 * page finish also hides the progress bar and shows the web view. Each SSL error callback cancels
 * the load.
 */
package app.web.browser.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.StringDecoder;

class BrowserWebViewClient extends WebViewClient { 
    /**
     * Shared controller whose context starts activities and whose host, progressBar and webView
     * are updated by the page callbacks.
     */
    final WebViewController controller;

    BrowserWebViewClient(WebViewController webViewController) {
        controller = webViewController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback funnels into the string overload, so both callback forms
        // follow one set of routing rules.
        return shouldOverrideUrlLoading(view,request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {

            // URLs matching these prefixes skip the else branch, reach refreshProgress and return
            // false, so the WebView loads them itself.
            if (url.startsWith(StringDecoder.decodePayload("")) || url.startsWith(StringDecoder.decodePayload("")) || url.startsWith("ftp")) {

                // 由WebView自己加载

            } else {// 如果是跳转scheme的按照android支持的跳过去,不再url内加载
                Uri uri = Uri.parse(url);

                // A URL without a scheme also falls through to the in-WebView load at the end of
                // the method.
                if (!TextUtils.isEmpty(uri.getScheme())) {

                    boolean matchesFirstScheme = url.startsWith(StringDecoder.decodePayload(""));
                    String schemePrefix = StringDecoder.decodePayload("");
                    if (matchesFirstScheme
                            || url.startsWith(StringDecoder.decodePayload(""))
                            || url.startsWith("")
                            || url.startsWith(StringDecoder.decodePayload(""))
                            || url.startsWith(StringDecoder.decodePayload(""))
                            || url.startsWith(StringDecoder.decodePayload(""))
                            || url.startsWith(StringDecoder.decodePayload(""))
                            || url.startsWith(StringDecoder.decodePayload(""))
                            || url.startsWith(schemePrefix)
                            || url.startsWith(StringDecoder.decodePayload(""))
                    ) {
                        // The Intent's action comes from a decoded string and its data is the
                        // parsed URI; if startActivity throws, for example when no activity
                        // handles it, the catch sends control to the WebView load path instead of
                        // returning true.
                        final Intent intent = new Intent(StringDecoder.decodePayload(""), uri);
                        controller.context.startActivity(intent);
                    }
                    // Any URL with a scheme that gets here is consumed whether or not an Intent
                    // was started, so the WebView never navigates to it.
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached for WebView-handled prefixes, scheme-less URLs and any exception above,
        // including a null url failing on startsWith.
        controller.refreshProgress();
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null intercepts nothing, so the WebView fetches every resource normally.
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (controller.host != null) {
            // While the page loads, the URL stands in as the title until onPageFinished replaces
            // it with the document title.
            controller.host.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();

    }

    @Override
    public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        // Cancelling aborts the load on any certificate error; no SSL error is allowed to proceed.
        sslErrorHandler.cancel();

    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        // Swaps the loading indicator for the page content once loading ends.
        controller.progressBar.setVisibility(View.GONE);
        controller.webView.setVisibility(View.VISIBLE);
        if (controller.host != null) {
            controller.host.onReceivedTitle(webView.getTitle());

        }

        super.onPageFinished(webView, url);
    }


}
