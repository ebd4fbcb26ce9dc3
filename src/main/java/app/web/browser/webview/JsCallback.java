/*
 * Single-method callback taking one untyped argument; WebViewController keeps one in its
 * jsCallback field.
 */
package app.web.browser.webview;

public interface JsCallback {
    void call(Object args);
}
