/*
 * Runnable that downloads an XML document from url and, if its version element differs from the
 * installed app's version code, shows a non-cancelable dialog offering to update or cancel. The
 * date check against a stored string uses the default-locale date format, and run does not itself
 * write that date. It prepares and runs a Looper on its own thread to host the dialog, so it needs
 * a thread that has no Looper yet, because prepare throws otherwise.
 */
package app.web.browser.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import app.browser.main.R;

import app.codec.StringDecoder;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UpdateChecker implements Runnable {
    final boolean userCheck;

    final Activity activity;

    final String url;

    UpdateChecker(boolean userCheck, Activity activity, String url) {
        this.userCheck = userCheck;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Unless forced, skip when the stored date equals today's date
        if (!userCheck) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decodePayload(""), Context.MODE_PRIVATE);
            if (sharedPreferences.getString(StringDecoder.decodePayload(""), "").equals(DateFormat.getDateInstance().format(new Date()))) {
                return;
            }
        }
        String updateString = AppUtils.getStringContent(url);
        String tag = StringDecoder.decodePayload("");
        // A cheap substring test runs before parsing, and a response that lacks the tag text is
        // ignored without showing any dialog.
        if (updateString.contains(tag)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                DocumentBuilder build = factory.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(updateString));
                Document doc = build.parse(is);
                // If an element is missing, item(0) returns null and the resulting
                // NullPointerException is swallowed by the empty catch, which ends the check
                // silently.
                String versionCode = doc.getElementsByTagName(tag).
                        item(0).getTextContent().trim();
                // This value is lowercased and trimmed before it is handed to the cancel listener.
                String appExit = doc.getElementsByTagName(StringDecoder.decodePayload("")).item(0).getTextContent().toLowerCase().trim();
                String updateLog = doc.getElementsByTagName(StringDecoder.decodePayload("")).item(0).getTextContent().trim();
                String downUrl = doc.getElementsByTagName(StringDecoder.decodePayload("")).item(0).getTextContent().trim();
                // The comparison is string equality, not ordering, so any different version, older
                // or newer, shows the prompt.
                if (!("" + AppUtils.getAppVersionCode(activity)).equals(versionCode)) {
                    Looper.prepare();
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle(StringDecoder.decodePayload(""));
                    alertDialog.setMessage(StringDecoder.decodePayload("") + updateLog);
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.update), new UpdateClickListener(this, downUrl));
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new UpdateCancelListener(this, appExit));
                    alertDialog.setCancelable(false);
                    alertDialog.setOnKeyListener(new DialogKeyListener(this));
                    alertDialog.show();
                    // loop does not return until this Looper is quit, so the thread stays occupied
                    // for as long as the dialog needs it.
                    Looper.loop();
                }
            } catch (Exception e) {
            }
        }
    }
}
