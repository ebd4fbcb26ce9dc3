/*
 * Attached to the middle header area of CaptureActivity; each tap flips the torch between on and
 * off.
 */
package app.mobile.client.scan.activity;

import android.view.View;

/**
 * Toggles the camera flash/torch
 */
class FlashToggleClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    FlashToggleClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag must flip before light() runs, because light() reads it to choose between the
        // on mode and FLASH_MODE_OFF.
        activity.flashOn = !activity.flashOn;
        activity.light();
    }
}
