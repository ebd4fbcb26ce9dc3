/*
 * Checks a set of permissions, issues a request when any is missing, and then reports through the
 * callback.
 */
package app.web.browser.common;

import android.app.Activity;

public class PermissionHelper {

    /**
     * 检查权限，缺少时申请；结果交给 callback（Boolean）
     */
    public static void requestPermissions(Activity activity, ResultCallback callback, String... permissions) {
        boolean granted = PermissionUtils.isHasPermisssions(activity, permissions);
        if (!granted) {
            PermissionUtils.requestPermisssions(activity, permissions, 1);
        }
        // The callback receives the state measured before the request, so it gets false right
        // after a prompt, not the user's answer.
        callback.CallBack(granted);
    }
}
