/*
 * Copies each animated value to the controller's progress bar and to controller.progress, which
 * onProgressChanged reads.
 */
package app.web.browser.webview;

import android.animation.ValueAnimator;

class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewController controller;

    ProgressAnimationListener(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values; a float animator would make this cast throw.
        int progress = (Integer) animator.getAnimatedValue();
        this.controller.progressBar.setProgress(progress);
        this.controller.progress = progress;
    }
}
