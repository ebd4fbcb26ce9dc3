/*
 * Opens a system chooser for one file and passes the picked Uri back to whichever web callback is
 * waiting. openFileChooseProcess starts the chooser under REQUEST_FILE_CHOOSER, and
 * onActivityResult answers fileCallback and filePathCallback, which the caller sets beforehand.
 */
package app.browser.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.codec.StringDecoder;

import com.tencent.smtt.sdk.ValueCallback;

/** A page host that opens the file chooser for FileChooserClient and hands the pick back. */
class FileChooserHost extends Activity {
    /**
     * Single-Uri callback; it is answered once and then set to null, so a later result cannot
     * reach it again.
     */
    ValueCallback<Uri> fileCallback;
    /**
     * Array form of the callback; it gets a one-element array, or null when nothing was picked.
     */
    ValueCallback<Uri[]> filePathCallback;

    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decodePayload(""));
        i.addCategory(StringDecoder.decodePayload(""));
        i.setType(StringDecoder.decodePayload(""));
        startActivityForResult(Intent.createChooser(i, StringDecoder.decodePayload("")), WebBrowserActivity.REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == WebBrowserActivity.REQUEST_FILE_CHOOSER) {
            // A cancel, a failed pick or a missing intent all give null, so the callback is still
            // answered and not left waiting.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                filePathCallback = null;
            }
        }
    }
}
