/*
 * Runs on a pool thread after the user picks an image. It decodes the file at activity.imagePath
 * and posts MESSAGE_DECODE_SUCCEEDED with the text, or MESSAGE_DECODE_FAILED, to the activity's
 * messageHandler, where handleMsg shows the outcome and dismisses the progress dialog.
 */
package app.mobile.client.scan.activity;

import android.os.Message;

import app.web.browser.common.AppLogger;

import com.google.zxing.Result;

import app.codec.StringDecoder;

/**
 * Runnable that decodes QR code from selected image
 */
class ImageDecodeTask implements Runnable {

    final CaptureActivity activity;

    ImageDecodeTask(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = activity.scanningImage(activity.imagePath);
        if (result != null) {
            // The prefixed string is built only for the log line; the message carries the raw
            // decoded text.
            String recode = StringDecoder.decodePayload("") + result.getText();
            AppLogger.log(StringDecoder.decodePayload(""), recode);
            Message m = new Message();
            m.what = CaptureActivity.MESSAGE_DECODE_SUCCEEDED;
            m.obj = result.getText();
            activity.messageHandler.sendMessage(m);
        } else {
            // A null result covers both an empty path and a QR decode failure; this message
            // carries no obj.
            Message m = new Message();
            m.what = CaptureActivity.MESSAGE_DECODE_FAILED;
            activity.messageHandler.sendMessage(m);
        }
    }
}
