package app.browser.main;

import app.web.browser.common.ResultCallback;
import app.web.browser.common.ToastUtil;

import app.codec.StringDecoder;

/**
 * Result callback for a permission request: it casts the result to Boolean and shows a toast with
 * a decoded message only when the result is false.
 */
class PermissionCallback implements ResultCallback {
    final /* synthetic */ WebBrowserActivity outer;

    PermissionCallback(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // app.web.browser.common.ResultCallback
    public void CallBack(Object ret) {
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        if (!((Boolean) ret).booleanValue()) {
            ToastUtil.showToast(this.outer, StringDecoder.decodePayload(""));
        }
    }
}
