package app.browser.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.codec.StringDecoder;

import com.tencent.smtt.sdk.ValueCallback;

/** A page host that opens the file chooser for FileChooserClient (which nothing constructs). */
class FileChooserHost extends Activity {
    boolean fileChooserFlag;
    ValueCallback<Uri[]> fileCallback;

    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decodePayload(""));
        i.addCategory(StringDecoder.decodePayload(""));
        i.setType(StringDecoder.decodePayload(""));
        startActivityForResult(Intent.createChooser(i, StringDecoder.decodePayload("")), WebBrowserActivity.REQUEST_FILE_CHOOSER);
    }
}
