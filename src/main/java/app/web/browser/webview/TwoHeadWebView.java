/*
 * Web view that keeps its parent from intercepting touch gestures, except those that start in the
 * left fifth of the screen, and slides a head layout in or out. setTwoHead stores the head views
 * and posts DimensionInitRunnable, which later sets headSize and maxScrollDistance from resources.
 * anim flips headShown and runs a short ValueAnimator between 0 and 1, whose updates go to
 * SlideAnimationListener. An optional outside touch listener sees every event before normal
 * dispatch.
 */
package app.web.browser.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.browser.main.WebBrowserActivity;
import app.web.browser.common.AdWebView;
import app.web.browser.common.AppHelper;

public class TwoHeadWebView extends AdWebView {
    public TwoHeadWebView(Context context) {
        super(context);
    }

    public TwoHeadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoHeadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public WebBrowserActivity webViewPage;
    /**
     * Stays -1 until setParent is called.
     */
    public int parentIndex = -1;

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Claims the gesture up front; the move branch below may release it again.
        requestDisallowInterceptTouchEvent(true);
        if (touchListener != null) {
            // The listener's return value is ignored, so it can observe events but cannot consume
            // them.
            touchListener.onTouch(this, event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // Raw coordinates are screen-relative, so the left-edge test compares against
                // screen width; for example, on a 1080 px wide screen a press at x=200 is below
                // 216 and lets the parent intercept.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Gestures starting near the left edge may be intercepted by the parent
                if (downX < 1.0f * AppHelper.screenWidth / 5) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Placeholder until DimensionInitRunnable replaces it with the resource value.
     */
    int headSize = 50;

    public void setTwoHead(RelativeLayout twoHeadLayout, View head) {
        headLayout = twoHeadLayout;
        secondHead = head;
        // Posting defers the resource reads until the layout processes its message queue.
        twoHeadLayout.post(new DimensionInitRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    private ValueAnimator animator;
    protected int maxScrollDistance;
    private boolean headShown = true;
    RelativeLayout headLayout;
    View secondHead;

    public void anim(final boolean expand) {
        // A call that asks for the state already reached does nothing.
        if (headShown == expand) {
            return;
        }
        // Cancelling a running slide ensures only one animator drives the head at a time.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        headShown = expand;
        // Expanding animates from 1 to 0 and collapsing from 0 to 1; SlideAnimationListener turns
        // that value into movement.
        int start = expand ? 1 : 0;
        int end = expand ? 0 : 1;
        animator = ValueAnimator.ofFloat(start, end);
        headLayout.requestLayout();
        animator.addUpdateListener(new SlideAnimationListener(this));
        animator.setDuration(120);
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private float downY, downX;
    private View.OnTouchListener touchListener;


    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // When there is no scrollable width, neither direction can scroll.
        if (range == 0) {
            return false;
        }
        if (direction < 0) {
            return offset > 0;
        } else {
            // The minus one treats the last pixel as the end: with a range of 500, an offset of
            // 499 returns false.
            return offset < range - 1;
        }
    }

    public void setWebViewPage(WebBrowserActivity webViewPage) {
        this.webViewPage = webViewPage;
    }

    public void setParent(int idx) {
        parentIndex = idx;
    }

    public void setOnTouchListenerWebview(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
