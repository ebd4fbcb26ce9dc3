/*
 * Click handler that copies the current contents of an EditText to the system clipboard and then
 * confirms with a short toast.
 */
package app.web.browser.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.codec.StringDecoder;

class CopyTextListener implements View.OnClickListener{
    final Activity activity;

    final EditText text;

    CopyTextListener(Activity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override

    public void onClick(View v) {

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(StringDecoder.decodePayload(""));

        // The same text is used as both the clip label and the clip content, and it is read at
        // click time, not when the listener is built.
        ClipData mClipData = ClipData.newPlainText(text.getText(), text.getText());

        cm.setPrimaryClip(mClipData);

        Toast.makeText(activity, StringDecoder.decodePayload(""), Toast.LENGTH_SHORT).show();

    }

}
