/*
 * Runs on a background thread and posts a ToastRunnable to the UI thread of the activity reached
 * through the listener.
 */
package app.browser.main;

class ToastPoster implements Runnable {
    final /* synthetic */ ShowToastClickListener outer;

    ToastPoster(ShowToastClickListener listener) {
        this.outer = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.outer.activity.runOnUiThread(new ToastRunnable(this));
    }
}
