/*
 * Click listener whose only job is to call the activity's exit, whatever view was clicked.
 */
package app.browser.main;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    ExitButtonListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.outer.exit();
    }
}
