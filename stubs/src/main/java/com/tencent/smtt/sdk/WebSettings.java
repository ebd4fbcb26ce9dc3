// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    /**
     * Only NARROW_COLUMNS; setLayoutAlgorithm maps by name onto android's LayoutAlgorithm, which
     * also has NORMAL and TEXT_AUTOSIZING.
     */
    public enum LayoutAlgorithm { NARROW_COLUMNS }

    public enum PluginState { ON_DEMAND }

    /**
     * Only HIGH; android's RenderPriority also has NORMAL and LOW.
     */
    public enum RenderPriority { HIGH }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean b) { settings.setJavaScriptEnabled(b); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { settings.setJavaScriptCanOpenWindowsAutomatically(b); }
    public void setAllowFileAccess(boolean b) { settings.setAllowFileAccess(b); }
    public void setLayoutAlgorithm(LayoutAlgorithm l) { settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name())); }
    public void setSupportZoom(boolean b) { settings.setSupportZoom(b); }
    public void setBuiltInZoomControls(boolean b) { settings.setBuiltInZoomControls(b); }
    public void setDisplayZoomControls(boolean b) { settings.setDisplayZoomControls(b); }
    public void setUseWideViewPort(boolean b) { settings.setUseWideViewPort(b); }
    public void setSupportMultipleWindows(boolean b) { settings.setSupportMultipleWindows(b); }
    public void setLoadWithOverviewMode(boolean b) { settings.setLoadWithOverviewMode(b); }
    public void setUserAgentString(String ua) { settings.setUserAgentString(ua); }
    public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    public void setDatabaseEnabled(boolean b) { settings.setDatabaseEnabled(b); }
    public void setDomStorageEnabled(boolean b) { settings.setDomStorageEnabled(b); }
    public void setGeolocationEnabled(boolean b) { settings.setGeolocationEnabled(b); }
    public void setDatabasePath(String path) { settings.setDatabasePath(path); }
    public void setGeolocationDatabasePath(String path) { settings.setGeolocationDatabasePath(path); }
    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
    public void setLoadsImagesAutomatically(boolean b) { settings.setLoadsImagesAutomatically(b); }
    public void setRenderPriority(RenderPriority p) { settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(p.name())); }
    public void setTextZoom(int zoom) { settings.setTextZoom(zoom); }
    public void setBlockNetworkImage(boolean b) { settings.setBlockNetworkImage(b); }

    // The system web view has no plugins and no application cache (gone from Android's API): ignored.
    public void setPluginState(PluginState state) { }
    public void setAppCacheEnabled(boolean b) { }
    public void setAppCacheMaxSize(long size) { }
    public void setAppCachePath(String path) { }
}
