/*
 * Runs a registration gate on an Activity. show requests a runtime permission, then reads a stored
 * expiry date from shared preferences. Once that date has passed, it shows a blocking notice; a
 * stored value equal to a fixed string skips registration; otherwise showRegister builds a
 * non-cancelable dialog with a device code and a field for entering a code. Codes are hex strings
 * of a day count times 23, which getFinalDate adds to a fixed base date.
 */
package app.web.browser.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.browser.main.AppConfig;
import app.browser.main.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

import static app.codec.StringDecoder.decodePayload;

public class RegisterHelper {

    public static void show(Activity activity) {
        show(activity, AppConfig.configUdValue2, AppConfig.configCuValue);
    }

    public static void show(Activity activity, String appid, String name) {
        // Only above API 21. The permission request is asynchronous with request code 1, so the
        // dialogs below appear without waiting for the answer.
        if (Build.VERSION.SDK_INT > 21) {
            String perString = decodePayload("");
            boolean b = ActivityCompat.checkSelfPermission(activity,
                    perString) == PackageManager.PERMISSION_GRANTED ;
            if (!b) {
                String[] permissions = {decodePayload(""), perString};
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        }
        SharedPreferences setting = activity.getSharedPreferences(decodePayload(""), 0);
        String dateKey = decodePayload("");
        if (!setting.getString(dateKey, "").equals("")) {
            // The stored text is parsed with the legacy Date(String) constructor, which throws
            // IllegalArgumentException on unparseable text; that is not caught here. A date on or
            // before now counts as expired.
            if ((new Date(setting.getString(dateKey, ""))).compareTo(new Date()) <= 0) {
                final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setMessage(decodePayload(""));
                alertDialog.setTitle(activity.getString(R.string.dialog_title));
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.ok),
                        new RegisterClickListener(activity, appid, name));
                alertDialog.show();
                // Returning here means the registration dialog is not shown.
                return;
            }
        }
        if (setting.getString(decodePayload(""), "").equals(decodePayload(""))) {
            return;
        }

        showRegister(activity, appid, name);
    }

    static void showRegister(Activity activity, String appid, String name) {

        LinearLayout layout = new LinearLayout(activity);
        // When name contains this string, the device-code label and field are left out and flag is
        // passed on to the OK handler.
        boolean flag = name.contains(decodePayload(""));
        TextView text = new TextView(activity);
        text.setText(appid + decodePayload(""));
        layout.addView(text);
        TextView text1 = new TextView(activity);
        text1.setText(decodePayload(""));
        if (!flag) {
            layout.addView(text1);
        }
        EditText editText1 = new EditText(activity);
        editText1.setText(getUniqueId(activity));
        editText1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // TYPE_NULL keeps the keyboard from opening, so the code is read-only; a tap goes to
        // CopyTextListener.
        editText1.setInputType(InputType.TYPE_NULL);
        editText1.setOnClickListener(new CopyTextListener(activity, editText1));

        if (!flag) {
            layout.addView(editText1);
        }


        TextView text2 = new TextView(activity);
        text2.setText(decodePayload(""));
        layout.addView(text2);

        EditText editText2 = new EditText(activity);
        editText2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(editText2);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);


        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(decodePayload(""));
        alertDialog.setView(layout);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
                new ExitPrompt(editText2, flag, activity, name,
                        editText1));

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel),
                new ExitConfirmDialog(activity));
        // The dialog cannot be cancelled, and ExitKeyListener receives its key events.
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new ExitKeyListener());
        alertDialog.show();
    }


    static void setConfig(Context context, String key, String value) {
        SharedPreferences setting = context.getSharedPreferences(decodePayload(""), 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(key, value);
        // commit writes synchronously, so a following read in show sees the value.
        editor.commit();
    }

    /**
     * Multiplies by 23 before converting to hex, so 30 gives 690, which is "2b2". Values above
     * Integer.MAX_VALUE / 23 overflow, and negatives give eight-digit two's-complement hex.
     */
    public static String hexEncode(int data) {

        return Integer.toHexString (data*23) ;
    }

    /**
     * Reverses hexEncode, so "2b2" gives 690 and then 30. Text that is not hex, not a multiple of
     * 23 (for example "2b3", which is 691), or above 7fffffff yields -1.
     */
    public static int hexDecode(String data) {
        int result = -1;
        try {
            int value = Integer.parseInt(data,16);
            if(value%23 == 0){
                result = value/23;
            }
        } catch (NumberFormatException e) {
        }
        return result;
    }


    public static Date getFinalDate(String codeString) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(decodePayload("")));
        // An invalid code adds -1, so the result is the day before the base date.
        cal.add(Calendar.DAY_OF_YEAR, hexDecode(codeString));
        return cal.getTime();
    }


    /**
     * Takes the first six hex characters of the digest of pkgName + App_id, or returns null if the
     * algorithm is unavailable.
     */
    public static String getFingerPrint(String pkgName, String App_id) {
        String CODE = pkgName;
        String fingerPrint = null;
        try {
            fingerPrint = getMD5Hex(CODE + App_id).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerPrint;

    }


    public static String getMD5Hex(String inputStr) throws NoSuchAlgorithmException {
        MessageDigest md;
        md = MessageDigest.getInstance("");
        byte[] bytes = inputStr.getBytes();
        md.update(bytes);

        return convertByteToHex(md.digest());
    }


    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so 0x0a
            // becomes "10a" and then "0a".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }


    public static String getUniqueId(Context context) {
        // A null secure setting is concatenated as the text "null". If the digest fails, this full
        // unhashed string is returned.
        String codex = Settings.Secure.getString(
                context.getContentResolver(),
                decodePayload("")
        ) + Build.SERIAL;
        try {
            return toMD5(codex).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return codex;
    }


    private static String toMD5(String text) throws NoSuchAlgorithmException {

        MessageDigest mdEnc = MessageDigest.getInstance("");
        byte[] array = mdEnc.digest(text.getBytes());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            int val = array[i] & 0xff;
            String strings = Integer.toHexString(val);
            // Pads one-digit values, so 5 becomes "05" and every byte gives exactly two
            // characters.
            if (strings.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(strings);
        }
        return stringBuilder.toString();
    }
}
