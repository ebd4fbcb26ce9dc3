/*
 * Click listener that starts a new thread running ToastPoster, which then moves the work back onto
 * the UI thread.
 */
package app.browser.main;

import android.view.View;

class ShowToastClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    ShowToastClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        new Thread(new ToastPoster(this)).start();
    }
}
