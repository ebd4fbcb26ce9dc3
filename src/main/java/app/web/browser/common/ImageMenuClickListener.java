/*
 * Click handler for the long-press image menu. Item 0 starts a download of the hit-test result's
 * extra value through AppHelper, using the owner's activity; any item closes the menu.
 */
package app.web.browser.common;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class ImageMenuClickListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener outer;
    final WebView.HitTestResult result;

    ImageMenuClickListener(ImageLongClickListener outer, WebView.HitTestResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) { // 保存图片
            AppHelper.startDownload(result.getExtra(), outer.activity);
        }
    }
}
