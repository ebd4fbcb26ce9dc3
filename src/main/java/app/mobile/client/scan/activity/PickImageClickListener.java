/*
 * Launches an image chooser. It builds an intent from a decoded action and a decoded MIME type,
 * wraps it in a chooser with a decoded title, and starts it for a result.
 */
package app.mobile.client.scan.activity;

import android.content.Intent;
import android.view.View;

import app.codec.StringDecoder;

/**
 * Launches the image picker to select an image to scan
 */
class PickImageClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    PickImageClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(StringDecoder.decodePayload(""));
        intent.setType(StringDecoder.decodePayload(""));
        Intent wrapperIntent = Intent.createChooser(intent, StringDecoder.decodePayload(""));
        // REQUEST_PICK_IMAGE lets onActivityResult recognise the returned image and hand its path
        // to ImageDecodeTask.
        activity.startActivityForResult(wrapperIntent, CaptureActivity.REQUEST_PICK_IMAGE);
    }
}
