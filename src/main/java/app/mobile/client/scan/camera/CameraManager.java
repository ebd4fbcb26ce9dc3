/*
 * Process-wide singleton, made by init and fetched by get, that owns one static Camera. The call
 * order is openDriver, startPreview, then requestPreviewFrame and requestAutoFocus as often as
 * needed, then stopPreview and closeDriver. The previewing flag makes start and stop idempotent
 * and keeps frame and focus requests away from a stopped camera.
 */
package app.mobile.client.scan.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on the scanner surface and hands preview frames to the decoder
 */
public class CameraManager {

    private static CameraManager cameraManager;
    /**
     * Static, so the open camera is shared by all callers and reachable through getCamera.
     */
    private static Camera camera;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first context is kept; later init calls with another context change nothing.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return camera;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open with no id opens the first back-facing camera and returns null when
            // there is none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
        }
        // The surface is set on every call, even when the camera was already open, so a new holder
        // is picked up.
        camera.setPreviewDisplay(holder);
        // the sensor is landscape: turn the preview upright on a portrait screen
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            // Reset to null so that a later openDriver opens the camera again instead of using a
            // released object.
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The frame callback is removed before stopping, so no late frame reaches the
            // decoder's handler.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            // Clearing the handlers means nothing is sent after a restart until a new request sets
            // them again.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /** One preview frame goes to handler as message what: (width, height, byte[] data). */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            // One-shot: a single frame, so the decoder must ask again for every frame it wants.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            // The handler is set before autoFocus starts, so the callback finds it when focusing
            // completes.
            autoFocusCallback.setHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // focus is not supported: decoding goes on without it
            }
        }
    }
}
