/*
 * Progress animation listener that hides the WebViewController's progress bar once loading is
 * complete.
 */
package app.web.browser.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimEndListener extends AnimatorListenerAdapter {
    final WebViewController controller;

    AnimEndListener(WebViewController controller) {
        this.controller = controller;
    }

    // 进度到 100 时隐藏进度条
    @Override
    public void onAnimationEnd(Animator animation) {
        // Below 100 the bar stays visible, so a later animation can still run on it.
        if (controller.progress >= 100) {
            controller.progressBar.setVisibility(View.GONE);
        }
    }
}
