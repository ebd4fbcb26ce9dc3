/*
 * Exposes methods to page JavaScript through @JavascriptInterface. getSource sets the static
 * MainApplication.verticalVideo flag that BrowserChromeClient reads on entering fullscreen, down
 * writes base64 data to a file through WebViewController.base64ToFile, and openImage hands a
 * string to a pending one-shot controller.jsCallback.
 */
package app.web.browser.webview;

import android.webkit.JavascriptInterface;

import app.browser.main.MainApplication;

import app.codec.StringDecoder;

import java.io.File;

public class JavascriptBridge {
    final WebViewController controller;

    public JavascriptBridge(WebViewController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void getSource(String value) {
        String verticalValue = StringDecoder.decodePayload("");
        // Only the two recognised values change the flag; any other value leaves it as it was.
        if (verticalValue.equals(value) || StringDecoder.decodePayload("").equals(value)) {
            MainApplication.verticalVideo = verticalValue.equals(value);
        }
    }

    @JavascriptInterface
    public void down(String base64, String name) {
        WebViewController.base64ToFile(this.controller.context, base64, fileName(name));
    }

    /**
     * Keeps only the last path segment, so "a/b/c.png" becomes "c.png"; null is passed through
     * unchanged.
     */
    private static String fileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    @JavascriptInterface
    public void openImage(String img) {
        // The callback fires at most once and is then cleared; with none pending, the call is
        // ignored.
        if (this.controller.jsCallback != null) {
            this.controller.jsCallback.call(img);
            this.controller.jsCallback = null;
        }
    }
}
