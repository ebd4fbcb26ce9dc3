/*
 * Long-click handler that returns true to consume every long press, so the view's default
 * long-press behaviour does not run.
 */
package app.browser.main;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    LongClickConsumer(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        return true;
    }
}
