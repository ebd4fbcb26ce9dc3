/*
 * Checks an entered registration code. Its first six characters must match RegisterHelper's
 * fingerprint of a base string and name. The rest is a day count that must decode above zero. A
 * valid code whose expiry lies in the future is saved and shown with a Cancel button; otherwise
 * the dialog offers only OK through ExitPromptListener.
 */
package app.web.browser.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.browser.main.R;

import java.text.DateFormat;
import java.util.Date;

import static app.codec.StringDecoder.decodePayload;

/**
 * 注册框的确定键：注册码 = 指纹（6 位）+ 天数（hexEncode）
 */
class ExitPrompt implements DialogInterface.OnClickListener {
    final EditText codeInput;
    final boolean flag;
    final Activity activity;
    final String name;
    final EditText uniqueIdField;

    ExitPrompt(EditText codeInput, boolean flag, Activity activity, String name, EditText uniqueIdField) {
        this.codeInput = codeInput;
        this.flag = flag;
        this.activity = activity;
        this.name = name;
        this.uniqueIdField = uniqueIdField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Date finalDate = null;
        // Any exception here, such as a code shorter than six characters making substring throw,
        // is swallowed and leaves finalDate null, which takes the invalid path.
        try {
            String code = codeInput.getText().toString().trim();
            // 不显示设备码时绑定包名，否则绑定设备码
            String base = flag ? activity.getPackageName() : uniqueIdField.getText().toString();
            String fingerPrint = RegisterHelper.getFingerPrint(base, name);
            // For "AB12CDE" the fingerprint part is "AB12CD" and the day part is "E".
            String days = code.substring(6);
            if (fingerPrint != null && fingerPrint.equals(code.substring(0, 6))
                    && RegisterHelper.hexDecode(days) > 0) {
                finalDate = RegisterHelper.getFinalDate(days);
            }
        } catch (Exception e) {
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getString(R.string.dialog_title));
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
                new ExitPromptListener(this));
        // A code that decodes to an expiry not after the current moment is treated like an invalid
        // one.
        if (finalDate != null && finalDate.after(new Date())) {
            // 保存到期日和注册标记（RegisterHelper.show 读取）
            RegisterHelper.setConfig(activity, decodePayload(""), finalDate.toString());
            RegisterHelper.setConfig(activity, decodePayload(""), decodePayload(""));
            // The message and the Cancel button are added only on success, so a failed code yields
            // a dialog with just OK.
            alertDialog.setMessage(DateFormat.getDateInstance().format(finalDate));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel),
                    new CancelOnClickListener(this));
        }
        // 注册码无效：只能退出
        alertDialog.show();
    }
}
