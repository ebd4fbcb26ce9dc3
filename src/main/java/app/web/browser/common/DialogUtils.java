/*
 * Builds and shows an alert with a localized title and button labels. The negative button's
 * listener receives hasnext, and the positive one receives weburl and the context.
 */
package app.web.browser.common;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.main.R;

public class DialogUtils {
  public static void show(Context context,String message,
                          String weburl,boolean hasnext) {
    // Because the dialog is not cancelable, the back key can't dismiss it, so the user must pick
    // one of the two buttons.
    AlertDialog dialog = new AlertDialog.Builder(context)
      .setTitle(context.getString(R.string.dialog_title))
      .setMessage(message).setCancelable(false)
      .setNegativeButton(context.getString(R.string.dialog_negative),
                         new NegativeButtonListener(hasnext))
      .setPositiveButton(context.getString(R.string.dialog_positive),
                         new PositiveButtonListener(weburl, context))
      .create();
    if (!hasnext) {
      dialog.setCancelable(false);
    }
    dialog.show();
  }
  
}
