/*
 * Delivers at most one preview frame per setHandler call. The frame bytes go to the stored handler
 * as a Message carrying the preview width and height, and then the handler is dropped.
 */
package app.mobile.client.scan.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Sends one preview frame to the handler that asked for it
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private Handler previewHandler;
    private int previewMessage;

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null) {
            // The size is read from the camera at delivery time, so arg1 and arg2, e.g. 1280 and
            // 720, match the frame's layout.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            // Cleared so that later frames are ignored until CameraManager sets a handler for the
            // next request.
            previewHandler = null;
        }
    }
}
