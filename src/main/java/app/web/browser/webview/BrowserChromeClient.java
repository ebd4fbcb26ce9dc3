/*
 * Turns the X5 WebView's chrome callbacks into app behaviour. JavaScript alerts, confirms and
 * permission prompts become MessageDialog popups whose button listeners answer the page's
 * JsResult, callback or request. Fullscreen video replaces the WebView with the page's custom view
 * on the activity's decor view and rotates the screen. Page progress hides the progress bar and
 * reveals the WebView, and file chooser requests hand their callback to WebBrowserActivity. State
 * is shared through WebViewController fields and static MainApplication and AppConfig flags, and
 * onHideCustomView undoes onShowCustomView only when a custom view was attached.
 */
package app.web.browser.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.browser.main.R;
import app.browser.main.AppConfig;
import app.browser.main.MainApplication;
import app.browser.main.WebBrowserActivity;
import app.web.browser.common.EventBus;
import app.web.browser.common.ApiResult;
import app.client.main.net.AppUtil;
import app.browser.main.MessageDialog;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.codec.StringDecoder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class BrowserChromeClient extends WebChromeClient {
    /**
     * Exists only while fullscreen video is shown with AppConfig.configButtonFlag set;
     * onHideCustomView removes it from the decor view and nulls it.
     */
    Button orientationButton;
    List<Pair<Integer, Integer>> pairList = new ArrayList<>();
    /**
     * Holds the context, WebView, progress bar and custom view state that every callback here
     * reads or writes; the context is cast to Activity throughout.
     */
    final WebViewController controller;

    BrowserChromeClient(WebViewController controller) {
        this.controller = controller;
    }

    /**
     * Below Lollipop the method does nothing; otherwise the dialog lists the origin and then each
     * requested resource on its own line, and one PermissionRequestListener serves both buttons.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PermissionRequestListener listener = new PermissionRequestListener(request);
            new MessageDialog(this.controller.context).setTitleEx(this.controller.context.getString(R.string.confirm_title)).setMessageEx(request.getOrigin() + "\n" + TextUtils.join("\n", request.getResources())).setPositiveButton(this.controller.context.getString(R.string.button_ok), listener).setNegativeButton(this.controller.context.getString(R.string.button_cancel), listener).show();
        }
    }

    /**
     * Returning true keeps the WebView from showing its own alert; OK confirms the result, Cancel
     * cancels it, and if building the dialog throws, the result is cancelled so the page's script
     * is not left blocked.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        try {
            new MessageDialog(this.controller.context).setTitleEx(this.controller.context.getString(R.string.dialog_title)).setMessageEx(message).setPositiveButton(this.controller.context.getString(R.string.button_ok), new JsAlertConfirmListener(this, result)).setNegativeButton(this.controller.context.getString(R.string.button_cancel), new JsAlertCancelListener(this, result)).show();
        } catch (Exception e) {
            result.cancel();
        }
        return true;
    }

    /**
     * The message uses the host of the WebView's current URL rather than the origin argument; a
     * malformed URL throws inside the try, so no dialog appears, and super is called in every
     * case.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        try {
            new MessageDialog(this.controller.context).setTitleEx(this.controller.context.getString(R.string.dialog_title)).setMessageEx(StringDecoder.decodePayload("") + new URL(this.controller.webView.getUrl()).getHost() + StringDecoder.decodePayload("")).setPositiveButton(StringDecoder.decodePayload(""), new GeoPermissionListener(this, callback, origin)).setNegativeButton(StringDecoder.decodePayload(""), new NoOpDialogListener(this)).show();
        } catch (Exception e) {
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Same shape as onJsAlert plus a confirm icon, but without a try block, so a failure while
     * showing the dialog propagates to the caller.
     */
    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        new MessageDialog(this.controller.context).setTitleEx(this.controller.context.getString(R.string.confirm_title)).setMessageEx(message).setTitleIcon(R.drawable.ic_confirm).setPositiveButton(this.controller.context.getString(R.string.button_ok), new JsConfirmListener(this, result)).setNegativeButton(this.controller.context.getString(R.string.button_cancel), new JsConfirmCancelListener(this, result)).show();
        return true;
    }

    /**
     * The event carrying MainApplication.checkVerticalCode is posted before entering fullscreen,
     * and super runs only after the custom view is in place.
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        EventBus.sendEvent(new ApiResult<>(MainApplication.checkVerticalCode));
        showVideoFullScreen(view, callback);
        super.onShowCustomView(view, callback);
    }

    /**
     * Chooses landscape unless MainApplication.verticalVideo, which JavascriptBridge.getSource
     * sets, asks for portrait; it also marks MainApplication.videoFullScreen before any view
     * changes.
     */
    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback callback) {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        MainApplication.videoFullScreen = true;
        Activity activity = (Activity) this.controller.context;
        if (MainApplication.verticalVideo) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        activity.setRequestedOrientation(orientation);
        if (this.controller.context instanceof WebBrowserActivity) {
            ((WebBrowserActivity) this.controller.context).showFullScreen(true);
        }
        // With this flag the page is told at once that the custom view is hidden, so nothing is
        // attached and the WebView stays visible.
        if (AppConfig.configAbFlag) {
            callback.onCustomViewHidden();
        } else {
            this.controller.webView.setVisibility(View.GONE);
            // A second custom view is refused while one is already attached; the WebView has
            // already been set to GONE at this point.
            if (this.controller.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.controller.customView = view;
            ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).addView(this.controller.customView, params);
            // Kept so onHideCustomView can tell the page when the custom view is taken down.
            this.controller.customViewCallback = callback;
        }
        // Adds a 105 by 35 dp button, 35 dp from the top with a right-align rule, to the decor
        // view, and labels it according to the orientation the configuration reports now.
        if (AppConfig.configButtonFlag) {
            this.orientationButton = new Button(this.controller.context);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(AppUtil.dp2px(this.controller.context, 105), AppUtil.dp2px(this.controller.context, 35));
            marginLayoutParams.setMargins(0, AppUtil.dp2px(this.controller.context, 35), 0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.orientationButton.setText(StringDecoder.decodePayload(""));
            this.orientationButton.setLayoutParams(layoutParams);
            ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).addView(this.orientationButton);
            this.orientationButton.setOnClickListener(new FullscreenClickListener(this));
            String text;
            if (this.controller.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                text = StringDecoder.decodePayload("");
            } else {
                text = StringDecoder.decodePayload("");
            }
            this.orientationButton.setText(text);
            this.orientationButton.setVisibility(View.VISIBLE);
            this.orientationButton.bringToFront();
            // Starts an OrientationHintTimer with a 60000 ms total and 1000 ms tick interval.
            new OrientationHintTimer(this, 60000L, 1000L).start();
        }
    }

    /**
     * Without configAbFlag, returns early if no custom view is attached, which also leaves any
     * orientation button in place; otherwise it sets portrait or landscape by configFuFlag,
     * detaches the view, notifies the stored callback and shows the WebView again.
     */
    @Override
    public void onHideCustomView() {
        if (!AppConfig.configAbFlag) {
            if (this.controller.customView == null) {
                return;
            }
            Activity activity = (Activity) this.controller.context;
            activity.setRequestedOrientation(AppConfig.configFuFlag ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.controller.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).removeView(this.controller.customView);
            this.controller.customView = null;
            this.controller.customViewCallback.onCustomViewHidden();
            this.controller.webView.setVisibility(View.VISIBLE);
            if (this.controller.context instanceof WebBrowserActivity) {
                ((WebBrowserActivity) this.controller.context).showFullScreen(false);
            }
        }
        if (this.orientationButton != null) {
            ((ViewGroup) ((Activity) this.controller.context).getWindow().getDecorView()).removeView(this.orientationButton);
            this.orientationButton = null;
        }
    }

    /**
     * controller.progress is the animated value written by ProgressAnimationListener; for example,
     * with it at 96 and a new progress of 50, anim(96, 100, 100) runs. The bar is hidden from 40
     * and the WebView revealed from 60.
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        if (this.controller.progress >= 95 && progress >= 40) {
            this.controller.anim(this.controller.progress, 100, 100);
        }
        if (progress >= 40 && this.controller.progressBar.getVisibility() == View.VISIBLE) {
            this.controller.progressBar.setVisibility(View.GONE);
        }
        if (progress >= 60 && this.controller.webView.getVisibility() != View.VISIBLE) {
            this.controller.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, progress);
    }

    /**
     * The three openFileChooser overloads differ only in signature; each stores a single-Uri
     * callback in WebBrowserActivity.fileCallback and opens the image chooser, ignoring acceptType
     * and capture.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        ((WebBrowserActivity) this.controller.context).fileCallback = uploadMsg;
        ((WebBrowserActivity) this.controller.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        ((WebBrowserActivity) this.controller.context).fileCallback = uploadMsg;
        ((WebBrowserActivity) this.controller.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        ((WebBrowserActivity) this.controller.context).fileCallback = uploadMsg;
        ((WebBrowserActivity) this.controller.context).openImageChooserActivity();
    }

    /**
     * Stores the multi-Uri callback in filePathCallback and returns true to claim it, so the
     * activity must answer it; fileChooserParams is ignored.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((WebBrowserActivity) this.controller.context).filePathCallback = filePathCallback;
        ((WebBrowserActivity) this.controller.context).openImageChooserActivity();
        return true;
    }

    /**
     * Inflated once on first request and cached on the controller, so later calls return the same
     * view.
     */
    @Override
    public View getVideoLoadingProgressView() {
        if (this.controller.videoLoadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.controller.context);
            this.controller.videoLoadingView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return this.controller.videoLoadingView;
    }

    /**
     * The title is recorded in history and on the controller before the host, if one is set, is
     * notified.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.controller.addHistory(view, title);
        this.controller.currentTitle = title;
        if (this.controller.host != null) {
            this.controller.host.onReceivedTitle(this.controller.currentTitle);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }
}
