/*
 * Overloads that show toasts built from the custom toast_layout view, each ending in the
 * five-argument showToast. The resource-id variants place the toast at the bottom. The string
 * variants without a gravity argument are centered, except showToastMsg, which also uses the
 * bottom.
 */
package app.web.browser.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.main.R;

public class ToastUtil {
    public static void showToast(Context context, int text) {
        showToast(context, Toast.LENGTH_SHORT, text);
    }

    public static void showToast(Context context, String text) {
        // Uses LENGTH_LONG and centers the toast, so it behaves the same as showLongToast(Context,
        // String).
        showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int text) {
        showToast(context, Toast.LENGTH_LONG, text);
    }

    public static void showLongToast(Context context, String text) {
        showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
    }

    public static void showLongToast(Context context, String text, int gravity) {
        showToast(context, Toast.LENGTH_LONG, text, gravity);
    }

    public static void showToast(Context context, int duration, int text) {
        // Resolves the string resource first, and an unknown id throws Resources.NotFoundException
        // before any toast is built.
        String msg = context.getString(text);
        showToast(context, duration, msg, Gravity.BOTTOM);
    }

    public static void showToastMsg(Context context, int duration, String msg) {
        showToast(context, duration, msg, Gravity.BOTTOM);
    }

    public static void showToast(Context context, int duration, String msg, int gravity, int offsetY) {
        Toast toast = Toast.makeText(context, msg, duration);
        // The view is inflated with no parent. Replacing the toast's default view means the
        // message has to be set again on the layout's toast_name TextView.
        View toast_layout = RelativeLayout.inflate(context, R.layout.toast_layout, null);
        TextView toast_msg = toast_layout.findViewById(R.id.toast_name);
        toast.setView(toast_layout);
        toast_msg.setText(msg);
        // The horizontal offset is always zero, and offsetY moves the toast away from the edge
        // chosen by gravity.
        toast.setGravity(gravity, 0, offsetY);
        toast.show();
    }

    public static void showToast(Context context, int duration, String msg, int gravity) {
        showToast(context, duration, msg, gravity, 0);
    }
}
