/*
 * Builds a panel view holding a TwoHeadWebView under a progress bar, a search background and a
 * microphone icon, inflating the layout from the constructor. The panel extends Activity but is
 * built directly with a Context that must be an Activity; when that context is a
 * WebBrowserActivity it becomes the host, whose full-screen mode sets the web view's top margin.
 * The click listeners on the search background and the icon receive the panel itself, and the web
 * view's container is registered for a context menu. onTouch drags a view inside a FrameLayout and
 * reports the touch as consumed once it has moved more than 10 pixels.
 */
package app.web.browser.webview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.browser.main.R;
import app.browser.main.WebBrowserActivity;

public class FloatingSearchPanel extends Activity implements View.OnTouchListener {

    final void showSearch(String input) {

    }

    /**
     * Set once a drag passes 10 pixels from the down point and cleared only on the next
     * ACTION_DOWN; it decides what onTouch returns.
     */
    boolean moved;
    /**
     * Distance from the touch point to the view's left and top margins at ACTION_DOWN, so the view
     * keeps the same grip point while dragged.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Raw touch position at ACTION_DOWN, used only for the 10 pixel drag threshold.
     */
    private int downRawX;
    private int downRawY;
    // 最外层
    public FrameLayout root;
    // 搜索背景
    private View searchBg;
    // 麦克风按钮，悬浮球
    private ImageView mikeIcon;

    // webview上面的进度条
    private ProgressBar progressBar;
    // url
    public String url;

    private RelativeLayout webRoot;
    TwoHeadWebView webView;

    public WebBrowserActivity host;

    public Activity activity;

    /**
     * Casting throws ClassCastException when context is not an Activity; host stays null for any
     * Activity that is not a WebBrowserActivity.
     */
    public FloatingSearchPanel(Context context) {
        activity = (Activity) context;
        if (context instanceof WebBrowserActivity) {
            host = (WebBrowserActivity) context;
        }
        // 初始化
        this.initView();
    }

    /**
     * 获取View
     */
    public View getView() {
        // Tagging root with the panel lets code that only holds the view get back to the panel.
        root.setTag(this);
        return root;
    }


    public View initView() {
        // 膨胀视图
        root = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.floating_search_panel, null);

        mikeIcon = root.findViewById(R.id.mike_icon);

        searchBg = root.findViewById(R.id.rl_searchbg);
        progressBar = root.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        // 添加webview到容器
        webRoot = root.findViewById(R.id.rl_webview_root);
        // The web view is created in code and added at index 0, so it draws beneath the other
        // children of rl_webview_root.
        webView = new TwoHeadWebView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webRoot.addView(webView, 0);
        // Replaces the params just set with ones whose top margin depends on the host's
        // full-screen mode.
        setFullScreenWebViewLayoutParam();

        searchBg.setOnClickListener(new SearchClickListener(this));
        mikeIcon.setOnClickListener(new ReloadClickListener(this));
        // 注册长按菜单
        activity.registerForContextMenu(webRoot);
        return root;
    }

    // 根据全屏模式调整webView的上边距
    public void setFullScreenWebViewLayoutParam() {
        // Without a host the method returns and the web view keeps the MATCH_PARENT params from
        // initView with no top margin.
        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.web_view_top_margin);
        if (host == null) {
            return;
        }
        // Full-screen mode gives a top margin of 0; otherwise the margin is the
        // web_view_top_margin dimension.
        if (host.isFullScreenMode()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = 0;
            webView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = dimensionPixelSize;
            webView.setLayoutParams(params);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        // Masking drops the pointer-index bits so multi-touch events map onto the base actions.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // v must be laid out with FrameLayout.LayoutParams, or this cast throws.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v
                        .getLayoutParams();
                // Example: a touch at rawX 300 on a view with leftMargin 100 gives an offset of
                // 200; moving to rawX 350 then sets leftMargin to 150.
                touchOffsetX = rawX - lp.leftMargin;
                touchOffsetY = rawY - lp.topMargin;
                downRawX = rawX;
                downRawY = rawY;
                moved = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v
                        .getLayoutParams();
                lp.leftMargin = rawX - touchOffsetX;
                lp.topMargin = rawY - touchOffsetY;
                lp.rightMargin = -250;
                lp.bottomMargin = -250;

                v.setLayoutParams(lp);
                // Example: down at (100,100) and a move to (105,112) gives dy 12, over 10, so
                // moved becomes true.
                if (Math.abs(rawX - downRawX) > 10
                        || Math.abs(rawY - downRawY) > 10) {
                    moved = true;
                }

                root.invalidate();
            }
        }
        // Since moved lasts until the next ACTION_DOWN, the ACTION_UP that ends a drag also
        // returns true and is consumed, while a touch that stayed within 10 pixels returns false
        // and reaches normal handling.
        if (moved) {
            return true;
        } else {
            return false;
        }
    }

    public TwoHeadWebView getWebView() {
        return webView;
    }
}
