/*
 * Permission and WebView helpers. givePermission checks one permission on devices above Lollipop
 * and, if it is not granted, requests it together with a second one under request code 1. The
 * user's answer arrives in the activity's onRequestPermissionsResult. saveBitmap attaches the
 * long-press image handler to a WebView.
 */
package app.web.browser.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.tencent.smtt.sdk.WebView;

import app.codec.StringDecoder;

public class PermissionUtil {

    public static void givePermission(Activity activity) {
        givePermission(activity, true);
    }

    // no caller gives the flag a role: both forms make the same request
    public static void givePermission(Activity activity, boolean flag) {
        // Below or at Lollipop nothing is checked or requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String permission = StringDecoder.decodePayload("");
            int checkPermission = ActivityCompat.checkSelfPermission(activity, permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {  // 没有授权，申请权限
                // The checked permission is asked for together with a second one in a single
                // prompt.
                String[] permissions = {StringDecoder.decodePayload(""), permission};
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        }
    }

    /**
     * 长按图片时弹出保存菜单
     */
    public static void saveBitmap(Activity activity, WebView webView) {
        // Replaces any long-click listener the WebView already had.
        webView.setOnLongClickListener(new ImageLongClickListener(activity, webView));
    }
}
