/*
 * Long-press handler for a WebView. When the pressed element is an image, or an image inside a
 * link, it shows a non-cancelable four-item dialog and passes the choice, together with the hit
 * result, to ImageMenuClickListener. Permission is requested on every long press, before the
 * element type is checked.
 */
package app.web.browser.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.browser.main.R;
import app.browser.main.AppConfig;

import com.tencent.smtt.sdk.WebView;

import app.codec.StringDecoder;

class ImageLongClickListener implements View.OnLongClickListener {
    final Activity activity;

    final WebView webView;

    ImageLongClickListener(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        PermissionUtil.givePermission(activity);
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            if (!AppConfig.imageMenuEnabled) {
                // Returning true still consumes the press, so with the menu disabled an image long
                // press does nothing and no default handling runs.
                return true;
            }
            String[] items = {StringDecoder.decodePayload(""), StringDecoder.decodePayload(""), StringDecoder.decodePayload(""), activity.getString(R.string.cancel)};

            DialogInterface.OnClickListener listener = new ImageMenuClickListener(this, hitTestResult);
            // Item 0 starts preselected, and tapping any item, including cancel, goes to the same
            // listener.
            AlertDialog alertDialog = new AlertDialog.Builder(activity).setSingleChoiceItems(items, 0, listener).create();
            alertDialog.setCancelable(false);
            alertDialog.setTitle(activity.getString(R.string.image_menu_title));
            alertDialog.show();
            return true;
        }
        // For targets that are not images, returning false lets the WebView's own long-press
        // handling go ahead.
        return false;
    }
}
