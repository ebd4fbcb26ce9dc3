/*
 * Wires a TwoHeadWebView to its settings, a JavaScript bridge, BrowserWebViewClient,
 * BrowserChromeClient and a progress bar, and passes load, pause and resume calls through to it.
 * The constructor runs init, which writes the text size and image-blocking preferences into
 * WebSettings before attaching the clients. Progress is animated: refreshProgress resets the bar
 * and eases it toward 95, while ProgressAnimationListener and AnimEndListener handle the updates
 * and the end. The custom-view, upload and callback fields are package state shared with the
 * client classes, and base64ToFile is a static helper that writes a data URI or a bare Base64
 * string to a file and reports the result by toast.
 */
package app.web.browser.webview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import app.browser.main.R;
import app.browser.main.WebBrowserActivity;
import app.web.browser.common.AdWebView;
import app.browser.main.AppConfig;
import app.browser.main.MainApplication;
import app.web.browser.common.NetworkSettings;
import app.web.browser.common.PrefsUtils;
import app.web.browser.common.ToastUtil;
import app.web.browser.model.ForbidRule;
import app.client.main.net.AppUtil;
import app.web.browser.util.Base64FileUtil;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WebViewController {
    private WebSettings webSettings;
    public WebBrowserActivity host;
    public TwoHeadWebView webView;
    ProgressBar progressBar;
    Context context;
    public int progress = 0;
    /**
     * Every URL passed to loadUrl is appended, duplicates included; nothing here removes entries.
     */
    private ArrayList<String> history = new ArrayList<String>();
    private int toolbarDimen;
    private List<String> forbidList;
    private List<ForbidRule> forbidRules;

    public WebViewController(WebBrowserActivity host, TwoHeadWebView webView, ProgressBar progressBar, Context context) {
        this.host = host;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        // Field initializers, including webViewClient and chromeClient, run before this body, so
        // init can attach them.
        init();
    }

    /**
     * Builds length characters, each chosen by a uniform index from 0 to 35 into a decoded
     * alphabet, and puts a decoded prefix in front; length 4 gives the prefix followed by four
     * picked characters.
     */
    private static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(StringDecoder.decode("").charAt(number));
        }
        return StringDecoder.decode("") + sb.toString();
    }

    public static void base64ToFile(Context context, String base64Code, String fileName) {
        String permission = StringDecoder.decode("");
        boolean noFileName;
        try {
            // The permission request is asynchronous, so the save below goes ahead in this same
            // call whatever the user answers; a null fileName or a non-Activity context throws
            // inside this try and ends in the error toast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{
                            StringDecoder.decode(""),
                            permission}, 1);
                }
            }
            noFileName = fileName.equals("");
        } catch (Exception e) {
            ToastUtil.showToast(context, StringDecoder.decode(""));
            return;
        }

        String noext = StringDecoder.decode("");
        try {
            if (noFileName) {
                // Derive the extension from the data URI's mime type
                String contentType = base64Code.substring(0, base64Code.indexOf(";")).substring(base64Code.indexOf(":") + 1);
                // For data:image/png;base64,AAAA the first cut keeps data:image/png and the second
                // cuts after the colon, leaving image/png for MimeTypeMap; input without a
                // semicolon throws and reaches the error toast below.
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
                if (extension == null) {
                    ToastUtil.showToast(context, noext);
                    return;
                } else {
                    // The random name always gets a dot and the looked-up extension, so it passes
                    // the dot check below.
                    fileName = getRandomString(4) + "." + extension;
                }
            }
            if (!fileName.contains(".")) {
                ToastUtil.showToast(context, noext);
                return;
            }
            // Names with path separators, or names that are . or .., are refused, so the file is
            // meant to sit directly under the target directory.
            if (!isPlainFileName(fileName)) {
                ToastUtil.showToast(context, noext);
                return;
            }

            // Only the text after the first comma is decoded, which strips a data URI header;
            // input with no comma is treated as bare Base64.
            base64Code = base64Code.contains(",") ? base64Code.substring(base64Code.indexOf(",") + 1) : base64Code;
            File dir = new File(StringDecoder.decode(""));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filePath = StringDecoder.decode("") + fileName;
            Base64FileUtil.DecodeFile(base64Code, filePath);
            // The success toast inserts the full file path into the saved_to_path format string.
            ToastUtil.showToast(context, String.format(context.getString(R.string.saved_to_path), filePath));

        } catch (Exception e) {
            ToastUtil.showToast(context, StringDecoder.decode(""));
        }
    }

    /**
     * Accepts only a single name component: File.getName must return it unchanged, it may contain
     * neither slash nor backslash, and it may not be a dot entry; for example, a/b.png fails and
     * b.png passes.
     */
    private static boolean isPlainFileName(String fileName) {
        return new File(fileName).getName().equals(fileName)
                && !fileName.contains("/")
                && !fileName.contains("\\")
                && !fileName.equals(".")
                && !fileName.equals("..");
    }

    public void setTextSize(int textSize) {
        // The value is a percentage for WebSettings text zoom, so 100 means normal size.
        webSettings.setTextZoom(textSize);
    }

    private void init() {
        initWebSettings(webView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        toolbarDimen = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
    }

    private void initWebSettings(final AdWebView webView) {
        // This must be set before loadImage and setTextSize run below, because both write through
        // this field.
        webSettings = webView.getSettings();
        // The bridge receives this controller, so its methods can reach the controller's state;
        // the script-side name is a decoded constant.
        webView.addJavascriptInterface(new JavascriptBridge(this), StringDecoder.decode(""));
        loadImage();
        AppConfig.textSize =
                PrefsUtils.getInt(MainApplication.getContext(), AppUtil.KEY_TEXT_SIZE,
                        AppConfig.textSize);
        // A stored size below 50 is replaced by the default and saved back; a stored 30, for
        // example, becomes DEFAULT_TEXT_SIZE before zoom is applied.
        if (AppConfig.textSize < 50) {
            AppConfig.textSize = AppConfig.DEFAULT_TEXT_SIZE;
            PrefsUtils.putInt(MainApplication.getContext(), AppUtil.KEY_TEXT_SIZE,
                    AppConfig.textSize);
        }
        setTextSize(AppConfig.textSize);

        webView.setSetting();
    }

    private boolean noPictureMode = false;

    public void initNopicture() {
        // This only reads the preference; image blocking itself is set by loadImage from
        // AppUtil.imageMode.
        noPictureMode =
                PrefsUtils.getBoolean(MainApplication.getContext(), AppUtil.noPictureKey,
                        false);
    }

    private void loadImage() {

        // Mode 0 always loads images, mode 1 loads them only while NetworkSettings.networkFlag is
        // set, and any other mode blocks network images.
        if (AppUtil.imageMode == 0 || (AppUtil.imageMode == 1 && NetworkSettings.networkFlag)) {
            Log.e("", StringDecoder.decode(""));
            webSettings.setBlockNetworkImage(false);
        } else {
            Log.e("", StringDecoder.decode(""));
            webSettings.setBlockNetworkImage(true);
        }
    }

    public void setForbitList(List<String> forbitList) {
        this.forbidList = forbitList;
    }

    public void setForbitRules(List<ForbidRule> forbitRules) {
        this.forbidRules = forbitRules;
    }

    public boolean inCustomView() {
        // A non-null customView counts as a custom view being shown; hideCustomView leaves it
        // through the chrome client.
        return (customView != null);
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        // Resets the bar to zero and makes it visible, then eases it toward 95 over 400 ms,
        // stopping short of 100.
        progress = 0;
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    ValueAnimator progressAnimator;

    final void anim(int start, int end, int duration) {
        // Only update listeners are removed, so the old AnimEndListener still receives the end
        // callback that cancel triggers.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }

        progressAnimator = ValueAnimator.ofInt(start, end);
        progressAnimator.addUpdateListener(new ProgressAnimationListener(this));
        progressAnimator.addListener(new AnimEndListener(this));

        progressAnimator.setDuration(duration);
        // The decelerating curve moves the bar quickly at first and slowly near the end value.
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * Both clients are built during field initialization with this controller, before the
     * constructor body calls init.
     */
    public WebViewClient webViewClient = new BrowserWebViewClient(this);
    public WebChromeClient chromeClient = new BrowserChromeClient(this);


    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            // A URL is recorded only when a web view exists to load it.
            history.add(url);
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
            // Timers are resumed here, although onPause above does not pause them.
            webView.resumeTimers();
        }

    }

    View customViewParent;
    View videoLoadingView;
    /**
     * Custom-view state: inCustomView treats a non-null customView as showing.
     */
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;

    JsCallback jsCallback;
    /**
     * Upload callbacks for the single-Uri and the Uri-array forms of file choosing.
     */
    private ValueCallback<Uri> uploadFile;
    private android.webkit.ValueCallback<Uri[]> filePathCallback;

    public ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }

    String currentTitle;

    final void addHistory(WebView view, String url) {
    }
}
