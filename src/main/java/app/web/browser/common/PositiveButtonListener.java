/*
 * Dialog button that opens weburl in WebBrowserActivity using the captured context; the dialog
 * closes by default after the click.
 */
package app.web.browser.common;

import android.content.Context;
import android.content.DialogInterface;

import app.browser.main.WebBrowserActivity;

class PositiveButtonListener implements DialogInterface.OnClickListener {
    final String weburl;
    final Context context;

    PositiveButtonListener(String weburl, Context context) {
        this.weburl = weburl;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity.openBrowser(context, weburl);
    }
}
