/*
 * Keeps focus in a loop. Each focus run, successful or not, schedules one message to the handler
 * set by setHandler, and each new focus request must set the handler again through
 * requestAutoFocus.
 */
package app.mobile.client.scan.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Asks again for focus a while after each focus run
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            // 1.5 s pass between the end of one focus run and the message for the next.
            autoFocusHandler.sendEmptyMessageDelayed(autoFocusMessage, AUTOFOCUS_INTERVAL_MS);
            // Cleared after one message so that a second callback cannot schedule twice;
            // stopPreview clears it too.
            autoFocusHandler = null;
        }
    }
}
