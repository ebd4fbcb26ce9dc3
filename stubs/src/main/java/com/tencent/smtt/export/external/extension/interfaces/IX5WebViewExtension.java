// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

// Never handed out: WebView.getX5WebViewExtension() returns null (no X5 core).
public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);

    Object invokeMiscMethod(String method, Bundle data);
}
