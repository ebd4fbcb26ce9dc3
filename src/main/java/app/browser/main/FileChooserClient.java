/*
 * Chrome client for the WebView that catches a page's file-input requests, stores the callback on
 * the host and starts the host's chooser flow. The three openFileChooser overloads fill the
 * single-Uri fileCallback field, while onShowFileChooser fills the Uri-array filePathCallback
 * field. Each path stores its callback before calling openFileChooseProcess, so the chooser flow
 * can find it.
 */
package app.browser.main;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserClient extends WebChromeClient {
    final /* synthetic */ FileChooserHost outer;

    FileChooserClient(FileChooserHost activity) {
        this.outer = activity;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        this.outer.fileCallback = valueCallback;
        this.outer.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        this.outer.fileCallback = valueCallback;
        this.outer.openFileChooseProcess();
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        this.outer.fileCallback = valueCallback;
        this.outer.openFileChooseProcess();
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.outer.filePathCallback = filePathCallback;
        this.outer.openFileChooseProcess();
        // Returning true tells the WebView that the request is being handled here and the callback
        // will be used.
        return true;
    }
}
