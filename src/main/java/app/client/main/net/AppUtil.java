/*
 * Combines a web view subclass with static helpers: dp to pixels, an OK-only message on the UI
 * thread, today's date and starting an APK install. imageMode and the two prefs key names are
 * public static state that other code reads and writes.
 */
package app.client.main.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.codec.StringDecoder;
import app.web.browser.common.AppUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/** A plain web view for the remote prompts, plus their small static helpers. */
public class AppUtil extends WebView {
    /** Prefs keys of the text size and the no-picture switch. */
    public static String KEY_TEXT_SIZE = "text_size";
    public static String noPictureKey = "no_picture";
    /** 0 = always load images, 1 = only when NetworkSettings.networkFlag, else block. */
    public static int imageMode = 0;

    public AppUtil(Context context) {
        super(context);
    }

    public AppUtil(Context context, boolean jsEnabled) {
        super(context);
        // Only this two-argument form touches JavaScript; the one-argument form leaves the web
        // view's default.
        getSettings().setJavaScriptEnabled(jsEnabled);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A message with one OK button, shown on the UI thread. */
    public static void showTips(Activity activity, String message, boolean cancelable) {
        // Going through runOnUiThread makes this callable from worker threads; on the UI thread it
        // runs at once.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).setCancelable(cancelable).show());
    }

    public static String getTodayDate() {
        // Uses the default date style and the default locale, so the text differs between devices
        // and is not meant for parsing.
        return DateFormat.getDateInstance().format(new Date());
    }

    /** Query part after prefix + key: the installed app's package name and version code. */
    public static String getParas(Activity activity, String key) {
        // Only the separator depends on key: '?' when key has none, '&' otherwise. key itself is
        // not in the result, so a key without '?' gives ?pkg&code.
        return (key.contains("?") ? "&" : "?") + activity.getPackageName()
                + "&" + AppUtils.getAppVersionCode(activity);
    }

    public static void installApk(Activity activity, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder.decodePayload(""), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
