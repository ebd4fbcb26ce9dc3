/*
 * Runs on the decode thread and decodes one camera preview frame per MESSAGE_DECODE message. The
 * frame bytes arrive in obj, with width and height in arg1 and arg2. The reader is shared with
 * CaptureActivityHandler, which set its hints once. Every frame produces exactly one reply,
 * success or failure, and that reply is what keeps the capture loop going.
 */
package app.mobile.client.scan.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.mobile.client.scan.activity.CaptureActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes preview frames on the decode thread and reports back to the capture handler
 */
final class DecodeHandler extends Handler {

    private final Handler captureHandler;
    private final MultiFormatReader reader;

    DecodeHandler(Looper looper, Handler captureHandler, MultiFormatReader reader) {
        super(looper);
        this.captureHandler = captureHandler;
        this.reader = reader;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == CaptureActivityHandler.MESSAGE_DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // Uses the whole frame as the crop and does not mirror it; only the leading luminance
        // plane of the YUV data is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the reader's internal state after every attempt, success or not, so the next
            // frame starts fresh.
            reader.reset();
        }
        if (result != null) {
            Message.obtain(captureHandler, CaptureActivity.MESSAGE_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            // Failure must still be reported, since CaptureActivityHandler requests the next frame
            // only on this reply.
            Message.obtain(captureHandler, CaptureActivity.MESSAGE_DECODE_FAILED).sendToTarget();
        }
    }
}
