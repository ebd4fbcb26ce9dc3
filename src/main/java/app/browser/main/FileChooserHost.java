package app.browser.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.codec.StringDecoder;

import com.tencent.smtt.sdk.ValueCallback;

/** A page host that opens the file chooser for FileChooserClient and hands the pick back. */
class FileChooserHost extends Activity {
    ValueCallback<Uri> fileChooserFlag;
    ValueCallback<Uri[]> fileCallback;

    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decodePayload(""));
        i.addCategory(StringDecoder.decodePayload(""));
        i.setType(StringDecoder.decodePayload(""));
        startActivityForResult(Intent.createChooser(i, StringDecoder.decodePayload("")), WebBrowserActivity.REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == WebBrowserActivity.REQUEST_FILE_CHOOSER) {
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (fileChooserFlag != null) {
                fileChooserFlag.onReceiveValue(result);
                fileChooserFlag = null;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                fileCallback = null;
            }
        }
    }
}
