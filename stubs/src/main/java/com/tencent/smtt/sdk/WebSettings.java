// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    public enum LayoutAlgorithm { NARROW_COLUMNS }

    public enum PluginState { ON_DEMAND }

    public enum RenderPriority { HIGH }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { s.setJavaScriptCanOpenWindowsAutomatically(b); }
    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }
    public void setLayoutAlgorithm(LayoutAlgorithm l) { s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name())); }
    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }
    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }
    public void setDisplayZoomControls(boolean b) { s.setDisplayZoomControls(b); }
    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }
    public void setSupportMultipleWindows(boolean b) { s.setSupportMultipleWindows(b); }
    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }
    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }
    public void setCacheMode(int mode) { s.setCacheMode(mode); }
    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }
    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }
    public void setGeolocationEnabled(boolean b) { s.setGeolocationEnabled(b); }
    public void setDatabasePath(String path) { s.setDatabasePath(path); }
    public void setGeolocationDatabasePath(String path) { s.setGeolocationDatabasePath(path); }
    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }
    public void setLoadsImagesAutomatically(boolean b) { s.setLoadsImagesAutomatically(b); }
    public void setRenderPriority(RenderPriority p) { s.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(p.name())); }
    public void setTextZoom(int zoom) { s.setTextZoom(zoom); }
    public void setBlockNetworkImage(boolean b) { s.setBlockNetworkImage(b); }

    // The system web view has no plugins and no application cache (gone from Android's API): ignored.
    public void setPluginState(PluginState state) { }
    public void setAppCacheEnabled(boolean b) { }
    public void setAppCacheMaxSize(long size) { }
    public void setAppCachePath(String path) { }
}
