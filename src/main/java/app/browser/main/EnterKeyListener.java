/*
 * Key handler for the address field: on the Enter key's down event it passes the typed text to the
 * activity's loadUrl.
 */
package app.browser.main;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final /* synthetic */ WebBrowserActivity outer;

    EnterKeyListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.outer.loadUrl(this.outer.searchText.getText().toString());
            // Both paths return false, so the event is never marked as consumed and the view's own
            // key handling still runs.
            return false;
        }
        return false;
    }
}
