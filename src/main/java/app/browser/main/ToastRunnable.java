/*
 * Runnable that shows the toast_message string resource, using the activity reached through the
 * poster's chain of outer references.
 */
package app.browser.main;

import app.web.browser.common.ToastUtil;

class ToastRunnable implements Runnable {
    final /* synthetic */ ToastPoster outer;

    ToastRunnable(ToastPoster poster) {
        this.outer = poster;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastUtil.showToast(this.outer.outer.outer.activity, R.string.toast_message);
    }
}
