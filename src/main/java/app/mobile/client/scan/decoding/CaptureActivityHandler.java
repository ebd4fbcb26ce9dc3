/*
 * Drives the camera scan loop from the main thread. The constructor builds a MultiFormatReader
 * from the optional format and charset hints and starts a "decode" HandlerThread with a
 * DecodeHandler. It then asks the camera for one preview frame. Every DECODE_FAILED reply requests
 * the next frame, while DECODE_SUCCEEDED hands the result to the activity and requests none, so a
 * hit ends the loop. Auto-focus runs as its own cycle by re-requesting on every focus message.
 * quitSynchronously must be called before the activity goes away.
 */
package app.mobile.client.scan.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.mobile.client.scan.activity.CaptureActivity;
import app.mobile.client.scan.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scan loop: preview frames go to a decode thread until one holds a code
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Package-visible because DecodeHandler checks incoming frames against this same code.
     */
    static final int MESSAGE_DECODE = 1;
    private static final int MESSAGE_AUTO_FOCUS = 2;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper so results and focus callbacks reach the activity on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, reader);
        // The preview must be running before the first frame request made in
        // restartPreviewAndDecode.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MESSAGE_AUTO_FOCUS:
                // Requesting again on every focus message keeps focusing repeatedly for as long as
                // scanning runs.
                CameraManager.get().requestAutoFocus(this, MESSAGE_AUTO_FOCUS);
                break;
            case CaptureActivity.MESSAGE_DECODE_SUCCEEDED:
                activity.handleDecode((Result) message.obj, null);
                break;
            case CaptureActivity.MESSAGE_DECODE_FAILED:
                // nothing found in this frame: ask for the next one
                CameraManager.get().requestPreviewFrame(decodeHandler, MESSAGE_DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        // Stopping the preview first prevents new frames from being queued to a thread that is
        // quitting.
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second, so a slow decode cannot block the caller for longer.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // leave the thread to end by itself
        }
        // Drops replies already queued, so no decode result or focus request is acted on after
        // quitting.
        removeMessages(CaptureActivity.MESSAGE_DECODE_SUCCEEDED);
        removeMessages(CaptureActivity.MESSAGE_DECODE_FAILED);
        removeMessages(MESSAGE_AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeHandler, MESSAGE_DECODE);
        CameraManager.get().requestAutoFocus(this, MESSAGE_AUTO_FOCUS);
        activity.drawViewfinder();
    }
}
