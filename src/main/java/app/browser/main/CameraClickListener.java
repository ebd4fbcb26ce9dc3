/*
 * Click listener that forwards every click to the activity's openCamera, no matter which view was
 * clicked.
 */
package app.browser.main;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final /* synthetic */ WebBrowserActivity outer;

    CameraClickListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.outer.openCamera();
    }
}
