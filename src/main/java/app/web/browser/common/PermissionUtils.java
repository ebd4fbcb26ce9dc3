/*
 * Checks and requests runtime permissions. isHasPermisssions reports whether every non-empty
 * permission in an array is granted, and requestPermisssions asks for the array only when that
 * check fails.
 */
package app.web.browser.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.codec.StringDecoder;

public class PermissionUtils {

    /**
     * 判断是否包含Permission
     */
    public static boolean isHasPermisssions( Context context,String[] permissions) {
        // Stays false for a null context, an empty array, or an array whose entries are all null
        // or empty. The loop stops at the first denied permission: {"", granted} gives true, and
        // {granted, denied, granted} gives false.
        boolean result = false;
        if (context == null || permissions == null || permissions.length <= 0) {
            return result;
        }
        for (String permission : permissions) {
            if (permission == null || permission.equals("")) {
                continue;
            }
            // Context.checkSelfPermission exists only from API 23.
            result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            Log.i(StringDecoder.decodePayload(""), permission + ":" + result);
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * 申请Permission
     */
    public static void requestPermisssions(Context context,String[] permissions, int requestCode) {
        // The context must be an Activity or the cast fails. The whole array is requested,
        // including permissions that are already granted.
        if (context != null && permissions != null && permissions != null && permissions.length > 0
                && isHasPermisssions(context,permissions) == false) {
            ((Activity) context).requestPermissions(permissions, requestCode);
        }
    }


}
