/*
 * Single-method callback that passes an untyped result object back to the caller.
 */
package app.web.browser.common;

public interface ResultCallback {
    void CallBack(Object obj);
}
