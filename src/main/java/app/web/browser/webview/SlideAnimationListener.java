package app.web.browser.webview;

import android.animation.ValueAnimator;

class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final TwoHeadWebView twoHeadWebView;

    SlideAnimationListener(TwoHeadWebView webView) {
        this.twoHeadWebView = webView;
    }

    // Slides the header up and fades it out while the view moves up into its place.
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        this.twoHeadWebView.headLayout.setTranslationY(-this.twoHeadWebView.headSize * value);
        this.twoHeadWebView.headLayout.setAlpha(1.0f - value);
        this.twoHeadWebView.setTranslationY(this.twoHeadWebView.headSize * (1.0f - value));
    }
}
