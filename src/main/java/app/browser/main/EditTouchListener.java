/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * own handling, such as focus and typing, goes on.
 */
package app.browser.main;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
    final /* synthetic */ WebBrowserActivity outer;

    EditTouchListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
