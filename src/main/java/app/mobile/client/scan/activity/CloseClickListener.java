/*
 * Attached to the left header area of CaptureActivity. A tap finishes the screen, and onPause then
 * closes the camera.
 */
package app.mobile.client.scan.activity;

import android.view.View;

/**
 * Handles close button click
 */
class CloseClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    CloseClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
